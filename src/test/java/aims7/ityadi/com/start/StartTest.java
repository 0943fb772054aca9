package aims7.ityadi.com.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aims7.ityadi.com.R;
import aims7.ityadi.com.TestApp;
import aims7.ityadi.com.activities.Dashboard;
import aims7.ityadi.com.activities.ForgotPassword;
import aims7.ityadi.com.activities.Login;
import aims7.ityadi.com.activities.NewUser;
import aims7.ityadi.com.activities.Splash;
import aims7.ityadi.com.activities.VisitUs;
import aims7.ityadi.com.commonMethods.SpreferenceHelper;
import aims7.ityadi.com.databases.TableArea;
import aims7.ityadi.com.databases.TableConsumer;
import aims7.ityadi.com.databases.TableCustomerType;
import aims7.ityadi.com.databases.TableInvoiceInfo;
import aims7.ityadi.com.databases.TablePackage;
import aims7.ityadi.com.fragments.DefaultFragment;
import aims7.ityadi.com.serviceAndBroadcast.MyTaskService;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import stub.server.BillingServer;

/**
 * The start: Splash's routing, signing in as staff (the tiles, the back key, the
 * scheduled network check) and as a customer, the refused sign-ins, registration, and Login's links.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    // The home tiles by menu name.
    private static final String[] NAMES = {"Collection with QrScan", "Collection Manually", "Regular Collection",
            "Probable Customer", "Export Data Online", "Import Data Offline", "Consumer List", "Payment List", "Audit",
            "Mobile Payment", "My Billing Status", "Service Request", "Service Request Status", "Change Password",
            "Add Customer", "Add Staff", "Add Area", "Add Package", "Update Device", "SIM Information", "Log",
            "Mobile Banking Settlement"};

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        BillingServer.stop();
    }

    @Test
    public void splashOpensLoginWithoutSessionAndDashboardWithOne() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Just under 3 s, so no activity may have started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull("Splash waits 3 s", shadowOf(splash).getNextStartedActivity());
        // 200 ms more crosses the 3 s mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(Login.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Signing in stores a session, so the next Splash routes to Dashboard.
        TestApp.dashboard(TestApp.COLLECTOR, TestApp.COLLECTOR_PASSWORD);
        assertEquals(View.VISIBLE, DefaultFragment.nav_import_data.getVisibility());
        splash = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Dashboard.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void staffSignInShowsTheTilesOfThatLoginsMenu() {
        Dashboard admin = TestApp.dashboard(TestApp.ADMIN, TestApp.ADMIN_PASSWORD);
        assertEquals("staff", admin.loginBy);
        // The admin's staff id; staffMenu looks up that staff's app_menu with it.
        assertEquals("101", admin.spAutoId);
        // The password travels in the request's body, not in the URL the app logs.
        assertFalse(TestApp.logged("Login").contains(TestApp.ADMIN_PASSWORD));
        assertTiles(staffMenu("101"));
        assertEquals(View.VISIBLE, DefaultFragment.nav_staff.getVisibility());

        // Back from a tile's screen opens the home tiles again; back on them leaves.
        TestApp.click(DefaultFragment.nav_area);
        admin.onBackPressed();
        assertEquals(DefaultFragment.class, TestApp.screen(admin).getClass());
        assertFalse(admin.isFinishing());
        // The first back went from the Area screen to the home tiles; this second one finishes the
        // activity.
        admin.onBackPressed();
        assertTrue(admin.isFinishing());
    }

    @Test
    public void theScheduledTaskReportsTheNetworkAndTheSession() {
        Dashboard dashboard = TestApp.dashboard(TestApp.ADMIN, TestApp.ADMIN_PASSWORD);
        // Signing in starts MyTaskService; its intent is reused to run the task twice below.
        Intent task = shadowOf(dashboard.getApplication()).getNextStartedService();
        assertEquals(MyTaskService.class.getName(), task.getComponent().getClassName());
        // Each run is a fresh service instance with its own start id.
        Robolectric.buildService(MyTaskService.class, task).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("OK", ShadowToast.getTextOfLatestToast());

        // No active network at all: the task must report "Sorry".
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Robolectric.buildService(MyTaskService.class, task).create().startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Sorry", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customerSignInImportsTheCustomersDataThenOpensDashboard() {
        BillingServer.start();
        Activity activity = TestApp.signIn(TestApp.CUSTOMER, TestApp.CUSTOMER_PASSWORD);
        assertEquals(Dashboard.class, activity.getClass());
        assertEquals("customer", ((Dashboard) activity).loginBy);
        // A customer's tiles come from the client's customer_menu, not from a staff row.
        assertTiles(server().getAsJsonObject("client").get("customer_menu").getAsString());
        assertEquals(View.VISIBLE, DefaultFragment.nav_my_billing_status.getVisibility());

        // The import runs in the background; wait until both tables hold exactly what the server
        // has.
        TestApp.waitUntil("the imported areas and packages", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return new TableArea(context).total() == server().getAsJsonArray("areas").size()
                        && new TablePackage(context).total() == server().getAsJsonArray("packages").size();
            }
        });
        assertEquals("Abdul Karim", new TableConsumer(context).getCustomerName(TestApp.CUSTOMER));
        // Another customer's consumer row is not imported.
        assertNull(new TableConsumer(context).getCustomerName("C1002"));
        // The single invoice belongs to customer 5001.
        assertEquals(1, new TableInvoiceInfo(context).total());
        assertEquals("5001", new TableInvoiceInfo(context).getRow(TestApp.CUSTOMER).getCustomer_id());
    }

    @Test
    public void loginGoesOnWithAServerInTroubleAndForACustomerWithoutInvoices() {
        // a server answering 500 as Login opens: the customer types' import shows the code
        HttpServer failing = TestApp.failingServer();
        Robolectric.buildActivity(Login.class).setup();
        // Waits for the 500 to arrive before the failing server stops.
        TestApp.waitForReplies();
        failing.stop(0);
        assertEquals("500 " + context.getString(R.string.err_server_not_respond), ShadowToast.getTextOfLatestToast());

        // a customer with no invoice on the server still reaches Dashboard
        BillingServer.start();
        JsonArray invoices = server().getAsJsonArray("invoices");
        // Edited under the same lock as the other reads of the server state; the loop runs
        // backwards so a removal does not skip the next entry.
        synchronized (BillingServer.class) {
            for (int i = invoices.size() - 1; i >= 0; i--) {
                if (invoices.get(i).getAsJsonObject().get("customer_id").getAsString().equals("5001")) {
                    invoices.remove(i);
                }
            }
        }
        assertEquals(Dashboard.class, TestApp.signIn(TestApp.CUSTOMER, TestApp.CUSTOMER_PASSWORD).getClass());
    }

    @Test
    public void emptyFieldsAndWrongPasswordAreRefused() {
        BillingServer.start();
        final Login login = Robolectric.buildActivity(Login.class).setup().get();
        // Both fields empty: refused before any request is sent.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("User ID and Password is required.", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.etUserId)).setText(TestApp.ADMIN);
        ((EditText) login.findViewById(R.id.etPassword)).setText("wrong");
        login.findViewById(R.id.btn_login).performClick();
        // The refusal comes back from the server asynchronously.
        TestApp.waitUntil("the refusal", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Wrong user ID or password.".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertNull(shadowOf(login).getNextStartedActivity());
        // A refused sign-in leaves no stored session.
        assertTrue(new SpreferenceHelper(context).retrieve().isEmpty());
        assertEquals(View.VISIBLE, login.findViewById(R.id.btn_login).getVisibility());
    }

    @Test
    public void registrationSendsTheFormAndShowsItsDialog() {
        BillingServer.start();
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        // The software-type spinner is filled from these three imported types; clicking before
        // they arrive would leave it empty.
        TestApp.waitUntil("the software types", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return new TableCustomerType(context).total() == 3;
            }
        });
        login.findViewById(R.id.newUserTv).performClick();
        // Login finishes itself when it opens NewUser.
        assertTrue(login.isFinishing());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(NewUser.class.getName(), next.getComponent().getClassName());
        final NewUser newUser = Robolectric.buildActivity(NewUser.class, next).setup().get();

        newUser.findViewById(R.id.addFl).performClick();
        assertEquals("Interest Software,name,company,mobile,address,email,password are required",
                ShadowToast.getTextOfLatestToast());

        // Every field typed but the software type left on its prompt: refused too.
        fill(newUser);
        newUser.findViewById(R.id.addFl).performClick();
        assertEquals("Interest Software,name,company,mobile,address,email,password are required",
                ShadowToast.getTextOfLatestToast());

        ((Spinner) newUser.findViewById(R.id.customerTypeSp)).setSelection(2);
        // Runs the selection listener, which is posted to the main looper, before the click.
        shadowOf(Looper.getMainLooper()).idle();
        newUser.findViewById(R.id.addFl).performClick();
        TestApp.waitUntil("the registration dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        JsonArray requests = server().getAsJsonArray("client_requests");
        // Exactly one request: the two refused attempts above sent nothing.
        assertEquals(1, requests.size());
        JsonObject request = requests.get(0).getAsJsonObject();
        assertEquals("2", request.get("customer_type").getAsString());
        assertEquals("Shapla Net", request.get("company").getAsString());
        assertEquals("shapla@example.com", request.get("email").getAsString());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.infoTv)).getText().toString().contains("for Dish"));
        // The form is cleared after a successful registration; on a server failure below it is
        // kept.
        assertEquals("", ((EditText) newUser.findViewById(R.id.companyEt)).getText().toString());
        // The password goes in the body, not in the logged URL.
        assertFalse(TestApp.logged("addClientTemp").contains("secret"));

        // A server in trouble (HTTP 500, no body): its code in a toast, the form kept.
        HttpServer failing = TestApp.failingServer();
        try {
            fill(newUser);
            newUser.findViewById(R.id.addFl).performClick();
            TestApp.waitForReplies();
            assertEquals("500 " + context.getString(R.string.err_server_not_respond), ShadowToast.getTextOfLatestToast());
            assertEquals("Shapla Net", ((EditText) newUser.findViewById(R.id.companyEt)).getText().toString());
        } finally {
            // Stopped even when an assertion fails, so no later test talks to it.
            failing.stop(0);
        }
    }

    @Test
    public void loginLinksOpenForgotPasswordAndTheTermsPage() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.findViewById(R.id.forgotTv).performClick();
        assertTrue(login.isFinishing());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgotPassword.class.getName(), next.getComponent().getClassName());

        login = Robolectric.buildActivity(Login.class).setup().get();
        login.findViewById(R.id.termsTv).performClick();
        next = shadowOf(login).getNextStartedActivity();
        assertEquals(VisitUs.class.getName(), next.getComponent().getClassName());
        VisitUs visit = Robolectric.buildActivity(VisitUs.class, next).setup().get();
        // VisitUs loads exactly the url extra it was started with.
        assertEquals(next.getStringExtra("url"), shadowOf(webView(visit)).getLastLoadedUrl());
    }

    private static WebView webView(Activity activity) {
        // The WebView is the content view's first child.
        return (WebView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static void fill(NewUser newUser) {
        ((EditText) newUser.findViewById(R.id.responsible_personEt)).setText("Rahim Uddin");
        ((EditText) newUser.findViewById(R.id.companyEt)).setText("Shapla Net");
        ((EditText) newUser.findViewById(R.id.mobileEt)).setText("01755000000");
        ((EditText) newUser.findViewById(R.id.addressEt)).setText("Mirpur 10, Dhaka");
        ((EditText) newUser.findViewById(R.id.emailEt)).setText("shapla@example.com");
        ((EditText) newUser.findViewById(R.id.passwordEt)).setText("secret");
    }

    private static JsonObject server() {
        synchronized (BillingServer.class) {
            return BillingServer.state();
        }
    }

    private static String staffMenu(String autoId) {
        for (JsonElement staff : server().getAsJsonArray("staff")) {
            if (staff.getAsJsonObject().get("staff_id").getAsString().equals(autoId)) {
                return staff.getAsJsonObject().get("app_menu").getAsString();
            }
        }
        // An unknown id fails the test with that id instead of a NullPointerException.
        throw new AssertionError("no staff " + autoId);
    }

    /** Each home tile is shown when its name is in the menu and gone when it is not. */
    private static void assertTiles(String menu) {
        LinearLayout[] tiles = {DefaultFragment.nav_invoice_qr, DefaultFragment.nav_invoice_manually,
                DefaultFragment.nav_collection, DefaultFragment.nav_probable_customer, DefaultFragment.nav_export_data,
                DefaultFragment.nav_import_data, DefaultFragment.nav_consumer_list, DefaultFragment.nav_payment_list,
                DefaultFragment.nav_audit, DefaultFragment.nav_payment, DefaultFragment.nav_my_billing_status,
                DefaultFragment.nav_service_request, DefaultFragment.nav_service_request_status,
                DefaultFragment.nav_change_password, DefaultFragment.nav_add_customer, DefaultFragment.nav_staff,
                DefaultFragment.nav_area, DefaultFragment.nav_package, DefaultFragment.nav_update_device,
                DefaultFragment.nav_sim_information, DefaultFragment.nav_log, DefaultFragment.nav_mb_settlement};
        // The menu is a comma-separated list; a tile counts only on an exact name match.
        List<String> names = Arrays.asList(menu.split(","));
        for (int i = 0; i < NAMES.length; i++) {
            // A null tile means the fragment has not bound it; the message names the tile.
            assertNotNull(NAMES[i], tiles[i]);
            assertEquals(NAMES[i], names.contains(NAMES[i]) ? View.VISIBLE : View.GONE, tiles[i].getVisibility());
        }
    }
}
