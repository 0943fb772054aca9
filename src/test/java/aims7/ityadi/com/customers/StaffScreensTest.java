package aims7.ityadi.com.customers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static aims7.ityadi.com.customers.AddCustomerTest.serverRow;
import static aims7.ityadi.com.customers.AddCustomerTest.text;
import static aims7.ityadi.com.customers.AddCustomerTest.type;
import static org.robolectric.Shadows.shadowOf;

import aims7.ityadi.com.R;
import aims7.ityadi.com.TestApp;
import aims7.ityadi.com.activities.Dashboard;
import aims7.ityadi.com.databases.TableArea;
import aims7.ityadi.com.databases.TableDevice;
import aims7.ityadi.com.fragments.DefaultFragment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stub.server.BillingServer;

/**
 * The admin's set-up screens: a lead, a staff member, an area and a package each reach the
 * server; a device command is run and the device list is imported again.
 */
@RunWith(RobolectricTestRunner.class)
public class StaffScreensTest {

    /**
     * Each test signs in afresh as the admin, so no test sees another's screens.
     */
    private Dashboard dashboard;

    @Before
    public void signIn() {
        dashboard = TestApp.dashboard(TestApp.ADMIN, TestApp.ADMIN_PASSWORD);
    }

    @After
    public void stopServer() {
        // Runs after every test, even one that failed partway, so the stub server never carries
        // over.
        BillingServer.stop();
    }

