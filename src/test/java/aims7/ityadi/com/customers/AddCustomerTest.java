package aims7.ityadi.com.customers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aims7.ityadi.com.R;
import aims7.ityadi.com.TestApp;
import aims7.ityadi.com.activities.Dashboard;
import aims7.ityadi.com.databases.TableConsumer;
import aims7.ityadi.com.databases.TableOfflineCustomer;
import aims7.ityadi.com.dbModels.OfflineCustomerModel;
import aims7.ityadi.com.fragments.AddCustomerDish;
import aims7.ityadi.com.fragments.AddCustomerIsp;
import aims7.ityadi.com.fragments.AddCustomerOther;
import aims7.ityadi.com.fragments.DefaultFragment;
import aims7.ityadi.com.fragments.OfflineCustomerList;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Calendar;
import java.util.concurrent.Callable;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stub.server.BillingServer;

/**
 * Adding customers from the Add Customer tile: online (sent, then re-imported), and offline
 * (incomplete or repeated refused; stored, listed, deleted, transferred).
 */
@RunWith(RobolectricTestRunner.class)
public class AddCustomerTest {

    /**
     * This is reassigned when deleting an offline customer reopens Dashboard.
     */
    private Dashboard dashboard;

    @Before
    public void signIn() {
        dashboard = TestApp.dashboard(TestApp.ADMIN, TestApp.ADMIN_PASSWORD);
    }

    @After
    public void stopServer() {
        BillingServer.stop();
    }

