package aims7.ityadi.com.print;

import aims7.ityadi.com.R;
import aims7.ityadi.com.TestApp;
import aims7.ityadi.com.activities.Dashboard;
import aims7.ityadi.com.activities.PrintActivity;
import aims7.ityadi.com.commonMethods.Method;
import aims7.ityadi.com.databases.TableConsumer;
import aims7.ityadi.com.databases.TableInvoiceInfo;
import aims7.ityadi.com.databases.TableTransaction;
import aims7.ityadi.com.dbModels.TransactionModel;
import aims7.ityadi.com.fragments.Audit;
import aims7.ityadi.com.fragments.DefaultFragment;
import aims7.ityadi.com.lib.DeviceListActivity;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PipedOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import stub.server.BillingServer;

/**
 * A payment collected offline, printed from Audit's print button on Robolectric's Bluetooth
 * printer: first through the device list, then straight to the saved printer.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintReceiptTest {

    private static final String ADDRESS = "00:11:22:33:44:55";
    private static final String LEFT = "\u001Ba\u0000\u001D!\u0000";

    /** The printer end of the socket: keeps every byte the app writes. */
    private static class PrinterSink extends PipedOutputStream {
        final ByteArrayOutputStream received = new ByteArrayOutputStream();

        @Override
        public void write(int b) {
            received.write(b);
        }

        @Override
        public void write(byte[] b, int off, int len) {
            received.write(b, off, len);
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }

        String text() {
            return new String(received.toByteArray(), StandardCharsets.ISO_8859_1);
        }
    }

    private Dashboard dashboard;
    private BluetoothAdapter adapter;
    private int transactionId;
    private double totalDues;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice printer = adapter.getRemoteDevice(ADDRESS);
        shadowOf(printer).setName("Receipt printer");
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));

        dashboard = TestApp.dashboard(TestApp.ADMIN, TestApp.ADMIN_PASSWORD);
        // The customers and invoices as the app's import stores them, then a payment of 300
        // collected offline for C1001.
        Method method = new Method(dashboard);
        method.ImportConsumer(dashboard.loginBy, dashboard.spAutoId, "NoTv");
        method.ImportInvoice(dashboard.loginBy, dashboard.spAutoId, "NoTv");
        TestApp.waitUntil("the imported customers and invoices", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return new TableConsumer(dashboard).total() > 0 && new TableInvoiceInfo(dashboard).total() > 0;
            }
        });
        TableTransaction tableTransaction = new TableTransaction(dashboard);
        tableTransaction.add(new TransactionModel(dashboard.spAutoId, "C1001", "300", "", "", method.now()));
        transactionId = tableTransaction.getAll().get(0).getId();
        totalDues = Double.parseDouble(new TableInvoiceInfo(dashboard).getRow("C1001").getTotal_dues());
    }

    @After
    public void tearDown() {
        BillingServer.stop();
    }

    /** A fresh printer socket for the next connection, with its bytes kept. */
    private PrinterSink newPrinterSocket() throws Exception {
        ShadowBluetoothDevice.reset();
        PrinterSink sink = new PrinterSink();
        shadowOf(adapter.getRemoteDevice(ADDRESS)
                .createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")))
                .setOutputStream(sink);
        return sink;
    }

    /** Taps the first offline row's print button on Audit, then the dialog's button. */
    private PrintActivity printFromAudit(Dashboard withAudit, int button) {
        Audit audit = (Audit) TestApp.screen(withAudit);
        ListView list = (ListView) audit.getView().findViewById(R.id.lvAuditList);
        TestApp.click(list.getAdapter().getView(0, null, list).findViewById(R.id.rlPrint));
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestApp.click(dialog.findViewById(button));
        Intent print = shadowOf(withAudit).getNextStartedActivity();
        assertEquals(PrintActivity.class.getName(), print.getComponent().getClassName());
        // Forget what the screens started before (Audit asks for the storage permission).
        while (shadowOf(withAudit).getNextStartedActivity() != null) {
        }
        ShadowToast.reset();
        return Robolectric.buildActivity(PrintActivity.class, print).setup().get();
    }

    /** The device list that PrintActivity opened: picks the printer and hands the result back. */
    private void choosePrinter(PrintActivity print) {
        ShadowActivity.IntentForResult pick = shadowOf(print).getNextStartedActivityForResult();
        assertEquals(DeviceListActivity.class.getName(), pick.intent.getComponent().getClassName());
        DeviceListActivity devices = Robolectric.buildActivity(DeviceListActivity.class, pick.intent).setup().get();
        ListView list = (ListView) devices.findViewById(R.id.lvPairedDevices);
        View item = list.getAdapter().getView(0, null, list);
        assertEquals("Receipt printer\n" + ADDRESS, ((TextView) item).getText().toString());
        list.performItemClick(item, 0, 0);
        assertTrue(devices.isFinishing());
        shadowOf(print).receiveResult(pick.intent, shadowOf(devices).getResultCode(), shadowOf(devices).getResultIntent());
    }

    private void waitForToast(final int text) {
        TestApp.waitUntil("the print's toast", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dashboard.getString(text).equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** After printing the app goes back to Audit. */
    private Dashboard backToAudit(PrintActivity print) {
        Intent back = shadowOf(print).getNextStartedActivity();
        assertEquals("1", back.getStringExtra("ReturnToAudit"));
        Dashboard next = Robolectric.buildActivity(Dashboard.class, back).setup().get();
        assertTrue(TestApp.screen(next) instanceof Audit);
        return next;
    }

    @Test
    public void printsThroughDeviceListThenStraightToSavedPrinter() throws Exception {
        shadowOf(adapter).setEnabled(true);
        PrinterSink printer = newPrinterSocket();
        TestApp.click(DefaultFragment.nav_audit);
        PrintActivity print = printFromAudit(dashboard, R.id.btn_print);
        choosePrinter(print);
        waitForToast(R.string.print_succ);

        String receipt = printer.text();
        assertTrue(receipt, receipt.startsWith("\u001B@\u001Ba\u0001\u001D!\u0011Dhaka Net Link\n"));
        assertTrue(receipt, receipt.contains(LEFT + "MR# " + transactionId + ", Dated:"));
        assertTrue(receipt, receipt.contains(LEFT + String.format("          Total%15s\n", totalDues)));
        assertTrue(receipt, receipt.contains(LEFT + "          Paid Now       300.0\n"));
        assertTrue(receipt, receipt.contains(LEFT + String.format("          Dues Now%12s\n", totalDues - 300)));

        // The second print goes straight to the saved printer: no device list.
        printer = newPrinterSocket();
        print = printFromAudit(backToAudit(print), R.id.btn_print);
        assertEquals(Dashboard.class.getName(), shadowOf(print).peekNextStartedActivity().getComponent().getClassName());
        waitForToast(R.string.print_succ);
        assertEquals(receipt, printer.text());
        Dashboard audit = backToAudit(print);

        // Change Printer forgets it and asks for a device again.
        newPrinterSocket();
        print = printFromAudit(audit, R.id.btnChangePrinter);
        choosePrinter(print);
        waitForToast(R.string.print_succ);
    }
}
