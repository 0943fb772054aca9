package aims7.ityadi.com.lib;

// Maps Persian/Arabic letters to the glyph codes of the CT41 code page, per contextual form.
public class WCharMapperCT41 extends WCharMapperCT42 {
    /**
     * The 35 labels map onto 33 consecutive codes, since the kaf pair and the yeh pair each
     * collapse to one code (0x99 and 0xA0).
     */
    @Override
    protected int isolatedForm(char c) {
        switch (c) {
            case '\u0627':
                return 0x81;
            // Alef-madda sits before alef in letter order.
            case '\u0622':
                return 0x80;
            case '\u0628':
                return 0x82;
            case '\u067e':
                return 0x83;
            case '\u062a':
                return 0x84;
            case '\u062b':
                return 0x85;
            case '\u062c':
                return 0x86;
            case '\u0686':
                return 0x87;
            case '\u062d':
                return 0x88;
            case '\u062e':
                return 0x89;
            case '\u062f':
                return 0x8A;
            case '\u0630':
                return 0x8B;
            case '\u0631':
                return 0x8C;
            case '\u0632':
                return 0x8D;
            case '\u0698':
                return 0x8E;
            case '\u0633':
                return 0x8F;
            case '\u0634':
                return 0x90;
            case '\u0635':
                return 0x91;
            case '\u0636':
                return 0x92;
            case '\u0637':
                return 0x93;
            case '\u0638':
                return 0x94;
            case '\u0639':
                return 0x95;
            case '\u063a':
                return 0x96;
            case '\u0641':
                return 0x97;
            case '\u0642':
                return 0x98;
            case '\u06a9':
                return 0x99;
            case '\u0643':
                return 0x99;
            case '\u06af':
                return 0x9A;
            case '\u0644':
                return 0x9B;
            case '\u0645':
                return 0x9C;
            case '\u0646':
                return 0x9D;
            case '\u0648':
                return 0x9E;
            case '\u0647':
                return 0x9F;
            case '\u06cc':
                return 0xA0;
            case '\u064a':
                return 0xA0;
            // Any other character, Latin letters or digits included, falls through to otherChars
            // rather than failing.
            default:
                return otherChars(c);
        }
    }
    
    @Override
    protected int initialForm(char c) {
        switch (c) {
            case '\u0627':
                return 0x81;
            case '\u0622':
                return 0x80;
            case '\u0628':
                return 0xA1;
            case '\u067e':
                return 0xA2;
            case '\u062a':
                return 0xA3;
            case '\u062b':
                return 0xA4;
            case '\u062c':
                return 0xA5;
            case '\u0686':
                return 0xA6;
            case '\u062d':
                return 0xA7;
            case '\u062e':
                return 0xA8;
            case '\u062f':
                return 0x8A;
            case '\u0630':
                return 0x8B;
            case '\u0631':
                return 0x8C;
            case '\u0632':
                return 0x8D;
            case '\u0698':
                return 0x8E;
            case '\u0633':
                return 0xA9;
            case '\u0634':
                return 0xAA;
            case '\u0635':
                return 0xAB;
            case '\u0636':
                return 0xAC;
            case '\u0637':
                return 0x93;
            case '\u0638':
                return 0x94;
            case '\u0639':
                return 0xAD;
            case '\u063a':
                return 0xAE;
            case '\u0641':
                return 0xAF;
            case '\u0642':
                return 0xB0;
            case '\u06a9':
                return 0xB1;
            case '\u0643':
                return 0xB1;
            case '\u06af':
                return 0xB2;
            case '\u0644':
                return 0xB3;
            case '\u0645':
                return 0xB4;
            case '\u0646':
                return 0xB5;
            case '\u0648':
                return 0x9E;
            case '\u0647':
                return 0xB6;
            case '\u06cc':
                return 0xB7;
            case '\u064a':
                return 0xB7;
            default:
                return otherChars(c);
        }
    }

    // Arabic comma has its own glyph; anything else gets the fallback glyph.
    @Override
    protected int otherChars(char c) {
        return (c == (char) 0x060C) ? 0xDD : 0xF4;
    }

    @Override
    protected int medialForm(char c) {
        switch (c) {
            // Both alefs share 0xCB in medial and final, so they differ only in isolated and
            // initial (0x81 vs 0x80).
            case '\u0627':
                return 0xCB;
            case '\u0622':
                return 0xCB;
            case '\u0628':
                return 0xB8;
            case '\u067e':
                return 0xB9;
            case '\u062a':
                return 0xBA;
            case '\u062b':
                return 0xBB;
            case '\u062c':
                return 0xBC;
            case '\u0686':
                return 0xBD;
            case '\u062d':
                return 0xBE;
            case '\u062e':
                return 0xBF;
            case '\u062f':
                return 0xCC;
            case '\u0630':
                return 0xCD;
            case '\u0631':
                return 0xCE;
            case '\u0632':
                return 0xCF;
            case '\u0698':
                return 0xD0;
            case '\u0633':
                return 0xA9;
            case '\u0634':
                return 0xAA;
            case '\u0635':
                return 0xAB;
            case '\u0636':
                return 0xAC;
            case '\u0637':
                return 0x93;
            case '\u0638':
                return 0x94;
            case '\u0639':
                return 0xC0;
            case '\u063a':
                return 0xC1;
            case '\u0641':
                return 0xC2;
            case '\u0642':
                return 0xC3;
            case '\u06a9':
                return 0xC4;
            case '\u0643':
                return 0xC4;
            case '\u06af':
                return 0xC5;
            case '\u0644':
                return 0xC6;
            case '\u0645':
                return 0xC7;
            case '\u0646':
                return 0xC8;
            case '\u0648':
                return 0xD6;
            case '\u0647':
                return 0xC9;
            case '\u06cc':
                return 0xCA;
            case '\u064a':
                return 0xCA;
            default:
                return otherChars(c);
        }
    }

    @Override
    protected int finalForm(char c) {
        switch (c) {
            case '\u0627':
                return 0xCB;
            case '\u0622':
                return 0xCB;
            case '\u0628':
                return 0x82;
            case '\u067e':
                return 0x83;
            case '\u062a':
                return 0x84;
            case '\u062b':
                return 0x85;
            case '\u062c':
                return 0x86;
            case '\u0686':
                return 0x87;
            case '\u062d':
                return 0x88;
            case '\u062e':
                return 0x89;
            case '\u062f':
                return 0xCC;
            case '\u0630':
                return 0xCD;
            case '\u0631':
                return 0xCE;
            case '\u0632':
                return 0xCF;
            case '\u0698':
                return 0xD0;
            case '\u0633':
                return 0x8F;
            case '\u0634':
                return 0x90;
            case '\u0635':
                return 0x91;
            case '\u0636':
                return 0x92;
            case '\u0637':
                return 0x93;
            case '\u0638':
                return 0x94;
            case '\u0639':
                return 0xD1;
            case '\u063a':
                return 0xD2;
            case '\u0641':
                return 0x97;
            case '\u0642':
                return 0xD3;
            case '\u06a9':
                return 0x99;
            case '\u0643':
                return 0x99;
            case '\u06af':
                return 0x9A;
            case '\u0644':
                return 0xD4;
            case '\u0645':
                return 0x9C;
            case '\u0646':
                return 0xD5;
            case '\u0648':
                return 0xD6;
            case '\u0647':
                return 0xD7;
            case '\u06cc':
                return 0xD8;
            case '\u064a':
                return 0xD8;
            default:
                return otherChars(c);
        }
    }
}
