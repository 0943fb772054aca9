package aims7.ityadi.com.lib;

import android.content.Context;

/**
 * Bixolon printers: the Woosim manager's ESC/POS, but the printer keeps its default code table,
 * the one WCharMapperBixolonDef maps to.
 */
public class BixolonPrnMng extends WoosimPrnMng {

    /**
     * Connects and prints as WoosimPrnMng does; only initPrinter differs, so no ESC t code table
     * is selected.
     */
    public BixolonPrnMng(Context context, String deviceAddr, IPrintToPrinter printToPrinter) {
        super(context, deviceAddr, printToPrinter);
    }

    // ESC @ only: resets the printer.
    @Override
    protected void initPrinter() {
        write(new byte[]{0x1B, 0x40});
    }
}
