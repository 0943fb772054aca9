package aims7.ityadi.com.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aims7.ityadi.com.R;
import aims7.ityadi.com.TestApp;
import aims7.ityadi.com.activities.Dashboard;
import aims7.ityadi.com.databases.TableSms;
import aims7.ityadi.com.fragments.OfflineSmsList;
import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import stub.server.BillingServer;

/**
 * The offline mobile-banking SMS: importing them from the inbox, deleting one, uploading them
 * from the screen and when the network comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineSmsTest {

    /** The phone's SMS inbox (content://sms/inbox), newest first as the system gives it. */
    public static class Inbox extends ContentProvider {
        /**
         * Shared by every provider instance and every test; setUp clears and refills it, so each
         * test starts from the same four rows.
         */
        static final List<Object[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Throws a SecurityException when READ_SMS is denied, which is how the refusal test
            // reaches the app's "No Permission granted" path.
            getContext().enforceCallingOrSelfPermission(Manifest.permission.READ_SMS, "reading the SMS inbox");
            // These four columns are the ones the rows below fill, in this order.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "address", "date", "body"});
            for (Object[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private int mbBefore;

    @Before
    public void setUp() {
        // Dates are relative to now, so which rows count as recent does not depend on the day the
        // test runs.
        long now = System.currentTimeMillis();
        Inbox.rows.clear();
        Inbox.rows.add(new Object[]{4, "bKash", now - 600000L, "You have received Tk 750.00 from 01711000001. TrxID BK2002"});
        // Sent from a plain phone number, not a provider, so it is never expected on screen even
        // though it carries "Tk" and a TrxID.
        Inbox.rows.add(new Object[]{3, "01812345678", now - 1200000L, "See you at 5. Tk 20 TrxID XX1"});
        Inbox.rows.add(new Object[]{2, "NAGAD", now - 7200000L, "Money Received. Amount: Tk 300.00 Sender: 01911000002 TxnID: NG1001"});
        // 73 hours old, and it is never expected on screen, which puts it past the import's age
        // limit; the two rows above it are 10 minutes and 2 hours old.
        Inbox.rows.add(new Object[]{1, "bKash", now - 73 * 3600000L, "You have received Tk 100.00 from 01711000003. TrxID OLD0001"});
        Robolectric.buildContentProvider(Inbox.class).create("sms");
        // Granted by default; importWithoutTheSmsPermissionIsRefused denies it again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS);
    }

    @After
    public void tearDown() {
        // Stops the stub server after each test, so the next test starts without one.
        BillingServer.stop();
    }

    /** Signs in as admin, opens Offline SMS from the options menu and imports the inbox. */
    private Dashboard importedList() {
        Dashboard dashboard = TestApp.dashboard(TestApp.ADMIN, TestApp.ADMIN_PASSWORD);
        // Counted under the class lock, like every read of the server state here; uploaded() lists
        // only the rows added after this count.
        synchronized (BillingServer.class) {
            mbBefore = BillingServer.state().getAsJsonArray("mb_transactions").size();
        }
        dashboard.onOptionsItemSelected(new RoboMenuItem(R.id.menu_offline_sms));
        return importInbox(dashboard);
    }

    /** Taps "import from inbox" and returns the Dashboard it restarts. */
    private static Dashboard importInbox(Dashboard dashboard) {
        TestApp.click(list(dashboard).getView().findViewById(R.id.btn_import_from_inbox));
        return restarted(dashboard);
    }

    private static Dashboard restarted(Dashboard dashboard) {
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        // Importing and deleting both restart Dashboard with this extra; a missing extra fails
        // here rather than on a stale screen.
        assertTrue(next.hasExtra("SMS_DELETED"));
        // Robolectric only records the started intent, so the restarted Dashboard is built from it
        // by hand.
        return Robolectric.buildActivity(Dashboard.class, next).setup().get();
    }

    private static OfflineSmsList list(Dashboard dashboard) {
        return (OfflineSmsList) TestApp.screen(dashboard);
    }

    /** The rows the screen shows, as "sender: body", after its "Total : n" line. */
    private static List<String> shown(Dashboard dashboard) {
        View v = list(dashboard).getView();
        ListView lvList = (ListView) v.findViewById(R.id.lvList);
        List<String> out = new ArrayList<>();
        out.add(((TextView) v.findViewById(R.id.totalEt)).getText().toString());
        // The adapter is null while nothing is listed; the result is then just the total line.
        for (int i = 0; lvList.getAdapter() != null && i < lvList.getAdapter().getCount(); i++) {
            View row = lvList.getAdapter().getView(i, null, lvList);
            out.add(((TextView) row.findViewById(R.id.tvPhoneNumber)).getText() + ": "
                    + ((TextView) row.findViewById(R.id.tvBody)).getText());
        }
        return out;
    }

    /** Transaction ids of the mobile-banking SMS the server got since the sign-in, in arrival order. */
    private List<String> uploaded() {
        List<String> ids = new ArrayList<>();
        synchronized (BillingServer.class) {
            JsonArray mb = BillingServer.state().getAsJsonArray("mb_transactions");
            for (int i = mbBefore; i < mb.size(); i++) {
                JsonElement row = mb.get(i);
                // For example "NG1001/101": the transaction id, then the staff id of the signed-in
                // admin.
                ids.add(row.getAsJsonObject().get("transaction_id").getAsString() + "/"
                        + row.getAsJsonObject().get("staff_id").getAsString());
            }
        }
        return ids;
    }

    private void waitForUploads(final int count) {
        TestApp.waitUntil(count + " uploaded SMS", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // At least, not exactly, so the wait ends as soon as the expected rows are in;
                // callers then compare the full list.
                return uploaded().size() >= count;
            }
        });
    }

    private static final String BKASH = "bKash: You have received Tk 750.00 from 01711000001. TrxID BK2002";
    private static final String NAGAD = "NAGAD: Money Received. Amount: Tk 300.00 Sender: 01911000002 TxnID: NG1001";

    @Test
    public void importKeepsTheRecentProviderSmsOnceAndADeletedOneStaysDeleted() {
        Dashboard dashboard = importedList();
        // Newest first as the inbox gives them, and only the recent provider SMS.
        List<String> expected = Arrays.asList("Total : 2", BKASH, NAGAD);
        assertEquals(expected, shown(dashboard));
        // A second import of the same inbox adds no duplicates.
        dashboard = importInbox(dashboard);
        assertEquals(expected, shown(dashboard));

        ListView lvList = (ListView) list(dashboard).getView().findViewById(R.id.lvList);
        // Row 0 is the bKash SMS.
        TestApp.click(lvList.getAdapter().getView(0, null, lvList).findViewById(R.id.tvDelete));
        TestApp.click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("SMS Deleted Successfully.", ShadowToast.getTextOfLatestToast());
        dashboard = restarted(dashboard);
        assertEquals(Arrays.asList("Total : 1", NAGAD), shown(dashboard));
        // Importing again does not bring the deleted SMS back.
        assertEquals(Arrays.asList("Total : 1", NAGAD), shown(importInbox(dashboard)));
    }

    @Test
    public void importWithoutTheSmsPermissionIsRefused() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_SMS);
        Dashboard dashboard = TestApp.dashboard(TestApp.ADMIN, TestApp.ADMIN_PASSWORD);
        dashboard.onOptionsItemSelected(new RoboMenuItem(R.id.menu_offline_sms));
        TestApp.click(list(dashboard).getView().findViewById(R.id.btn_import_from_inbox));
        assertEquals("No Permission granted", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("Total : 0"), shown(dashboard));
    }

    @Test
    public void transferUploadsThemOldestFirstAndTheListEmpties() {
        Dashboard dashboard = importedList();
        TestApp.click(list(dashboard).getView().findViewById(R.id.btn_transfer));
        waitForUploads(2);
        // Oldest first: NAGAD, 2 hours old, goes up before bKash, 10 minutes old.
        assertEquals(Arrays.asList("NG1001/101", "BK2002/101"), uploaded());
        // The local rows are marked sent after the server has them, so this needs its own wait.
        TestApp.waitUntil("both marked sent", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return new TableSms(context).getAllPending().isEmpty();
            }
        });
        // Reopening the screen makes it read the table again.
        dashboard.onOptionsItemSelected(new RoboMenuItem(R.id.menu_offline_sms));
        assertEquals(Collections.singletonList("Total : 0"), shown(dashboard));
        assertEquals(View.GONE, list(dashboard).getView().findViewById(R.id.btn_transfer).getVisibility());
    }

    @Test
    public void transferWithoutConnectionIsRefused() {
        Dashboard dashboard = importedList();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        View transfer = list(dashboard).getView().findViewById(R.id.btn_transfer);
        TestApp.click(transfer);
        assertEquals("You do not have an active Internet connection.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, transfer.getVisibility());
        // The total line plus both rows: nothing was uploaded or cleared.
        assertEquals(3, shown(dashboard).size());
    }

    @Test
    public void connectivityBroadcastUploadsThePendingSmsAMinuteLater() {
        importedList();
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs the connectivity receiver, which posts the toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Net Connected", ShadowToast.getTextOfLatestToast());
        // One second short of the minute: the upload must not have started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals(0, uploaded().size());
        waitForUploads(2);
        assertEquals(Arrays.asList("NG1001/101", "BK2002/101"), uploaded());
    }
}
