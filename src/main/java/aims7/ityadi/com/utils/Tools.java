package aims7.ityadi.com.utils;

import aims7.ityadi.com.R;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.widget.Toast;

public class Tools {

    /**
     * True when Bluetooth is on. Otherwise shows a toast and returns false.
     */
    public static boolean isBlueToothOn(Context context) {
        // getDefaultAdapter returns null on a device without Bluetooth. The null test must
        // therefore come before isEnabled, or that call would throw.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            Toast.makeText(context, R.string.prn_bluetooth_missing, Toast.LENGTH_LONG).show();
            return false;
        }
        if (!adapter.isEnabled()) {
            Toast.makeText(context, R.string.prn_bluetooth_off, Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }
}
