/*
 * Static helpers for printer settings in SharedPreferences. The chosen printer type, one of the
 * PRN_ constants, is kept in one preference file and the device address in another. The code-table
 * and bold getters return fixed values without reading storage.
 */
package aims7.ityadi.com.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class PrefMng {
    public static final int PRN_WOOSIM_SELECTED = 1;
    public static final int PRN_BIXOLON_SELECTED = 2;
    public static final int PRN_OTHER_PRINTERS_SELECTED = 3;
    public static final int PRN_RONGTA_SELECTED = 4;

    private static final String PREF_NAME = "aims7.ityadi.com";
    private static final String PREF_DEV_ADDR = "aims7.PREF_DEVADDR";
    private static final String PREF_PRINTER = "PrefMng.PREF_PRINTER";
    private static final String PREF_ADDR = "aims7.ityadi.com.addr";


    /**
     * Falls back to PRN_WOOSIM_SELECTED (1) when no printer was ever saved.
     */
    public static int getActivePrinter(Context c) {
        SharedPreferences pref;
        pref = c.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return pref.getInt(PREF_PRINTER, PRN_WOOSIM_SELECTED);
    }

    public static void saveActivePrinter(Context context, int printerName) {
        SharedPreferences.Editor editor;
        SharedPreferences pref;
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = pref.edit();
        editor.putInt(PREF_PRINTER, printerName);
        // commit writes before returning and gives a success flag, which is not checked here.
        editor.commit();

    }

    public static void saveDeviceAddr(Context context, String newAddr) {
        SharedPreferences.Editor editor;
        SharedPreferences pref;
        // The address lives in its own file, PREF_ADDR, not PREF_NAME, so getDeviceAddr must open
        // that same file to find it.
        pref = context.getSharedPreferences(PREF_ADDR, Context.MODE_PRIVATE);
        editor = pref.edit();
        editor.putString(PREF_DEV_ADDR, newAddr);
        editor.commit();
        Log.e("put_addr",newAddr);
    }

    public static String getDeviceAddr(Context context) {
        Log.e("get_addr1","xyz");
        SharedPreferences pref;
        pref = context.getSharedPreferences(PREF_ADDR, Context.MODE_PRIVATE);
        Log.e("get_addr2",pref.getString(PREF_DEV_ADDR, ""));
        // Returns an empty string, not null, when no address was saved.
        return pref.getString(PREF_DEV_ADDR, "");
    }

    public static int getWoosimCodeTbl() {
        return 0x2A; // 42
    }

    /**
     * Always false; the context is not read.
     */
    public static boolean getBoldPrinting(Context contx) {
        return false;


    }
}
