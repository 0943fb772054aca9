package aims7.ityadi.com.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import aims7.ityadi.com.R;
import aims7.ityadi.com.TestApp;
import aims7.ityadi.com.activities.Dashboard;
import aims7.ityadi.com.fragments.ActiveConnectionsList;
import aims7.ityadi.com.fragments.DefaultFragment;
import aims7.ityadi.com.fragments.DeviceInterfaceList;
import aims7.ityadi.com.fragments.DeviceLogList;
import aims7.ityadi.com.fragments.Statistics;

import android.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpServer;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import stub.server.BillingServer;

/** Statistics from the options menu: the server's figures, "Not Found" in red, and the router lists its rows open. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    @After
    public void tearDown() {
        BillingServer.stop();
    }

    /**
     * Opens Statistics and returns one of its figures once the server's answer has been shown. The
     * label text comes with that answer.
     */
    private static TextView statistic(Dashboard dashboard, int id) {
        dashboard.onOptionsItemSelected(new RoboMenuItem(R.id.menu_statistics));
        final Statistics statistics = (Statistics) TestApp.screen(dashboard);
        final TextView label = (TextView) statistics.getView().findViewById(R.id.totalCustomersLabel);
        TestApp.waitUntil("the statistics", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return label.getText().toString().equals("Total Customers");
            }
        });
        return (TextView) statistics.getView().findViewById(id);
    }

    /** Taps a row of Statistics; the names the opened list shows once the router answers. */
    private static String rows(Dashboard dashboard, int row, Class<? extends Fragment> screen, int nameId) {
        // Each list is reached from Statistics, so Statistics is opened and loaded first.
        statistic(dashboard, R.id.totalCustomers);
        TestApp.click(TestApp.screen(dashboard).getView().findViewById(row));
        Fragment list = TestApp.screen(dashboard);
        assertEquals(screen, list.getClass());
        final ListView lv = (ListView) list.getView().findViewById(R.id.lv);
        TestApp.waitUntil(screen.getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A set adapter is taken to mean the router's rows have arrived.
                return lv.getAdapter() != null;
            }
        });
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Each row is built with no view to reuse, so rows beyond the visible area are read
            // too.
            names.append(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(nameId)).getText()).append(';');
        }
        return names.toString();
    }

    /**
     * The expected names, in the server's order and joined with ';' the same way as rows().
     */
    private static String routerNames(String section, String key) {
        StringBuilder names = new StringBuilder();
        synchronized (BillingServer.class) {
            for (JsonElement e : BillingServer.state().getAsJsonObject("router").getAsJsonArray(section)) {
                names.append(e.getAsJsonObject().get(key).getAsString()).append(';');
            }
        }
        return names.toString();
    }

    @Test
    public void figuresAreShownNotFoundInRedAndEachRouterListOpens() {
        Dashboard dashboard = TestApp.dashboard(TestApp.ADMIN, TestApp.ADMIN_PASSWORD);
        TextView totalCustomers = statistic(dashboard, R.id.totalCustomers);
        // Passing the text as the message shows it when it is not all digits.
        assertTrue(totalCustomers.getText().toString(), totalCustomers.getText().toString().matches("\\d+"));
        // A figure the server could count is not red.
        assertNotEquals(dashboard.getColor(R.color.red), totalCustomers.getCurrentTextColor());

        assertEquals(routerNames("active", "name"), rows(dashboard, R.id.activeConnectionsRl, ActiveConnectionsList.class, R.id.tvName));
        assertEquals(routerNames("interfaces", "name"), rows(dashboard, R.id.interfaceRl, DeviceInterfaceList.class, R.id.tvName));
        assertEquals(routerNames("log", "message"), rows(dashboard, R.id.logsRl, DeviceLogList.class, R.id.tv_message));

        // Figures the server cannot count (it no longer knows the staff member) are red.
        synchronized (BillingServer.class) {
            for (JsonElement staff : BillingServer.state().getAsJsonArray("staff")) {
                staff.getAsJsonObject().addProperty("staff_id", 0);
            }
        }
        TextView totalDues = statistic(dashboard, R.id.totalDues);
        assertEquals("Not Found", totalDues.getText().toString());
        assertEquals(dashboard.getColor(R.color.red), totalDues.getCurrentTextColor());

        // Left before the answer, with figures Not Found and then with a server in trouble.
        leftBeforeTheAnswer(dashboard);
        HttpServer failing = TestApp.failingServer();
        leftBeforeTheAnswer(dashboard);
        // Stopped at once, so the failing server does not outlive the test.
        failing.stop(0);
    }

    /** Opens Statistics and goes back home before the server answers; the answer changes nothing. */
    private static void leftBeforeTheAnswer(Dashboard dashboard) {
        dashboard.onOptionsItemSelected(new RoboMenuItem(R.id.menu_statistics));
        // Runs the pending transaction so Statistics is really on screen before Back, and really
        // gone before the wait.
        dashboard.getFragmentManager().executePendingTransactions();
        dashboard.onBackPressed();
        dashboard.getFragmentManager().executePendingTransactions();
        // Lets the late answer arrive while home is shown.
        TestApp.waitForReplies();
        assertEquals(DefaultFragment.class, TestApp.screen(dashboard).getClass());
    }

    @Test
    public void routerListsLeftBeforeTheRouterAnswers() {
        Dashboard dashboard = TestApp.dashboard(TestApp.ADMIN, TestApp.ADMIN_PASSWORD);
        // each list opened and left at once: its late reply finds no screen and is dropped
        for (int row : new int[] {R.id.activeConnectionsRl, R.id.interfaceRl, R.id.logsRl}) {
            statistic(dashboard, R.id.totalCustomers);
            TestApp.tapAndLeave(dashboard, TestApp.screen(dashboard).getView().findViewById(row));
            TestApp.waitForReplies();
            assertTrue(TestApp.screen(dashboard) instanceof DefaultFragment);
        }
    }
}