    @Test
    public void ispCustomerAddedOnlineIsInTheImportedConsumers() {
        TestApp.importData(dashboard);
        Fragment isp = openForm(R.id.addIspCustomer, AddCustomerIsp.class);
        // the first package (Home 5 Mbps, 500) is preselected; this month's bill is its price for
        // the days left, today included
        Calendar c = Calendar.getInstance();
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        String bill = String.valueOf(500 * (days - c.get(Calendar.DAY_OF_MONTH) + 1) / days);
        assertEquals(bill, text(isp.getView(), R.id.currentBillEt));

        fill(isp, "Nusrat Jahan", "N2001");
        TestApp.click(isp.getView().findViewById(R.id.addFl));
        TestApp.waitUntil("the new customer in the consumer table", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Nusrat Jahan".equals(new TableConsumer(dashboard).getCustomerName("N2001"));
            }
        });
        assertEquals("Customer Nusrat Jahan added with user ID N2001.", ShadowToast.getTextOfLatestToast());
        // The connection password travels in the request's body, not in the URL the app logs.
        assertFalse(TestApp.logged("AddCustomer").contains("pwN2001"));
        // the prorated bill is the invoice of the joining month
        String customerId = serverRow("consumers", "user_id", "N2001").get("customer_id").getAsString();
        assertEquals(bill, serverRow("invoices", "customer_id", customerId).get("invoice_amount").getAsString());
    }

    @Test
    public void ispCustomerStoredOfflineWithItsIdMacAndIpAndFormsLeftBeforeTheAnswer() {
        Fragment isp = openForm(R.id.addIspCustomer, AddCustomerIsp.class);
        fill(isp, "Nusrat Jahan", "N2001");
        type(isp.getView(), R.id.nidEt, "1990123456789");
        type(isp.getView(), R.id.macEt, "AA:BB:CC:DD:EE:01");
        type(isp.getView(), R.id.ipEt, "10.0.0.21");
        TestApp.click(isp.getView().findViewById(R.id.addOfflineFl));
        // Offline storing is immediate, so no wait is needed before reading the first stored row.
        OfflineCustomerModel stored = new TableOfflineCustomer(dashboard).getAll().get(0);
        assertEquals("1990123456789", stored.getNid());
        assertEquals("AA:BB:CC:DD:EE:01", stored.getMac());
        assertEquals("10.0.0.21", stored.getIp());

        // each form sent and left before the server answers
        isp = openForm(R.id.addIspCustomer, AddCustomerIsp.class);
        fill(isp, "Nusrat Jahan", "N2002");
        TestApp.tapAndLeave(dashboard, isp.getView().findViewById(R.id.addFl));
        TestApp.waitForReplies();
        Fragment other = openForm(R.id.addOtherCustomer, AddCustomerOther.class);
        fill(other, "Karim Traders", "O4001");
        // The joining month is picked from a dialog before the Other form is sent.
        TestApp.click(other.getView().findViewById(R.id.joining_monthTv));
        TestApp.click(ShadowDialog.getLatestDialog().findViewById(R.id.rbMarch));
        TestApp.tapAndLeave(dashboard, other.getView().findViewById(R.id.addFl));
        TestApp.waitForReplies();
        // the consumers are still imported again
        assertEquals("Karim Traders", new TableConsumer(dashboard).getCustomerName("O4001"));
    }

    @Test
    public void offlineCustomersRefusedWhenIncompleteOrRepeatedAndListedDeletedTransferred() {
        // an empty form is refused online and offline
        Fragment other = openForm(R.id.addOtherCustomer, AddCustomerOther.class);
        String required = dashboard.getString(R.string.err_all_required);
        TestApp.click(other.getView().findViewById(R.id.addFl));
        assertEquals(required, ShadowToast.getTextOfLatestToast());
        // Without the reset, the next assertion could pass on the toast from the online tap.
        ShadowToast.reset();
        TestApp.click(other.getView().findViewById(R.id.addOfflineFl));
        assertEquals(required, ShadowToast.getTextOfLatestToast());

        Fragment dish = openForm(R.id.addDishCustomer, AddCustomerDish.class);
        fill(dish, "Ruma Akter", "D3001");
        TestApp.click(dish.getView().findViewById(R.id.addOfflineFl));
        assertEquals("Offline Customer added successfully.", ShadowToast.getTextOfLatestToast());
        // the same user again is refused
        TestApp.click(dish.getView().findViewById(R.id.addOfflineFl));
        assertEquals("Error! D3001 already exist.", ShadowToast.getTextOfLatestToast());
        // fill() overwrites every required field, so the same form takes a second customer.
        fill(dish, "Kamal Roy", "D3002");
        TestApp.click(dish.getView().findViewById(R.id.addOfflineFl));
        assertEquals(2, new TableOfflineCustomer(dashboard).total());

        // the form opened again links to the stored list
        dish = openForm(R.id.addDishCustomer, AddCustomerDish.class);
        assertEquals(View.VISIBLE, dish.getView().findViewById(R.id.offlineLinkRl).getVisibility());
        TestApp.click(dish.getView().findViewById(R.id.offlineLinkRl));
        Fragment list = TestApp.screen(dashboard);
        assertTrue(list instanceof OfflineCustomerList);
        View row = row(list, 0);
        assertEquals("Ruma Akter", text(row, R.id.tvName));
        TestApp.click(row.findViewById(R.id.tvName));
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("D3001", ((TextView) details.findViewById(R.id.tvUser)).getText().toString());
        TestApp.click(details.findViewById(R.id.btn_close));

        // deleting the first reopens Dashboard on the list, which now holds the second only
        TestApp.click(row(list, 0).findViewById(R.id.ivDelete));
        TestApp.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
        // Robolectric does not launch started activities, so the new Dashboard is built here from
        // the recorded intent. Later lookups go through it.
        Intent again = shadowOf(dashboard).getNextStartedActivity();
        assertEquals("1", again.getStringExtra("OfflineCustomer"));
        dashboard = Robolectric.buildActivity(Dashboard.class, again).setup().get();
        list = TestApp.screen(dashboard);
        assertTrue(list instanceof OfflineCustomerList);
        assertEquals(1, ((ListView) list.getView().findViewById(R.id.lvList)).getAdapter().getCount());
        assertEquals("Kamal Roy", text(row(list, 0), R.id.tvName));

        TestApp.click(list.getView().findViewById(R.id.btn_transfer));
        TestApp.waitUntil("the transferred customer in the consumer table", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Kamal Roy".equals(new TableConsumer(dashboard).getCustomerName("D3002"));
            }
        });
        // A transfer empties the offline table. The deleted D3001 never reaches the server, so
        // serverRow finds nothing for it.
        assertEquals(0, new TableOfflineCustomer(dashboard).total());
        assertEquals("2", serverRow("consumers", "user_id", "D3002").get("customer_type").getAsString());
        assertEquals(null, serverRow("consumers", "user_id", "D3001"));
    }

    /** Taps the Add Customer tile, then the entry of one customer type, and returns its form. */
    private Fragment openForm(int entry, Class<? extends Fragment> form) {
        TestApp.click(DefaultFragment.nav_add_customer);
        View view = TestApp.screen(dashboard).getView().findViewById(entry);
        // This checks that the entry is offered, since a click in the test would go through even
        // on a hidden view.
        assertEquals(View.VISIBLE, view.getVisibility());
        TestApp.click(view);
        Fragment screen = TestApp.screen(dashboard);
        // This is an exact class match, so a subclass form would fail.
        assertEquals(form, screen.getClass());
        return screen;
    }

    /** Types the fields each form requires. */
    private static void fill(Fragment form, String name, String user) {
        View v = form.getView();
        type(v, R.id.nameEt, name);
        type(v, R.id.mobileEt, "01700000001");
        type(v, R.id.addressEt, "Road 4, Mirpur");
        type(v, R.id.userEt, user);
        // Each user gets its own password, "pw" plus the user ID, so a log check can look for that
        // one string.
        type(v, R.id.passwordEt, "pw" + user);
    }

    private static View row(Fragment list, int position) {
        ListView lv = (ListView) list.getView().findViewById(R.id.lvList);
        // The row is built with no view to reuse, so it reflects the adapter's data without any
        // layout.
        return lv.getAdapter().getView(position, null, lv);
    }

    static void type(View v, int id, String text) {
        ((TextView) v.findViewById(id)).setText(text);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * This takes the lock itself and returns null when no row matches, which the check for a
     * deleted customer relies on.
     */
    static JsonObject serverRow(String table, String key, String value) {
        synchronized (BillingServer.class) {
            for (JsonElement e : BillingServer.state().getAsJsonArray(table)) {
                if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }
}
