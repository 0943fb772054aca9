package aims7.ityadi.com.lib;

import java.util.ArrayList;

/**
 * Turns a line of text into printer character codes. ASCII passes through as is; an Arabic or
 * Persian letter takes the code of its contextual form (isolated, initial, medial or final), and
 * each run of such letters is sent in reverse, since the printer prints left to right. This base
 * knows no glyph codes of its own: every form gives the fallback of otherChars; the code-page
 * subclasses (WCharMapperCT41 and its heirs) override the forms.
 */
public class WCharMapperCT42 {

    public WCharMapperCT42() {
    }

    protected int isolatedForm(char c) {
        return otherChars(c);
    }

    protected int initialForm(char c) {
        return otherChars(c);
    }

    protected int medialForm(char c) {
        return otherChars(c);
    }

    protected int finalForm(char c) {
        return otherChars(c);
    }

    // '?' for any character the code page lacks.
    protected int otherChars(char c) {
        return '?';
    }

    public ArrayList<Integer> getCodes(String text) {
        ArrayList<Integer> codes = new ArrayList<>();
        ArrayList<Integer> rtlRun = new ArrayList<>();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (isArabic(c)) {
                // Inserting at 0 reverses the run: letters typed A, B, C are held as C, B, A.
                rtlRun.add(0, arabicCode(text, i));
            } else if (c == ' ' && !rtlRun.isEmpty() && i + 1 < text.length() && isArabic(text.charAt(i + 1))) {
                // A space between two Arabic words stays inside the reversed run.
                rtlRun.add(0, (int) c);
            } else {
                codes.addAll(rtlRun);
                rtlRun.clear();
                // Flushes the reversed run before this character. A non-ASCII character outside
                // the Arabic block gets otherChars, which is '?' here.
                codes.add(c < 0x80 ? (int) c : otherChars(c));
            }
        }
        // A line that ends in Arabic still holds its run; this flushes it.
        codes.addAll(rtlRun);
        return codes;
    }

    private int arabicCode(String text, int i) {
        char c = text.charAt(i);
        // Arabic-block characters outside the letter ranges, such as Arabic digits and
        // punctuation, get no contextual form.
        if (!isLetter(c)) {
            return otherChars(c);
        }
        // A letter joins back only if the previous letter joins forward, so after U+0627 the next
        // letter takes an initial or isolated form. A space breaks joining on both sides.
        boolean joinsBefore = i > 0 && isLetter(text.charAt(i - 1)) && joinsNext(text.charAt(i - 1));
        boolean joinsAfter = joinsNext(c) && i + 1 < text.length() && isLetter(text.charAt(i + 1));
        if (joinsBefore && joinsAfter) {
            return medialForm(c);
        } else if (joinsBefore) {
            return finalForm(c);
        } else if (joinsAfter) {
            return initialForm(c);
        }
        return isolatedForm(c);
    }

    private static boolean isArabic(char c) {
        return c >= '\u0600' && c <= '\u06FF';
    }

    private static boolean isLetter(char c) {
        return (c >= '\u0621' && c <= '\u064A') || (c >= '\u0671' && c <= '\u06D3');
    }

    // Hamza and the letters that join only to the letter before them.
    private static boolean joinsNext(char c) {
        switch (c) {
            case '\u0621':
            case '\u0622':
            case '\u0627':
            case '\u062F':
            case '\u0630':
            case '\u0631':
            case '\u0632':
            case '\u0698':
            case '\u0648':
                return false;
            default:
                return true;
        }
    }
}
