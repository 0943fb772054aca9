package aims7.ityadi.com.lib;

import aims7.ityadi.com.R;
import aims7.ityadi.com.activities.AuditPrintContent;
import aims7.ityadi.com.utils.SpdataForPrinter;
import aims7.ityadi.com.utils.SpreferencePrinter;
import aims7.ityadi.com.utils.Tools;
import aims7.ityadi.com.utils.printerFactory;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PipedOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A receipt printed through printerFactory.createPrnMng on Robolectric's Bluetooth shadows: the
 * bytes that reach the printer's socket, the printer saved for the next print, and nothing sent
 * while Bluetooth is off.
 */
@RunWith(RobolectricTestRunner.class)
public class PrinterTest {

    private static final String ADDRESS = "00:11:22:33:44:55";
    private static final String ESC_CENTRE_DOUBLE = "\u001Ba\u0001\u001D!\u0011";
    private static final String ESC_LEFT_NORMAL = "\u001Ba\u0000\u001D!\u0000";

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
    }

    private Application app;
    private BluetoothAdapter adapter;
    private PrinterSink printer;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        adapter = BluetoothAdapter.getDefaultAdapter();
        // The shadow device hands every caller the same socket, so this is the app's socket too.
        BluetoothSocket socket = adapter.getRemoteDevice(ADDRESS)
                .createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        printer = new PrinterSink();
        shadowOf(socket).setOutputStream(printer);
    }

    private static ArrayList<String> receipt() {
        return new ArrayList<>(Arrays.asList(
                "Acme Net", "12 Lake Road", "1001", "2024-05-01", "Rahim Uddin", "C-204",
                "Internet Service Provider (ISP)", "May 24", "500.0", "1000", "Karim", "", "Karim",
                "House 5", "1500", "800.0", "1000.0", "1500.0", "700.0", "01700000000", "Acme Group"));
    }

    /** Runs the main looper until the print job has shown its toast. */
    private void waitForPrintEnd() {
        ShadowPausedLooper mainLooper = Shadow.extract(Looper.getMainLooper());
        for (int i = 0; i < 100 && ShadowToast.shownToastCount() == 0; i++) {
            mainLooper.poll(100);
            mainLooper.idle();
        }
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void printsReceiptLinesAndSavesPrinter() {
        shadowOf(adapter).setEnabled(true);

        printerFactory.createPrnMng(app, ADDRESS, new AuditPrintContent(app, receipt()));
        waitForPrintEnd();

        String bytes = new String(printer.received.toByteArray(), StandardCharsets.ISO_8859_1);
        // Reset, then the company in double size, centred; the rest left-aligned in 30 columns.
        assertTrue(bytes.startsWith("\u001B@" + ESC_CENTRE_DOUBLE + "Acme Net\n"));
        assertTrue(bytes.contains(ESC_LEFT_NORMAL + "MR# 1001, Dated:2024-05-01\n"));
        assertTrue(bytes.contains(ESC_LEFT_NORMAL + "May 24 ISP Bill          800.0\n"));
        assertTrue(bytes.contains(ESC_LEFT_NORMAL + "Previous Dues            700.0\n"));
        assertTrue(bytes.contains(ESC_LEFT_NORMAL + "          Total         1500.0\n"));
        assertTrue(bytes.contains(ESC_LEFT_NORMAL + "          Paid Now       500.0\n"));
        assertTrue(bytes.contains(ESC_LEFT_NORMAL + "          Dues Now      1000.0\n"));
        assertEquals(app.getString(R.string.print_succ), ShadowToast.getTextOfLatestToast());

        SpdataForPrinter saved = new SpdataForPrinter(new SpreferencePrinter(app).retrive());
        assertEquals(ADDRESS, saved.getSpAddress());
        assertEquals("2", saved.getSpPrinter());
    }

    @Test
    public void bluetoothOffPrintsNothing() {
        shadowOf(adapter).setEnabled(false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        assertFalse(Tools.isBlueToothOn(activity));
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(activity).getNextStartedActivity().getAction());

        ShadowToast.reset();
        printerFactory.createPrnMng(app, ADDRESS, new AuditPrintContent(app, receipt()));
        waitForPrintEnd();

        assertEquals(0, printer.received.size());
        assertEquals(app.getString(R.string.print_error), ShadowToast.getTextOfLatestToast());
        assertEquals(0, new SpreferencePrinter(app).retrive().size());
    }
}
