package aims7.ityadi.com.stats;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import aims7.ityadi.com.R;
import aims7.ityadi.com.TestApp;
import aims7.ityadi.com.activities.Dashboard;
import aims7.ityadi.com.databases.TableConsumer;
import aims7.ityadi.com.databases.TableVersionCode;
import aims7.ityadi.com.fragments.DefaultFragment;
import aims7.ityadi.com.fragments.ImportDataPartByPart;
import aims7.ityadi.com.fragments.SettingsFragment;
import aims7.ityadi.com.fragments.SimInformation;

import android.Manifest;
import android.app.Application;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import java.util.Collections;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

import stub.server.BillingServer;

/** Settings (options menu): the update link, "import all data", and the SIM rows it shares with SIM Information. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Runs after every test, also after one whose assertion failed, so no test leaves the billing
     * server running for the next.
     */
    @After
    public void tearDown() {
        BillingServer.stop();
    }

    /**
     * Opens Settings from the options menu, checks that it is the screen shown and returns its
     * view.
     */
    private static View settings(Dashboard dashboard) {
        dashboard.onOptionsItemSelected(new RoboMenuItem(R.id.menu_settings));
        assertEquals(SettingsFragment.class, TestApp.screen(dashboard).getClass());
        return TestApp.screen(dashboard).getView();
    }

    /** The app opened again with the stored session: a new Dashboard on its home screen. */
    private static Dashboard reopen() {
        // setup() takes the activity through create, start and resume, so it reads the stored
        // state afresh, as a relaunch would.
        return Robolectric.buildActivity(Dashboard.class).setup().get();
    }

    /** Taps "import all data" in Settings and waits until the full import has stored the server's version code. */
    private static void importAll(final Dashboard dashboard, final int serverVersion) {
        TestApp.click(settings(dashboard).findViewById(R.id.import_all_data));
        assertEquals(ImportDataPartByPart.class, TestApp.screen(dashboard).getClass());
        assertEquals(1, dashboard.importFromSettings);
        final View importScreen = TestApp.screen(dashboard).getView();
        // Waits for the finished screen and the stored staff version code together, because
        // callers read that code right after.
        TestApp.waitUntil("the full import", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return importScreen.findViewById(R.id.btnGoToDashboard).getVisibility() == View.VISIBLE
                        && new TableVersionCode(dashboard).getVersionCode("staff") == serverVersion;
            }
        });
    }

    @Test
    public void updateLinkShowsOnlyWhenTheServersVersionIsNewer() {
        final Dashboard dashboard = TestApp.dashboard(TestApp.ADMIN, TestApp.ADMIN_PASSWORD);
        // The full import pages by id: later pages hold rows updated before the last of page one.
        TestApp.addConsumers(1, 18, "2024-01-01 10:00");
        TestApp.addConsumers(19, 7, "2020-01-01 10:00");
        importAll(dashboard, dashboard.versionCode);
        // A separate wait: every server consumer, the older-stamped ones included, must end up in
        // the local table.
        TestApp.waitUntil("every consumer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Every read or change of the server state in these tests holds the BillingServer
                // class lock.
                synchronized (BillingServer.class) {
                    return new TableConsumer(dashboard).total() == BillingServer.state().getAsJsonArray("consumers").size();
                }
            }
        });
        // With the same version on both sides, the Settings of a newly opened Dashboard hides the
        // update row.
        assertEquals(View.GONE, settings(reopen()).findViewById(R.id.updateAppLl).getVisibility());

        synchronized (BillingServer.class) {
            // The server now offers a version one newer than the app's.
            BillingServer.state().getAsJsonObject("app_versions").getAsJsonObject("staff").addProperty("version_code", dashboard.versionCode + 1);
        }
        Dashboard again = reopen();
        // The import is awaited until it has stored the newer code.
        importAll(again, again.versionCode + 1);
        // Another relaunch, so Settings is built after the newer code is stored.
        View screen = settings(reopen());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.updateAppLl).getVisibility());
        TestApp.click(screen.findViewById(R.id.updateAppTv));
        assertEquals("Do you want to update AIMS7 App now ?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void simRowsForOneSimAndForNone() {
        Application app = RuntimeEnvironment.getApplication();
        // Without this permission the app cannot read the subscription list.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SubscriptionInfo sim = SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0)
                .setCarrierName("Grameenphone").setIccId("8988011234567890").buildSubscriptionInfo();
        // One active SIM: subscription 1 in slot 0.
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfoList(Collections.singletonList(sim));
        TelephonyManager telephonyManager = app.getSystemService(TelephonyManager.class);
        shadowOf(telephonyManager).setSubscriberId("470011234567890");
        // Subscription 1 gets the same manager, so the subscriber id set above is the one shown.
        shadowOf(telephonyManager).setTelephonyManagerForSubscriptionId(1, telephonyManager);

        Dashboard dashboard = TestApp.dashboard(TestApp.ADMIN, TestApp.ADMIN_PASSWORD);
        TestApp.click(DefaultFragment.nav_sim_information);
        assertEquals(SimInformation.class, TestApp.screen(dashboard).getClass());
        View screen = TestApp.screen(dashboard).getView();
        assertEquals("Grameenphone", text(screen, R.id.tvSim1Operator));
        assertEquals("470011234567890", text(screen, R.id.tvSim1Id));
        // With one SIM, SIM Information leaves its second row hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.sim1ContainerL2).getVisibility());
        screen = settings(dashboard);
        assertEquals("Grameenphone", text(screen, R.id.tvSim1Operator));
        assertEquals("470011234567890", text(screen, R.id.tvSim1Id));
        assertEquals(View.GONE, screen.findViewById(R.id.sim2ContainerRl).getVisibility());

        // No SIM: the system gives no subscription list at all.
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfoList(null);
        dashboard = reopen();
        TestApp.click(DefaultFragment.nav_sim_information);
        screen = TestApp.screen(dashboard).getView();
        assertEquals(View.GONE, screen.findViewById(R.id.sim1ContainerLl).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.sim1ContainerL2).getVisibility());
        screen = settings(dashboard);
        assertEquals(View.GONE, screen.findViewById(R.id.sim1ContainerRl).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.sim2ContainerRl).getVisibility());

        // The SIM is back but the phone-state permission is not given: it is asked for, no SIM row shows.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        // While this is false the shadow also refuses the subscription list.
        shadowOf(app.getSystemService(SubscriptionManager.class)).setReadPhoneStatePermission(false);
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfoList(Collections.singletonList(sim));
        dashboard = reopen();
        TestApp.click(DefaultFragment.nav_sim_information);
        screen = TestApp.screen(dashboard).getView();
        assertEquals(View.GONE, screen.findViewById(R.id.sim1ContainerLl).getVisibility());
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(dashboard).getLastRequestedPermission().requestedPermissions[0]);
        screen = settings(dashboard);
        assertEquals(View.GONE, screen.findViewById(R.id.sim1ContainerRl).getVisibility());
    }
}
