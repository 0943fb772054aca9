package aims7.ityadi.com.lib;

// Maps Persian/Arabic letters to the glyph codes of the Bixolon default code page, per contextual form.
public class WCharMapperBixolonDef extends WCharMapperCT41 {
    @Override
    protected int isolatedForm(char c) {
        switch (c) {
            // Alef gets 0x90 in isolated and initial and 0x91 in medial and final.
            case '\u0627':
                return 0x90;
            case '\u0622':
                return 0x8D;
            case '\u0628':
                return 0x92;
            case '\u067e':
                return 0x94;
            case '\u062a':
                return 0x96;
            case '\u062b':
                return 0x98;
            case '\u062c':
                return 0x9A;
            case '\u0686':
                return 0x9C;
            case '\u062d':
                return 0x9E;
            case '\u062e':
                return 0xA0;
            case '\u062f':
                return 0xA2;
            case '\u0630':
                return 0xA3;
            case '\u0631':
                return 0xA4;
            case '\u0632':
                return 0xA5;
            case '\u0698':
                return 0xA6;
            case '\u0633':
                return 0xA7;
            case '\u0634':
                return 0xA9;
            case '\u0635':
                return 0xAB;
            case '\u0636':
                return 0xAD;
            case '\u0637':
                return 0xAF;
            case '\u0638':
                return 0xE0;
            case '\u0639':
                return 0xE1;
            case '\u063a':
                return 0xE5;
            case '\u0641':
                return 0xE9;
            case '\u0642':
                return 0xEB;
            // Both kaf code points share 0xED here, and they share one code with each other in
            // every form.
            case '\u06a9':
                return 0xED;
            case '\u0643':
                return 0xED;
            case '\u06af':
                return 0xEF;
            case '\u0644':
                return 0xF1;
            case '\u0645':
                return 0xF4;
            case '\u0646':
                return 0xF6;
            case '\u0648':
                return 0xF8;
            case '\u0647':
                return 0xF9;
            case '\u06cc':
                return 0xFC;
            case '\u064a':
                return 0xFC;
            // Any character outside the 35 labels, Latin letters and digits included, falls
            // through to otherChars rather than failing.
            default:
                return otherChars(c);
        }
    }

    @Override
    protected int initialForm(char c) {
        switch (c) {
            case '\u0627':
                return 0x90;
            case '\u0622':
                return 0x8D;
            case '\u0628':
                return 0x93;
            case '\u067e':
                return 0x95;
            case '\u062a':
                return 0x97;
            case '\u062b':
                return 0x99;
            case '\u062c':
                return 0x9B;
            case '\u0686':
                return 0x9D;
            case '\u062d':
                return 0x9F;
            case '\u062e':
                return 0xA1;
            case '\u062f':
                return 0xA2;
            case '\u0630':
                return 0xA3;
            case '\u0631':
                return 0xA4;
            case '\u0632':
                return 0xA5;
            case '\u0698':
                return 0xA6;
            case '\u0633':
                return 0xA8;
            case '\u0634':
                return 0xAA;
            case '\u0635':
                return 0xAC;
            case '\u0636':
                return 0xAE;
            case '\u0637':
                return 0xAF;
            case '\u0638':
                return 0xE0;
            case '\u0639':
                return 0xE4;
            case '\u063a':
                return 0xE8;
            case '\u0641':
                return 0xEA;
            case '\u0642':
                return 0xEC;
            case '\u06a9':
                return 0xEE;
            case '\u0643':
                return 0xEE;
            case '\u06af':
                return 0xF0;
            // Lam jumps from 0xF1 in isolated and final to 0xF3 here and in medial, skipping 0xF2,
            // which no method in this class returns.
            case '\u0644':
                return 0xF3;
            case '\u0645':
                return 0xF5;
            case '\u0646':
                return 0xF7;
            case '\u0648':
                return 0xF8;
            case '\u0647':
                return 0xFB;
            case '\u06cc':
                return 0xFE;
            case '\u064a':
                return 0xFE;
            default:
                return otherChars(c);
        }
    }

