package aims7.ityadi.com.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import aims7.ityadi.com.R;
import aims7.ityadi.com.TestApp;
import aims7.ityadi.com.activities.Dashboard;
import aims7.ityadi.com.fragments.DefaultFragment;
import aims7.ityadi.com.fragments.MbSettlement;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.BillingServer;

/** The Mobile Banking Settlement tile: today's unsettled payment settled against a consumer, then listed as settled. */
@RunWith(RobolectricTestRunner.class)
public class MbSettlementTest {

    @After
    public void tearDown() {
        BillingServer.stop();
    }

    /** Taps a tab and waits for its answer: the list, or the "not found" text. */
    private static ListView tab(final View screen, int tab) {
        // Looked up before the click, because the wait below polls these same views.
        final TextView tvError = (TextView) screen.findViewById(R.id.tvError);
        final ListView lvList = (ListView) screen.findViewById(R.id.lvList);
        TestApp.click(screen.findViewById(tab));
        TestApp.waitUntil("the mobile banking list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list gets an adapter only when rows come back; otherwise tvError shows
                // "Record not found".
                return lvList.getAdapter() != null || tvError.getText().toString().equals("Record not found");
            }
        });
        return lvList;
    }

    @Test
    public void paymentIsSettledAgainstAConsumerAndThenListedAsSettled() {
        final Dashboard dashboard = TestApp.dashboard(TestApp.ADMIN, TestApp.ADMIN_PASSWORD);
        // The consumer search reads the consumers the import stores.
        TestApp.importData(dashboard);

        TestApp.click(DefaultFragment.nav_mb_settlement);
        assertEquals(MbSettlement.class, TestApp.screen(dashboard).getClass());
        View screen = TestApp.screen(dashboard).getView();
        // Today's one unsettled payment: bKash TrxID 9AB3CD41EF, Tk 500 from Sohel Rana's mobile.
        ListView unsettled = tab(screen, R.id.rlInvalid);
        assertEquals(1, unsettled.getAdapter().getCount());
        View row = unsettled.getAdapter().getView(0, null, unsettled);
        assertTrue(((TextView) row.findViewById(R.id.tvSender)).getText().toString().contains("bKash 9AB3CD41EF"));

        TestApp.click(row.findViewById(R.id.ivSettlement));
        EditText search = (EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.etCustomerNameUserId);
        // The text is set first, then the last letter is sent as a real key down and up, so the
        // search also gets the key events and completes "Sohel".
        search.setText("Sohe");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_L));
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_L));
        ListView consumers = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.lvConsumerList);
        assertEquals(1, consumers.getAdapter().getCount());
        // Picking the consumer opens the verification dialog.
        TestApp.click(consumers.getAdapter().getView(0, null, consumers).findViewById(R.id.tvName));

        Dialog verify = ShadowDialog.getLatestDialog();
        assertEquals("Sohel Rana", ((TextView) verify.findViewById(R.id.tvCustomerName)).getText().toString());
        TestApp.click(verify.findViewById(R.id.btn_settlement));
        // The settlement goes to the server; only the toast shows that it is done.
        TestApp.waitUntil("the settlement", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Tk 500 settled to Sohel Rana.".equals(ShadowToast.getTextOfLatestToast());
            }
        });

        ListView settled = tab(screen, R.id.rlValid);
        assertEquals(1, settled.getAdapter().getCount());
        View settledRow = settled.getAdapter().getView(0, null, settled);
        assertTrue(((TextView) settledRow.findViewById(R.id.tvSender)).getText().toString().contains("9AB3CD41EF"));
        assertTrue(((TextView) settledRow.findViewById(R.id.tvCustomer)).getText().toString().startsWith("Sohel Rana"));
        // A settled row offers no settle button.
        assertEquals(View.GONE, settledRow.findViewById(R.id.ivSettlement).getVisibility());
        // With the one payment settled, the unsettled tab shows "Record not found" and no adapter.
        assertEquals(null, tab(screen, R.id.rlInvalid).getAdapter());
    }
}
