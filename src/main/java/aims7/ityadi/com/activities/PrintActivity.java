/*
 * Takes a list of strings from the launching intent, wraps it in AuditPrintContent and hands it to
 * printerFactory along with a Bluetooth device address. The address comes from the saved printer
 * preference (SpreferencePrinter/SpdataForPrinter). If no address is saved, DeviceListActivity is
 * started for a result, and the picked address is used in onActivityResult. After each hand-off
 * the activity opens Dashboard. When Bluetooth is off nothing prints on load, and only the print
 * button can start the flow.
 */
package aims7.ityadi.com.activities;

import aims7.ityadi.com.R;
import aims7.ityadi.com.lib.DeviceListActivity;
import aims7.ityadi.com.lib.WoosimPrnMng;
import aims7.ityadi.com.utils.PrefMng;
import aims7.ityadi.com.utils.SpdataForPrinter;
import aims7.ityadi.com.utils.SpreferencePrinter;
import aims7.ityadi.com.utils.Tools;
import aims7.ityadi.com.utils.printerFactory;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class PrintActivity extends AppCompatActivity {
    private WoosimPrnMng mPrnMng = null;


    /**
     * Request code that ties the DeviceListActivity launch to the branch in onActivityResult.
     */
    private static final int REQUEST_CONNECT = 100;
    int printer = 0;
    AuditPrintContent printContent;
    ArrayList<String> arrayList = new ArrayList<>();
    SpreferencePrinter spreferencePrinter;
    SpdataForPrinter spdataForPrinter;
    /**
     * Both stay null when no printer preference was saved, which sends the flow to the device
     * picker.
     */
    String spPrinter = null;
    String spDeviceAddr = null;
    String trId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_print);
        // The caller must put an ArrayList<String> under the "data" extra, or this cast fails.
        ArrayList<String> data = (ArrayList<String>) getIntent().getSerializableExtra("data");
        // An empty list shows a toast, opens the dashboard and returns before any listener or
        // printer setup.
        if (!data.isEmpty()) {
            printContent = new AuditPrintContent(this, data);
        } else {
            Toast.makeText(this, "Nothing found to print", Toast.LENGTH_LONG).show();
            goWhereToCome();
            return;
        }
        spreferencePrinter = new SpreferencePrinter(this);
        List<String> spdataPrinter = spreferencePrinter.retrieve();

        // A null result means nothing is saved, so spPrinter and spDeviceAddr keep their null
        // values.
        if (spdataPrinter != null) {
            spdataForPrinter = new SpdataForPrinter(spdataPrinter);
            spPrinter = spdataForPrinter.getSpPrinter();
            spDeviceAddr = spdataForPrinter.getSpAddress();
        }
        findViewById(R.id.btnPrint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing or blank saved address opens the picker; otherwise the button prints
                // straight to the saved address.
                if (spDeviceAddr == null || spDeviceAddr.trim().isEmpty()) {
                    Intent i = new Intent(getBaseContext(), DeviceListActivity.class);
                    startActivityForResult(i, REQUEST_CONNECT);
                } else {
                    printerFactory.createPrnMng(getBaseContext(), spDeviceAddr, printContent);
                    goWhereToCome();
                }
            }
        });

        // With Bluetooth off, automatic printing is skipped and the button is the only way to
        // print.
        if (!Tools.isBlueToothOn(this)) {

        } else {
            // There are three cases: no printer type, so a default is saved and the picker opens;
            // a type but a blank address (for example "   ", which trims to empty), so the picker
            // opens; or both set, so it prints at once and leaves.
            if (spPrinter == null || spPrinter.trim().isEmpty()) {
                defaultPrinter();
                goToDeviceList();
            } else if (spDeviceAddr == null || spDeviceAddr.trim().isEmpty()) {
                goToDeviceList();
            } else {
                printerFactory.createPrnMng(this, spDeviceAddr, printContent);
                goWhereToCome();
            }
        }

    }

    /**
     * The chosen device comes back through onActivityResult under REQUEST_CONNECT.
     */
    public void goToDeviceList() {
        Intent i = new Intent(PrintActivity.this, DeviceListActivity.class);
        startActivityForResult(i, REQUEST_CONNECT);
    }

    /**
     * Passes ReturnToAudit="1" to Dashboard; this activity is not finished here.
     */
    public void goWhereToCome() {
        Intent intent;
        intent = new Intent(PrintActivity.this, Dashboard.class);
        intent.putExtra("ReturnToAudit", "1");

        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only a successful pick for REQUEST_CONNECT is handled; all other results go to super.
        // The picked address is used for this print only and is not written to the preference. Any
        // exception, such as missing extras, is shown as a toast, and no navigation follows.
        if(requestCode == REQUEST_CONNECT && resultCode == RESULT_OK)
        {
            try {
                String bluetoothAddr = data.getExtras().getString(DeviceListActivity.EXTRA_DEVICE_ADDRESS);

                printerFactory.createPrnMng(this, bluetoothAddr, printContent);

                goWhereToCome();
            }catch (Exception e){
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
        else super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onDestroy() {
        // Releases the manager's resources, if one was set, before the framework teardown.
        if(mPrnMng != null) mPrnMng.releaseAllocations();
        super.onDestroy();
    }

    /**
     * Saves the list ["12", "2"] (printer type 2, Bixolon, and an empty address) as the printer
     * preference and sets spPrinter to match; repeat calls would append to the same list again.
     */
    public void defaultPrinter() {
        arrayList.add("12");
        arrayList.add("2");
        spreferencePrinter.save(arrayList);
        spPrinter = String.valueOf(PrefMng.PRN_BIXOLON_SELECTED);

    }

}