    @Test
    public void leadStaffAreaAndPackageAreAcceptedByTheServer() {
        TestApp.importData(dashboard);

        View lead = open(DefaultFragment.nav_probable_customer);
        ViewGroup types = (ViewGroup) lead.findViewById(R.id.customer_typell);
        // The type options are this group's children. Only the one labelled "Dish" is clicked.
        // With no match, nothing is ticked and the customerType assertion below fails.
        for (int i = 0; i < types.getChildCount(); i++) {
            if (((TextView) types.getChildAt(i)).getText().toString().equals("Dish")) {
                TestApp.click(types.getChildAt(i));
            }
        }
        type(lead, R.id.nameEt, "Selim Reza");
        type(lead, R.id.mobileEt, "01900000009");
        type(lead, R.id.addressEt, "Uttara 7");
        send(lead.findViewById(R.id.btn_add), "Probable customer Selim Reza added.");
        // the ticked type goes with it; the profession, never picked, goes as none
        assertEquals("2", serverRow("probable_customers", "name", "Selim Reza").get("customerType").getAsString());
        assertEquals("", serverRow("probable_customers", "name", "Selim Reza").get("profession").getAsString());
        // Sent again and left before the answer: the answer still shows, over the home screen.
        ShadowToast.reset();
        TestApp.tapAndLeave(dashboard, lead.findViewById(R.id.btn_add));
        TestApp.waitForReplies();
        // The toast was reset just above, so this can only be the second send's answer.
        assertEquals("Probable customer Selim Reza added.", ShadowToast.getTextOfLatestToast());

        View staff = open(DefaultFragment.nav_staff);
        // reset first: it puts back the default dates, which nothing else sets
        TestApp.click(staff.findViewById(R.id.refreshFl));
        fillStaff(staff);
        select(staff, R.id.designationSp, "Bill Collector");
        select(staff, R.id.areaSp, "Mirpur");
        send(staff.findViewById(R.id.addFl), "Staff Tariq Aziz added.");
        JsonObject member = serverRow("staff", "name", "Tariq Aziz");
        // The server row holds the picked designation and area as these values, not as the spinner
        // text. app_menu is only checked to contain one entry.
        assertEquals("2", member.get("designation").getAsString());
        assertEquals("3", member.get("area_id").getAsString());
        assertTrue(member.get("app_menu").getAsString().contains("Regular Collection"));

        View area = open(DefaultFragment.nav_area);
        type(area, R.id.nameEt, "Banani");
        send(area.findViewById(R.id.addFl), "Area Banani added.");
        // the area list is imported again
        TestApp.waitUntil("Banani in the area table", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return new TableArea(dashboard).getAll("name").contains("Banani");
            }
        });

        View pkg = open(DefaultFragment.nav_package);
        type(pkg, R.id.nameEt, "Home 30 Mbps");
        select(pkg, R.id.package_limitSp, "30");
        type(pkg, R.id.priceEt, "1200");
        send(pkg.findViewById(R.id.addFl), "Package Home 30 Mbps added.");
        JsonObject added = serverRow("packages", "name", "Home 30 Mbps");
        assertEquals("30", added.get("limit").getAsString());
        assertEquals(1200, added.get("price").getAsInt());
        // Another with no limit picked, left before the answer: it goes with no limit, not with the
        // prompt's text, and the answer still shows.
        pkg = open(DefaultFragment.nav_package);
        // Lets the fresh screen's spinner report its starting selection first, as in select below,
        // so the prompt is what stays picked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        type(pkg, R.id.nameEt, "Home 8 Mbps");
        type(pkg, R.id.priceEt, "600");
        ShadowToast.reset();
        TestApp.tapAndLeave(dashboard, pkg.findViewById(R.id.addFl));
        TestApp.waitForReplies();
        assertEquals("Package Home 8 Mbps added.", ShadowToast.getTextOfLatestToast());
        // An empty limit is what the server keeps when no limit was chosen.
        assertEquals("", serverRow("packages", "name", "Home 8 Mbps").get("limit").getAsString());
    }

    @Test
    public void staffAndAreaBeforeImportLeftBeforeTheAnswerAndWithAServerInTrouble() {
        // no designation or area before the first import: the staff form is refused
        View staff = open(DefaultFragment.nav_staff);
        // Only the fields and radio buttons are filled; no spinner item is picked.
        fillStaff(staff);
        TestApp.click(staff.findViewById(R.id.addFl));
        assertEquals("All fields are required", ShadowToast.getTextOfLatestToast());

        // each form left before the server answers
        TestApp.importData(dashboard);
        staff = open(DefaultFragment.nav_staff);
        fillStaff(staff);
        select(staff, R.id.designationSp, "Bill Collector");
        TestApp.tapAndLeave(dashboard, staff.findViewById(R.id.addFl));
        // Nothing is asserted here; the replies only have to land on a screen already left without
        // breaking anything.
        TestApp.waitForReplies();
        View area = open(DefaultFragment.nav_area);
        type(area, R.id.nameEt, "Banani");
        TestApp.tapAndLeave(dashboard, area.findViewById(R.id.addFl));
        TestApp.waitForReplies();

        // a server in trouble: its status is told and the dialog closes
        HttpServer failing = TestApp.failingServer();
        staff = open(DefaultFragment.nav_staff);
        fillStaff(staff);
        select(staff, R.id.designationSp, "Bill Collector");
        // send matches the toast's end, so the "500" prefix before the message is allowed.
        send(staff.findViewById(R.id.addFl), "500 Server is not responding.");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        area = open(DefaultFragment.nav_area);
        type(area, R.id.nameEt, "Gulshan");
        TestApp.click(area.findViewById(R.id.addFl));
        TestApp.waitForReplies();
        // showedToast looks at every toast since the last reset, not only the latest.
        assertTrue(ShadowToast.showedToast("500 Server is not responding."));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        failing.stop(0);
    }

    @Test
    public void deviceCommandIsSentAndTheDeviceListImportedAgain() {
        // Left within the three seconds the form waits for the device import: nothing breaks.
        TestApp.click(DefaultFragment.nav_update_device);
        // Leaves at once; idling the three seconds then lets the delayed device import run with
        // the screen gone.
        dashboard.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TestApp.waitForReplies();

        TestApp.click(DefaultFragment.nav_update_device);
        final View device = TestApp.screen(dashboard).getView();
        final Spinner ipSp = (Spinner) device.findViewById(R.id.ipSp);
        // the devices are imported first; the form fills from the first one
        TestApp.waitUntil("the device form", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter is null until the import fills it; two devices are expected.
                return ipSp.getAdapter() != null && ipSp.getAdapter().getCount() == 2;
            }
        });
        // The first device's password is filled in without being typed.
        assertEquals("router123", text(device, R.id.passwordEt));
        send(device.findViewById(R.id.add_to_device_fl), "customers done on 192.0.2.1.");

        // the second device: its login remembered, then seen in the device table imported again
        select(device, R.id.ipSp, "192.0.2.2");
        // The second device starts with no user, so its login is typed before it is remembered.
        assertEquals("", text(device, R.id.userEt));
        type(device, R.id.userEt, "admin2");
        type(device, R.id.passwordEt, "secret2");
        type(device, R.id.portEt, "8729");
        // The checkbox is what sends the login; its answer is waited on like a button's.
        send(device.findViewById(R.id.rememberCb), "Login of device 192.0.2.2 remembered.");
        TestApp.waitUntil("the remembered login in the device table", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Row "2" of the imported table must equal the typed user, password and port, then
                // "1".
                return new TableDevice(dashboard).getRow("2").equals(Arrays.asList("admin2", "secret2", "8729", "1"));
            }
        });
        // The device passwords travel in the request's body, not in the URL the app logs.
        String logged = TestApp.logged("updateDeviceRemember");
        // The logged text is the failure message, so a failure shows what was logged.
        assertFalse(logged, logged.contains("router123") || logged.contains("secret2"));

        // No server at all, and the screen left before the failure comes: the delay message shows.
        TestApp.waitForReplies();
        // Started and stopped at once, it leaves nothing to answer, so the request fails without a
        // reply.
        TestApp.failingServer().stop(0);
        TestApp.tapAndLeave(dashboard, device.findViewById(R.id.add_to_device_fl));
        TestApp.waitForReplies();
        assertEquals(dashboard.getString(R.string.response_delay), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateDeviceWithTheServerInTroubleShowsTheCode() {
        // the device import answered 500: the code shows and its dialog closes
        HttpServer failing = TestApp.failingServer();
        // The finally block stops the failing server even when an assertion fails.
        try {
            TestApp.click(DefaultFragment.nav_update_device);
            TestApp.waitForReplies();
            // The status code is put before the app's own message.
            assertEquals("500 " + dashboard.getString(R.string.err_server_not_respond), ShadowToast.getTextOfLatestToast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            failing.stop(0);
        }
    }

    /**
     * Clicks the tile and returns the view of whatever screen is shown next.
     */
    private View open(View tile) {
        TestApp.click(tile);
        return TestApp.screen(dashboard).getView();
    }

    /** Types the staff form's fields and ticks its radio buttons. */
    private static void fillStaff(View staff) {
        type(staff, R.id.nameEt, "Tariq Aziz");
        type(staff, R.id.father_nameEt, "Kabir Hossain");
        type(staff, R.id.mobileEt, "01900000010");
        type(staff, R.id.emailEt, "tariq@mail.example");
        type(staff, R.id.present_addressEt, "Mirpur 2");
        TestApp.click(staff.findViewById(R.id.rbMale));
        TestApp.click(staff.findViewById(R.id.rbActive));
    }

    /** Taps the button and waits for the server's answer (its end) in a toast. */
    private static void send(View button, final String answer) {
        // Reset first, so a toast left from an earlier step cannot end the wait.
        ShadowToast.reset();
        TestApp.click(button);
        TestApp.waitUntil(answer, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String toast = ShadowToast.getTextOfLatestToast();
                return toast != null && toast.endsWith(answer);
            }
        });
    }

    /** Picks the spinner's item of that text. */
    private static void select(View screen, int spinner, String item) {
        Spinner sp = (Spinner) screen.findViewById(spinner);
        int position = 0;
        // Items are compared with equals, so the text must match the adapter's item exactly.
        while (!sp.getAdapter().getItem(position).equals(item)) {
            position++;
        }
        sp.setSelection(position);
        // the spinner reports the choice on its next layout
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
