package aims7.ityadi.com.utils;

import aims7.ityadi.com.lib.BixolonPrnMng;
import aims7.ityadi.com.lib.IBixolonCanvasConst;
import aims7.ityadi.com.lib.IPrintToPrinter;
import aims7.ityadi.com.lib.RongtaPrnMng;
import aims7.ityadi.com.lib.WCharMapperBixolonDef;
import aims7.ityadi.com.lib.WCharMapperCT42;
import aims7.ityadi.com.lib.WCharMapperCT42BNazanin;
import aims7.ityadi.com.lib.WoosimPrnMng;
import aims7.ityadi.com.lib.printerWordMng;

import android.content.Context;

import java.util.ArrayList;

/**
 * Picks the printer manager, the character mapper and the paper for the printer type stored in
 * SpreferencePrinter (entry '1', a PrefMng.PRN_* value; PrintActivity stores 2, Bixolon, and no
 * type counts as Bixolon too).
 */
public class printerFactory {

    /**
     * Connects to the printer at address and prints printToPrinter's content (see WoosimPrnMng).
     */
    public static WoosimPrnMng createPrnMng(Context context, String address, IPrintToPrinter printToPrinter) {
        // Any stored number that is not Woosim or Rongta falls to default and yields a Bixolon
        // manager.
        switch (getPrinterType(context)) {
            case PrefMng.PRN_WOOSIM_SELECTED:
                return new WoosimPrnMng(context, address, printToPrinter);
            case PrefMng.PRN_RONGTA_SELECTED:
                // The return type is WoosimPrnMng, so RongtaPrnMng and BixolonPrnMng must be
                // subtypes of it for this to compile.
                return new RongtaPrnMng(context, address, printToPrinter);
            default:
                return new BixolonPrnMng(context, address, printToPrinter);
        }
    }

    /**
     * One width for every printer: 30 characters, a Bixolon 2-inch line. The receipts' three-column
     * lines keep a 10-character gap and come out a full line only for widths of 30 to 32.
     */
    public static printerWordMng createPaperMng(Context context) {
        // Every printer type gets the same 30-character width; the type is not read here.
        return new printerWordMng(IBixolonCanvasConst.CMaxChars_2Inch);
    }

    /**
     * The mapper for the code table the manager selects: Woosim table 42 (CT41 codes), or the
     * Bixolon default table for Bixolon, Rongta and others.
     */
    public static WCharMapperCT42 getActiveCharMapper(Context context) {
        // This must use the same type test as createPrnMng. A Rongta printer therefore gets the
        // Bixolon default mapper.
        if (getPrinterType(context) == PrefMng.PRN_WOOSIM_SELECTED) {
            return new WCharMapperCT42BNazanin();
        }
        return new WCharMapperBixolonDef();
    }

    /**
     * Stores the printer type with address (entries "1"+type and "2"+address), so the next print
     * goes straight to this printer.
     */
    public static void savePrinter(Context context, String address) {
        ArrayList<String> printer = new ArrayList<>();
        // The type is read back from storage before saving. This rewrites the stored type
        // unchanged and stores the new address next to it.
        printer.add("1" + getPrinterType(context));
        printer.add("2" + address);
        new SpreferencePrinter(context).save(printer);
    }

    private static int getPrinterType(Context context) {
        // A null entry, or text that is not a number, falls back to Bixolon instead of throwing.
        String type = new SpdataForPrinter(new SpreferencePrinter(context).retrieve()).getSpPrinter();
        if (type == null) {
            return PrefMng.PRN_BIXOLON_SELECTED;
        }
        try {
            // trim lets padded text still parse: " 3 " gives 3.
            return Integer.parseInt(type.trim());
        } catch (NumberFormatException e) {
            return PrefMng.PRN_BIXOLON_SELECTED;
        }
    }
}
