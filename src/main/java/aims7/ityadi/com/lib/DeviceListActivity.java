package aims7.ityadi.com.lib;

import aims7.ityadi.com.R;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists the paired Bluetooth devices. A tap returns RESULT_OK with the device's address in
 * EXTRA_DEVICE_ADDRESS; leaving without a tap returns RESULT_CANCELED.
 */
public class DeviceListActivity extends Activity {

    public static String EXTRA_DEVICE_ADDRESS = "device_address";

    private ArrayList<String> addresses = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_list);
        setTitle(R.string.prn_select_device);
        // Set before anything else, so a back press or leaving without a tap reports
        // RESULT_CANCELED.
        setResult(RESULT_CANCELED);

        ArrayAdapter<String> pairedDevices = new ArrayAdapter<>(this, R.layout.device_name);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // getBondedDevices gives an empty set while Bluetooth is off, so the empty view shows then
        // too.
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            pairedDevices.add(device.getName() + "\n" + device.getAddress());
            // addresses runs parallel to the adapter's rows. The tap position indexes both, so
            // they must be filled together.
            addresses.add(device.getAddress());
        }

        ListView lvPairedDevices = (ListView) findViewById(R.id.lvPairedDevices);
        lvPairedDevices.setEmptyView(findViewById(R.id.tvNoDevices));
        lvPairedDevices.setAdapter(pairedDevices);
        lvPairedDevices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_DEVICE_ADDRESS, addresses.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
