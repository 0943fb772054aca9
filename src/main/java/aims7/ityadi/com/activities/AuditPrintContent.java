package aims7.ityadi.com.activities;

import aims7.ityadi.com.R;
import aims7.ityadi.com.commonMethods.Method;
import aims7.ityadi.com.lib.IPrintToPrinter;
import aims7.ityadi.com.lib.WoosimPrnMng;
import aims7.ityadi.com.lib.printerWordMng;
import aims7.ityadi.com.utils.printerFactory;

import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Prints a money receipt from a positional list. Indexes 0 through 8, 10, 13 and 15 through 20 are
 * read, so a shorter list throws IndexOutOfBoundsException.
 */
public class AuditPrintContent implements IPrintToPrinter {
    private Context context;
    ArrayList<String> data = new ArrayList<>();
    int columnsPerLine;

    public AuditPrintContent(Context context, ArrayList<String> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Places leftStr at the start and rightStr at the end of one printer line. If both together
     * exceed the width, they are joined by a single space and the line wraps instead.
     */
    protected String padLine(String leftStr, String rightStr) {
        printerWordMng paperMng = printerFactory.createPaperMng(context);
        columnsPerLine = paperMng.maxChars;
        String line="";
        if (leftStr == null)
        {
            leftStr="";
        }
        if (rightStr == null)
        {
            rightStr="";
        }

        // With a 32-column paper, "Total" and "500" give 32 - 8 = 24 padding spaces.
        if (leftStr.length() + rightStr.length() > columnsPerLine) {
            line= leftStr + " " + rightStr;
        } else {
            int spaceSize = columnsPerLine - (leftStr.length() + rightStr.length());
            line= leftStr + repeat(" ", spaceSize) + rightStr;
        }
        return line;
    }

    /**
     * Puts both strings together on the left and fills the rest of the line with trailing spaces.
     */
    protected String twoColumnLeftAlign(String leftStr, String rightStr) {
        printerWordMng paperMng = printerFactory.createPaperMng(context);
        columnsPerLine = paperMng.maxChars;
        String line="";
        if (leftStr == null)
        {
            leftStr="";
        }
        if (rightStr == null)
        {
            rightStr="";
        }

        if (leftStr.length() + rightStr.length() > columnsPerLine) {
            line= leftStr + " " + rightStr;
        } else {
            int spaceSize = columnsPerLine - (leftStr.length() + rightStr.length());
            line= leftStr + rightStr + repeat(" ", spaceSize);
        }
        return line;
    }

    /**
     * Only column1's length counts in the overflow test. In the normal branch column1 is never
     * printed: a gap of a third of the width stands in its place.
     */
    protected String threeColumn(String column1, String column2, String column3) {
        printerWordMng paperMng = printerFactory.createPaperMng(context);
        columnsPerLine = paperMng.maxChars;
        String line="";
        if (column1 == null)
        {
            column1="";
        }
        if (column2 == null)
        {
            column2="";
        }
        if (column3 == null)
        {
            column3="";
        }

        if (column1.length() + column2.length() + column3.length() > columnsPerLine) {
            line= column1 + " " + column2 + " " + column3;
        } else {
            // Reserves the leading gap of columnsPerLine / 3. With 32 columns that is a 10-space
            // gap, and "Total"/"500" get 32 - 18 = 14 spaces, so the line is 32 wide. A negative
            // result makes repeat throw.
            int spaceSize = columnsPerLine - (column2.length() + columnsPerLine / 3 + column3.length());
            line= repeat(" ", columnsPerLine / 3) + column2 + repeat(" ", spaceSize) + column3;
        }
        return line;
    }

    /**
     * Builds a string of times NUL characters and replaces each one with s. Zero gives "", and a
     * negative count throws NegativeArraySizeException.
     */
    protected String repeat(String s, int times) {
        return new String(new char[times]).replace("\0", s);
    }

    @Override
    public void printContent(WoosimPrnMng prnMng) {
        printerWordMng paperMng = printerFactory.createPaperMng(context);

        String serviceType = "";
        // Shortens the long ISP label so the bill line fits beside the amount.
        if (Method.string(data.get(6)).equals("Internet Service Provider (ISP)")) {
            serviceType = "ISP";
        } else {
            serviceType = Method.string(data.get(6));
        }
        prnMng.printStr(paperMng.autoWordWrap(Method.string(data.get(0))), 2, 1);

        prnMng.printStr(paperMng.autoWordWrap(Method.string(data.get(20))), 1, 1);
        prnMng.printStr(paperMng.autoWordWrap(Method.string(data.get(1)) + ", Phone: " + Method.string(data.get(19))), 1, 0);

        prnMng.printStr(paperMng.getHorizontalDashUnderline(), 1, 0);
        prnMng.printStr(paperMng.autoWordWrap("MR# " + Method.string(data.get(2)) + ", Dated:" + Method.string(data.get(3))), 1, 0);
        prnMng.printNewLine();
        prnMng.printStr(paperMng.autoWordWrap("Money Receipt For " + Method.string(data.get(4)) + ", ID# " + Method.string(data.get(5)) + ", " + Method.string(data.get(13))), 1, 0);
        prnMng.printNewLine();
        // data.get(7) is concatenated without Method.string, so a null prints as "null".
        prnMng.printStr(padLine(data.get(7) + " " + serviceType + " Bill", Method.string(data.get(15))), 1, 0);
        prnMng.printStr(padLine("Previous Dues ", Method.string(data.get(18))), 1, 0);
        prnMng.printStr(paperMng.getHorizontalDashUnderline(), 1, 0);
        prnMng.printStr(threeColumn("", "Total", Method.string(data.get(17))), 1, 0);
        prnMng.printStr(threeColumn("", "Paid Now", Method.string(data.get(8))), 1, 0);
        prnMng.printStr(threeColumn("", "Dues Now", Method.string(data.get(16))), 1, 0);

        prnMng.printNewLine();
        prnMng.printStr("Thanks - " + Method.string(data.get(0)), 1, 0);
        prnMng.printStr(twoColumnLeftAlign("Staff - ", Method.string(data.get(10))), 1, 0);
        prnMng.printStr("soft. by acme.example 00000000000", 1, 0);
        prnMng.printNewLine();

        // The print result is reported right after the content is queued to the printer manager.
        printEnded(prnMng);
    }

    @Override
    public void printEnded(WoosimPrnMng prnMng) {
        // Shows a long toast with the success or error string, depending on printSucc().
        if (prnMng.printSucc() == true) {
            Toast.makeText(context, R.string.print_succ,
                    Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(context, R.string.print_error,
                    Toast.LENGTH_LONG).show();
        }
    }


}
