package aims7.ityadi.com.utils;

import aims7.ityadi.com.R;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class Tools {

    /**
     * True when Bluetooth is on. Otherwise shows a toast and returns false; when the device has
     * Bluetooth but it is off, it also asks the user to turn it on.
     */
    public static boolean isBlueToothOn(Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            Toast.makeText(context, R.string.prn_bluetooth_missing, Toast.LENGTH_LONG).show();
            return false;
        }
        if (!adapter.isEnabled()) {
            Toast.makeText(context, R.string.prn_bluetooth_off, Toast.LENGTH_LONG).show();
            context.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
            return false;
        }
        return true;
    }
}
