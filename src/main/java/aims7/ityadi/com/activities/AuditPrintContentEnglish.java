package aims7.ityadi.com.activities;

import aims7.ityadi.com.R;
import aims7.ityadi.com.commonMethods.Config;
import aims7.ityadi.com.commonMethods.Method;
import aims7.ityadi.com.lib.IPrintToPrinter;
import aims7.ityadi.com.lib.WoosimPrnMng;
import aims7.ityadi.com.lib.printerWordMng;
import aims7.ityadi.com.utils.printerFactory;

import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * English receipt layout. It prints the client logo in place of the name headers, and reads the
 * same positional indexes as AuditPrintContent except 19 and 20.
 */
public class AuditPrintContentEnglish implements IPrintToPrinter {
    private Context context;
    ArrayList<String> data = new ArrayList<>();
    int columnsPerLine;

    public AuditPrintContentEnglish(Context context, ArrayList<String> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Places leftStr at the start and rightStr at the end of one printer line. If both exceed the
     * width, they are joined by a single space instead.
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

        // With a 32-column paper, "Previous Dues " and "100" give 32 - 17 = 15 padding spaces.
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
     * printed: a third of the width is left blank before column2.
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
            // The fixed 10 matches the leading gap only when columnsPerLine / 3 is 10, as with 32
            // columns. A negative value here makes repeat throw.
            int spaceSize = columnsPerLine - (column2.length() + 10 + column3.length());
            line= repeat(" ", columnsPerLine / 3) + column2 + repeat(" ", spaceSize) + column3;
        }
        return line;
    }

    /**
     * Builds a string of times NUL characters and replaces each one with s. Zero gives "", and a
     * negative count throws.
     */
    protected String repeat(String s, int times) {
        return new String(new char[times]).replace("\0", s);
    }

    @Override
    public void printContent(WoosimPrnMng prnMng) {
        printerWordMng paperMng = printerFactory.createPaperMng(context);

        String serviceType = "";
        if (Method.string(data.get(6)).equals("Internet Service Provider (ISP)")) {
            serviceType = "ISP";
        } else {
            serviceType = Method.string(data.get(6));
        }

        // Loads client.png from the client logo directory at scale 30, centred, before any text.
        prnMng.printBitmap(Config.CLIENT_LOGO_DIRECTORY+"client.png", 30,"center");
        prnMng.printNewLine();
        prnMng.printStr(paperMng.autoWordWrap(Method.string(data.get(1))), 1, 0);

        prnMng.printStr(paperMng.getHorizontalDashUnderline(), 1, 0);
        prnMng.printStr(paperMng.autoWordWrap("MR# " + Method.string(data.get(2)) + ", Dated:" + Method.string(data.get(3))), 1, 0);
        prnMng.printNewLine();
        prnMng.printStr(paperMng.autoWordWrap("Money Receipt For " + Method.string(data.get(4)) + ", ID# " + Method.string(data.get(5)) + ", " + Method.string(data.get(13))), 1, 0);
        prnMng.printNewLine();
        // data.get(7) is not passed through Method.string, so a null shows as "null".
        prnMng.printStr(padLine(data.get(7) + " " + serviceType + " Bill", Method.string(data.get(15))), 1, 0);
        prnMng.printStr(padLine("Previous Dues ", Method.string(data.get(18))), 1, 0);
        prnMng.printStr(paperMng.getHorizontalDashUnderline(), 1, 0);
        prnMng.printStr(threeColumn("", "Total", Method.string(data.get(17))), 1, 0);
        prnMng.printStr(threeColumn("", "Paid Now", Method.string(data.get(8))), 1, 0);
        prnMng.printStr(threeColumn("", "Current Dues", Method.string(data.get(16))), 1, 0);

        prnMng.printNewLine();
        prnMng.printStr("Thanks - " + Method.string(data.get(0)), 1, 0);
        prnMng.printStr(twoColumnLeftAlign("Staff - ", Method.string(data.get(10))), 1, 0);
        prnMng.printStr("Software Provided by Acme ERP", 1, 0);
        prnMng.printNewLine();

        printEnded(prnMng);
    }

    @Override
    public void printEnded(WoosimPrnMng prnMng) {
        // Reports the result with a long toast, using the success or error string resource.
        if (prnMng.printSucc() == true) {
            Toast.makeText(context, R.string.print_succ,
                    Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(context, R.string.print_error,
                    Toast.LENGTH_LONG).show();
        }
    }


}