    // Arabic comma has its own glyph; anything else gets the fallback glyph.
    @Override
    protected int otherChars(char c) {
        return c == '\u060c' ? 0x8A : 0xDC;
    }

    @Override
    protected int medialForm(char c) {
        switch (c) {
            case '\u0627':
                return 0x91;
            case '\u0622':
                return 0x91;
            case '\u0628':
                return 0x93;
            case '\u067e':
                return 0x95;
            case '\u062a':
                return 0x97;
            case '\u062b':
                return 0x99;
            case '\u062c':
                return 0x9B;
            case '\u0686':
                return 0x9D;
            case '\u062d':
                return 0x9F;
            case '\u062e':
                return 0xA1;
            case '\u062f':
                return 0xA2;
            case '\u0630':
                return 0xA3;
            case '\u0631':
                return 0xA4;
            case '\u0632':
                return 0xA5;
            case '\u0698':
                return 0xA6;
            case '\u0633':
                return 0xA8;
            case '\u0634':
                return 0xAA;
            case '\u0635':
                return 0xAC;
            case '\u0636':
                return 0xAE;
            case '\u0637':
                return 0xAF;
            case '\u0638':
                return 0xE0;
            case '\u0639':
                return 0xE3;
            case '\u063a':
                return 0xE7;
            case '\u0641':
                return 0xEA;
            case '\u0642':
                return 0xEC;
            case '\u06a9':
                return 0xEE;
            case '\u0643':
                return 0xEE;
            case '\u06af':
                return 0xF0;
            case '\u0644':
                return 0xF3;
            case '\u0645':
                return 0xF5;
            case '\u0646':
                return 0xF7;
            case '\u0648':
                return 0xF8;
            case '\u0647':
                return 0xFA;
            case '\u06cc':
                return 0xFE;
            case '\u064a':
                return 0xFE;
            default:
                return otherChars(c);
        }
    }

    @Override
    protected int finalForm(char c) {
        switch (c) {
            // Both alefs collapse to 0x91 in final, as in medial, so the two differ only in
            // isolated and initial.
            case '\u0627':
                return 0x91;
            case '\u0622':
                return 0x91;
            case '\u0628':
                return 0x92;
            case '\u067e':
                return 0x94;
            case '\u062a':
                return 0x96;
            case '\u062b':
                return 0x98;
            case '\u062c':
                return 0x9A;
            case '\u0686':
                return 0x9C;
            case '\u062d':
                return 0x9E;
            case '\u062e':
                return 0xA0;
            case '\u062f':
                return 0xA2;
            case '\u0630':
                return 0xA3;
            case '\u0631':
                return 0xA4;
            case '\u0632':
                return 0xA5;
            case '\u0698':
                return 0xA6;
            case '\u0633':
                return 0xA7;
            case '\u0634':
                return 0xA9;
            case '\u0635':
                return 0xAB;
            case '\u0636':
                return 0xAD;
            case '\u0637':
                return 0xAF;
            case '\u0638':
                return 0xE0;
            case '\u0639':
                return 0xE2;
            case '\u063a':
                return 0xE6;
            case '\u0641':
                return 0xE9;
            case '\u0642':
                return 0xEB;
            case '\u06a9':
                return 0xED;
            case '\u0643':
                return 0xED;
            case '\u06af':
                return 0xEF;
            case '\u0644':
                return 0xF1;
            case '\u0645':
                return 0xF4;
            case '\u0646':
                return 0xF6;
            case '\u0648':
                return 0xF8;
            case '\u0647':
                return 0xF9;
            // The yeh pair's final 0xFD is its third code, between isolated 0xFC and
            // initial/medial 0xFE.
            case '\u06cc':
                return 0xFD;
            case '\u064a':
                return 0xFD;
            default:
                return otherChars(c);
        }
    }
}
