package aims7.ityadi.com.lib;

/**
 * Paper width in characters, and the text helpers that fit receipt lines to it.
 */
public class printerWordMng {

    public int maxChars;

    public printerWordMng(int maxChars) {
        this.maxChars = maxChars;
    }

    /**
     * Returns text unchanged when it fits on one line; otherwise breaks it at spaces into lines of
     * at most maxChars, joined by "\n". A word longer than a line is cut into line-sized pieces.
     */
    public String autoWordWrap(String text) {
        // Null and text of up to maxChars come back as the same object. Text of exactly maxChars
        // is never wrapped.
        if (text == null || text.length() <= maxChars) {
            return text;
        }
        StringBuilder wrapped = new StringBuilder();
        String line = "";
        // Runs of spaces yield empty words that get joined back in with one space each. Trailing
        // spaces are dropped by split.
        for (String word : text.split(" ")) {
            // Example with maxChars 5: "abcdefghijkl" gives "abcde\nfghij\nkl". A word of exactly
            // 5 is not cut.
            while (word.length() > maxChars) {
                // The pending line is flushed first so that earlier words stay ahead of the
                // pieces.
                if (!line.isEmpty()) {
                    wrapped.append(line).append("\n");
                    line = "";
                }
                wrapped.append(word.substring(0, maxChars)).append("\n");
                word = word.substring(maxChars);
            }
            if (line.isEmpty()) {
                line = word;
            } else if (line.length() + 1 + word.length() <= maxChars) {
                line = line + " " + word;
            } else {
                wrapped.append(line).append("\n");
                line = word;
            }
        }
        // The last line never gets a trailing "\n".
        wrapped.append(line);
        return wrapped.toString();
    }

    /**
     * A row of maxChars dashes.
     */
    public String getHorizontalDashUnderline() {
        // new char[n] holds n '\0' chars, and each becomes a dash. A negative maxChars throws
        // NegativeArraySizeException.
        return new String(new char[maxChars]).replace("\0", "-");
    }
}
