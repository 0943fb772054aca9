package aims7.ityadi.com.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aims7.ityadi.com.R;
import aims7.ityadi.com.TestApp;
import aims7.ityadi.com.activities.Dashboard;
import aims7.ityadi.com.databases.TableArea;
import aims7.ityadi.com.databases.TableConsumer;
import aims7.ityadi.com.databases.TableDesignation;
import aims7.ityadi.com.databases.TableDevice;
import aims7.ityadi.com.databases.TableInvoiceInfo;
import aims7.ityadi.com.databases.TablePackage;
import aims7.ityadi.com.databases.TableReference;
import aims7.ityadi.com.databases.TableStaffInfo;
import aims7.ityadi.com.databases.TableTransaction;
import aims7.ityadi.com.dbModels.TransactionModel;
import aims7.ityadi.com.fragments.ConsumerList;
import aims7.ityadi.com.fragments.DefaultFragment;
import aims7.ityadi.com.fragments.ImportDataPartByPart;
import aims7.ityadi.com.fragments.InvoiceManually;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.integration.android.IntentIntegrator;
import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.BillingServer;

/**
 * Staff collection from the Dashboard tiles against the billing-server stand-in: the import, the
 * consumer list, the search, and payments by search and by a scanned code.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {

    /**
     * Set by each test; local() reads its tables through it.
     */
    private Dashboard dashboard;

    @After
    public void tearDown() {
        BillingServer.stop();
    }

    /** The rows of each import table the admin sees on the server, in the order of local(). */
    private static int[] serverRows() {
        synchronized (BillingServer.class) {
            JsonObject s = BillingServer.state();
            // A customer with several invoices counts once, to match the local invoice table's
            // count.
            Set<String> invoiced = new HashSet<String>();
            for (JsonElement i : s.getAsJsonArray("invoices")) {
                invoiced.add(i.getAsJsonObject().get("customer_id").getAsString());
            }
            // The order must match local() item by item; index 5 is the consumers.
            return new int[]{s.getAsJsonArray("areas").size(), s.getAsJsonArray("packages").size(),
                    s.getAsJsonArray("designations").size(), s.getAsJsonArray("staff").size(),
                    s.getAsJsonArray("references").size(), s.getAsJsonArray("consumers").size(), invoiced.size(),
                    s.getAsJsonArray("devices").size()};
        }
    }

    private int[] local() {
        return new int[]{new TableArea(dashboard).total(), new TablePackage(dashboard).total(),
                new TableDesignation(dashboard).total(), new TableStaffInfo(dashboard).total(),
                new TableReference(dashboard).total(), new TableConsumer(dashboard).total(),
                new TableInvoiceInfo(dashboard).total(), new TableDevice(dashboard).total()};
    }

    /** Taps the import tile and waits until the screen offers "Go to dashboard". */
    private View importData() {
        TestApp.click(DefaultFragment.nav_import_data);
        final View v = ((ImportDataPartByPart) TestApp.screen(dashboard)).getView();
        TestApp.waitUntil("the import to finish", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return v.findViewById(R.id.btnGoToDashboard).getVisibility() == View.VISIBLE;
            }
        });
        return v;
    }

    private void waitForAllRows() {
        TestApp.waitUntil("every table to hold the server's rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Keeps waiting while any table is short, for up to 60 s.
                return Arrays.equals(serverRows(), local());
            }
        });
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void importFillsEveryTablePageByPageAndAgainOnlyWhatIsNew() {
        dashboard = TestApp.dashboard(TestApp.ADMIN, TestApp.ADMIN_PASSWORD);
        // Adds P101 to P125, updated from 2024-01-01 10:00:01 to 10:00:25.
        TestApp.addConsumers(1, 25, "2024-01-01 10:00");
        View v = importData();
        assertEquals(dashboard.getString(R.string.downloaded), text(v, R.id.tvMsg));
        // serverRows()[5] is the server's consumer count.
        assertEquals(String.valueOf(serverRows()[5]), text(v, R.id.tvCustomerCount));
        // Done shows before the device table's turn (7 s in); its page is stored after leaving.
        TestApp.click(v.findViewById(R.id.btnGoToDashboard));
        assertEquals(DefaultFragment.class, TestApp.screen(dashboard).getClass());
        // The device rows are stored after the screen is left, so the wait comes after leaving.
        waitForAllRows();

        // Again: only a consumer added since comes, though one changed after it sorts last; the
        // other tables answer with the rows they hold.
        String tomorrow = LocalDateTime.now().plusDays(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
        // P126 gets tomorrow's stamp with ":26", later than anything already imported.
        TestApp.addConsumers(26, 1, tomorrow);
        synchronized (BillingServer.class) {
            // ":59" puts C1004 after P126 when sorted by update time.
            consumers("user_id", "C1004").get(0).addProperty("updated_at", tomorrow + ":59");
        }
        v = importData();
        waitForAllRows();
        // After the second import, the offline total matches the server's consumer count again.
        assertEquals(String.valueOf(serverRows()[5]), text(v, R.id.tvCustomerTotalOffline));
    }

    @Test
    public void importFromAServerInTroubleStopsItsSpinnersAndMayBeLeft() {
        dashboard = TestApp.dashboard(TestApp.ADMIN, TestApp.ADMIN_PASSWORD);
        // Started before the tile is tapped, so every page of the import gets the 500.
        HttpServer failing = TestApp.failingServer();
        // Every page answered 500 with no body: each table's spinner stops, none is ticked.
        TestApp.click(DefaultFragment.nav_import_data);
        View v = TestApp.screen(dashboard).getView();
        // Eight seconds of looper time passes the device table's start at 7 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        TestApp.waitForReplies();
        for (int id : new int[]{R.id.ivLoadingArea, R.id.ivLoadingPackage, R.id.ivLoadingDesignation,
                R.id.ivLoadingStaff, R.id.ivLoadingCustomer, R.id.ivLoadingInvoice, R.id.ivStatusCustomer}) {
            assertEquals(View.INVISIBLE, v.findViewById(id).getVisibility());
        }
        assertEquals(View.INVISIBLE, v.findViewById(R.id.btnGoToDashboard).getVisibility());

        // Left at once: the answers and the delayed table starts come to a screen no longer shown.
        dashboard.onBackPressed();
        // screen() idles the looper, so the back step is committed before the tile is tapped
        // again.
        TestApp.screen(dashboard);
        TestApp.tapAndLeave(dashboard, DefaultFragment.nav_import_data);
        // Lets the delayed table starts come due after the screen was left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        TestApp.waitForReplies();
        assertEquals(DefaultFragment.class, TestApp.screen(dashboard).getClass());
        failing.stop(0);
    }

    /** The server's consumers whose field has the value. */
    private static List<JsonObject> consumers(String field, String value) {
        synchronized (BillingServer.class) {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonElement e : BillingServer.state().getAsJsonArray("consumers")) {
                if (e.getAsJsonObject().get(field).getAsString().equals(value)) out.add(e.getAsJsonObject());
            }
            return out;
        }
    }

    /** A consumer's account on the server: {total dues, current invoice's due, total paid}. */
    private static long[] account(JsonObject consumer) {
        synchronized (BillingServer.class) {
            long[] a = new long[3];
            // "" sorts before any month, so the first invoice always sets the latest one.
            String latest = "";
            for (JsonElement e : BillingServer.state().getAsJsonArray("invoices")) {
                JsonObject i = e.getAsJsonObject();
                // Compares the JSON values, so both customer_id fields must have the same JSON
                // type.
                if (!i.get("customer_id").equals(consumer.get("customer_id"))) continue;
                // getAsLong needs whole amounts.
                long amount = i.get("invoice_amount").getAsLong(), paid = i.get("paid_amount").getAsLong();
                a[0] += amount - paid;
                a[2] += paid;
                // Months are compared as strings, which needs a sortable form; with >=, the later
                // of two equal months wins.
                if (i.get("month").getAsString().compareTo(latest) >= 0) {
                    latest = i.get("month").getAsString();
                    a[1] = amount - paid;
                }
            }
            return a;
        }
    }

    @Test
    public void consumerListFiltersByAreaAndPaidOrDuesWithTotals() {
        dashboard = TestApp.dashboard(TestApp.ADMIN, TestApp.ADMIN_PASSWORD);
        // Before any import there is no area to pick, and a search finds nothing.
        TestApp.click(DefaultFragment.nav_consumer_list);
        View v = TestApp.screen(dashboard).getView();
        TestApp.click(v.findViewById(R.id.btnSearch));
        assertEquals(View.VISIBLE, v.findViewById(R.id.tvErr).getVisibility());

        importData();
        waitForAllRows();
        TestApp.click(DefaultFragment.nav_consumer_list);
        assertEquals(ConsumerList.class, TestApp.screen(dashboard).getClass());
        v = TestApp.screen(dashboard).getView();
        Spinner area = (Spinner) v.findViewById(R.id.spinnerArea);
        Spinner mode = (Spinner) v.findViewById(R.id.spinnerPaymentDues);
        ListView list = (ListView) v.findViewById(R.id.lvConsumerList);
        // Position 0 is the "Area" prompt, not an area.
        assertEquals("Area", area.getItemAtPosition(0));
        for (int i = 0; i < area.getCount(); i++) {
            if ("Uttara".equals(area.getItemAtPosition(i))) area.setSelection(i);
        }
        long dues = 0, paid = 0, most = 0;
        int owing = 0, paying = 0;
        JsonObject top = null;
        for (JsonObject c : consumers("area", "Uttara")) {
            long[] a = account(c);
            dues += a[0];
            paid += a[2];
            owing += a[0] > 0 ? 1 : 0;
            paying += a[2] > 0 ? 1 : 0;
            if (a[0] > most) {
                most = a[0];
                top = c;
            }
        }

        // Position 2 lists consumers with dues; position 1, below, lists consumers who paid.
        mode.setSelection(2);
        TestApp.click(v.findViewById(R.id.btnSearch));
        assertEquals(owing, list.getAdapter().getCount());
        assertEquals("Dues : " + dues, text(v, R.id.tvDues));
        // In dues mode the paid label is empty.
        assertEquals("", text(v, R.id.tvPaid));
        // Highest dues first; a row opens the payment, call and SMS choice for its consumer.
        TestApp.click(list.getAdapter().getView(0, null, list).findViewById(R.id.tvName_mobile));
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(top.get("user_id").getAsString(), shadowOf(choice).getTitle().toString());
        // Item 1 of the choice is the call, which starts a tel: intent with the consumer's mobile
        // number.
        shadowOf(choice).clickOnItem(1);
        assertEquals("tel:" + top.get("mobile").getAsString(), shadowOf(dashboard).getNextStartedActivity().getDataString());

        mode.setSelection(1);
        TestApp.click(v.findViewById(R.id.btnSearch));
        assertEquals(paying, list.getAdapter().getCount());
        assertEquals("Paid : " + paid, text(v, R.id.tvPaid));
        assertEquals("", text(v, R.id.tvDues));
    }

    /** Puts text in the search field and lets a key press reach it. */
    private static void type(EditText et, String text) {
        et.setText(text);
        // setText alone starts no search; the key-up event is what the field reacts to.
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
    }

    /** Taps the QR tile and hands back the code the scanner app read; gives the screen then shown. */
    private View scan(String code) {
        TestApp.click(DefaultFragment.nav_invoice_qr);
        ShadowActivity.IntentForResult started = shadowOf(dashboard).getNextStartedActivityForResult();
        // The request code must be IntentIntegrator's, or the result would not be taken as a scan.
        assertEquals(IntentIntegrator.REQUEST_CODE, started.requestCode);
        // "SCAN_RESULT" and "SCAN_RESULT_FORMAT" are the extras IntentIntegrator reads the code
        // and format from.
        Intent result = new Intent().putExtra("SCAN_RESULT", code).putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
        shadowOf(dashboard).receiveResult(started.intent, Activity.RESULT_OK, result);
        return TestApp.screen(dashboard).getView();
    }

    /** Taps a pay button and answers Yes. */
    private static void pay(View button) {
        TestApp.click(button);
        TestApp.click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void searchAndScanTakeOnePaymentPerCustomer() {
        dashboard = TestApp.dashboard(TestApp.ADMIN, TestApp.ADMIN_PASSWORD);
        importData();
        waitForAllRows();

        TestApp.click(DefaultFragment.nav_invoice_manually);
        assertEquals(InvoiceManually.class, TestApp.screen(dashboard).getClass());
        View v = TestApp.screen(dashboard).getView();
        EditText search = (EditText) v.findViewById(R.id.etCustomerNameUserId);
        ListView list = (ListView) v.findViewById(R.id.lvConsumerList);
        type(search, "zzq");
        assertEquals(dashboard.getString(R.string.record_not_found), ShadowToast.getTextOfLatestToast());
        // With no match, no adapter is set.
        assertNull(list.getAdapter());
        type(search, "Rina");
        assertEquals("Matched 1", text(v, R.id.tvMatch));
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(text(row, R.id.tvName).contains("C1004"));

        // By search: the row, Payment, then the current due.
        TestApp.click(row.findViewById(R.id.tvName));
        // Item 0 of the choice is Payment.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        View pay = TestApp.screen(dashboard).getView();
        long[] a = account(consumers("user_id", "C1004").get(0));
        assertEquals(String.valueOf(a[0]), text(pay, R.id.tvTotal));
        // The previous dues are the total dues less the current invoice's due.
        assertEquals(String.valueOf(a[0] - a[1]), text(pay, R.id.tvPreviousDues));
        assertEquals(String.valueOf(a[1]), text(pay, R.id.btnPaidCurrent));
        pay(pay.findViewById(R.id.btnPaidCurrent));
        assertEquals("Offline transaction for C1004 submitted.", ShadowToast.getTextOfLatestToast());
        assertEquals(DefaultFragment.class, TestApp.screen(dashboard).getClass());

        // By a scanned code (a scanner app is installed): an amount with remarks.
        ResolveInfo scanner = new ResolveInfo();
        scanner.activityInfo = new ActivityInfo();
        // Without a matching app installed, IntentIntegrator asks to install a scanner instead of
        // starting the scan.
        scanner.activityInfo.packageName = "com.google.zxing.client.android";
        scanner.activityInfo.name = "com.google.zxing.client.android.CaptureActivity";
        shadowOf(dashboard.getPackageManager()).addResolveInfoForIntent(
                new Intent("com.google.zxing.client.android.SCAN").addCategory(Intent.CATEGORY_DEFAULT), scanner);
        pay = scan("C1005");
        assertTrue(text(pay, R.id.tvCustomerName).startsWith("Sohel Rana"));
        // No amount, or zero, is no payment: refused before the confirmation.
        for (String none : new String[]{"", "0"}) {
            ((EditText) pay.findViewById(R.id.etPaidNow)).setText(none);
            TestApp.click(pay.findViewById(R.id.btnPaidNow));
            // Both the empty amount and 0 get this toast, and no dialog opens.
            assertEquals("Amount is required.", ShadowToast.getTextOfLatestToast());
        }
        ((EditText) pay.findViewById(R.id.etPaidNow)).setText("700");
        ((EditText) pay.findViewById(R.id.etRemarks)).setText("cash at door");
        pay(pay.findViewById(R.id.btnPaidNow));
        assertEquals(DefaultFragment.class, TestApp.screen(dashboard).getClass());

        // A second payment for the same customer is refused.
        pay(scan("C1004").findViewById(R.id.btnPaidNow));
        assertEquals("Error! C1004 already exist.", ShadowToast.getTextOfLatestToast());

        List<TransactionModel> stored = new TableTransaction(dashboard).getAll();
        // The refused second payment was not stored.
        assertEquals(2, stored.size());
        assertEquals(Arrays.asList("C1004", String.valueOf(a[1]), "-"),
                Arrays.asList(stored.get(0).getCustomer_id(), stored.get(0).getAmount(), stored.get(0).getRemarks()));
        // A payment made from a scan stores "-" as its invoice id.
        assertEquals(Arrays.asList("C1005", "700", "cash at door", "-"), Arrays.asList(stored.get(1).getCustomer_id(),
                stored.get(1).getAmount(), stored.get(1).getRemarks(), stored.get(1).getInvoice_id()));

        // A code of no stored consumer gives a screen with no customer, whose status button asks to make it Active.
        pay = scan("X999");
        // No consumer is found, so the name shows as "null" and the status as Inactive.
        assertEquals("null (Inactive)", text(pay, R.id.tvCustomerName));
        TestApp.click(pay.findViewById(R.id.tvChangeStatus));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Change Status", shadowOf(ask).getTitle().toString());
        assertEquals("Do you want to make it Active.", shadowOf(ask).getMessage().toString());

        // A status change answered after the screen is left (the server held till then): the answer still shows.
        TestApp.click(scan("C1005").findViewById(R.id.tvChangeStatus));
        // The lock holds back the server's reply until the screen has been left. It is released
        // before waitForReplies, which needs that reply to come.
        synchronized (BillingServer.class) {
            TestApp.click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
            dashboard.onBackPressed();
            TestApp.screen(dashboard);
        }
        TestApp.waitForReplies();
        assertEquals("Sohel Rana is now Inactive.", ShadowToast.getTextOfLatestToast());
    }
}
