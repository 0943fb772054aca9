package aims7.ityadi.com.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aims7.ityadi.com.R;
import aims7.ityadi.com.TestApp;
import aims7.ityadi.com.activities.Dashboard;
import aims7.ityadi.com.activities.Login;
import aims7.ityadi.com.commonMethods.SpreferenceHelper;
import aims7.ityadi.com.fragments.ChangePassword;
import aims7.ityadi.com.fragments.DefaultFragment;
import aims7.ityadi.com.fragments.FragmentPayment;
import aims7.ityadi.com.fragments.MyBillingStatus;
import aims7.ityadi.com.fragments.ServiceRequest;
import aims7.ityadi.com.fragments.ServiceRequestStatus;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.BillingServer;

/**
 * The customer's screens (billing status, mobile payment notice, service request, change
 * password) and the staff's service request status, each opened from its Dashboard tile against
 * the billing-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerScreensTest {

    @After
    public void tearDown() {
        // Runs after every test, pass or fail, so a server left running by one test is stopped
        // before the next one begins.
        BillingServer.stop();
    }

    @Test
    public void customerSeesBillingStatusAndReportsMobilePayment() {
        Dashboard dashboard = TestApp.dashboard(TestApp.CUSTOMER, TestApp.CUSTOMER_PASSWORD);
        // Last month's invoice (500) only partly paid: 200 of previous dues beside this month's 500.
        synchronized (BillingServer.class) {
            row("invoices", "invoice_id", "1").addProperty("paid_amount", 300);
        }

        TestApp.click(DefaultFragment.nav_my_billing_status);
        final Fragment billing = TestApp.screen(dashboard);
        assertTrue(billing instanceof MyBillingStatus);
        assertEquals("My Name: Abdul Karim", text(billing, R.id.tvCustomerName));
        assertEquals("My Package: Home 5 Mbps", text(billing, R.id.tvPackageValue));
        // The dues are filled in when the answer arrives. A non-empty total is taken as the sign
        // that all three figures are shown.
        TestApp.waitUntil("the dues", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !text(billing, R.id.tvTotal).isEmpty();
            }
        });
        // Current 500 plus previous dues of 200 (the 500 invoice less its 300 paid) gives the
        // total of 700.
        assertEquals("500", text(billing, R.id.tvCurrent));
        assertEquals("200", text(billing, R.id.tvPreviousDues));
        assertEquals("700", text(billing, R.id.tvTotal));
        // Only the prefix is fixed. The assertion message shows the full text if it fails.
        assertTrue(text(billing, R.id.tvLastPaid), text(billing, R.id.tvLastPaid).startsWith("500 Tk, "));

        TestApp.click(DefaultFragment.nav_payment);
        final Fragment payment = TestApp.screen(dashboard);
        assertTrue(payment instanceof FragmentPayment);
        Spinner accounts = (Spinner) payment.getView().findViewById(R.id.spMb);
        // With no provider tapped, the first account is preselected.
        assertEquals("bKash (01711000001)# Personal", accounts.getSelectedItem());
        // Tapping Rocket narrows the spinner to that provider's single account.
        TestApp.click(payment.getView().findViewById(R.id.rocketRl));
        assertEquals(1, accounts.getCount());
        assertEquals("Rocket (01811000002)# Agent", accounts.getSelectedItem());
        ((EditText) payment.getView().findViewById(R.id.trxIdEt)).setText("TX123");
        // The amount is still empty, so the request is refused and nothing reaches the server.
        TestApp.click(payment.getView().findViewById(R.id.submintFl));
        assertEquals("All fields are required", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows("mb_requests"));

        ((EditText) payment.getView().findViewById(R.id.amountEt)).setText("500");
        TestApp.click(payment.getView().findViewById(R.id.submintFl));
        // Both the stored row and the toast are awaited, since either may come first.
        TestApp.waitUntil("the payment notice answer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows("mb_requests") == 1 && ShadowToast.getTextOfLatestToast().startsWith("Payment of Tk 500");
            }
        });
        synchronized (BillingServer.class) {
            JsonObject notice = BillingServer.state().getAsJsonArray("mb_requests").get(0).getAsJsonObject();
            assertEquals("Rocket (01811000002)# Agent", notice.get("mb").getAsString());
            assertEquals("TX123", notice.get("trxId").getAsString());
            assertEquals(5001, notice.get("customer_id").getAsInt());
        }

        // Billing status left before a server in trouble answers: the home screen stays.
        HttpServer failing = TestApp.failingServer();
        TestApp.tapAndLeave(dashboard, DefaultFragment.nav_my_billing_status);
        TestApp.waitForReplies();
        assertTrue(TestApp.screen(dashboard) instanceof DefaultFragment);
        // stop(0) closes the failing server at once, without waiting for open exchanges.
        failing.stop(0);
    }

    @Test
    public void mobilePaymentOfAProviderWithNoAccountAndLeftBeforeTheAnswer() {
        // The server is started and its mobile banking accounts are set before signing in. Of the
        // three providers, only bKash and Rocket get an account.
        BillingServer.start();
        synchronized (BillingServer.class) {
            BillingServer.state().getAsJsonObject("client").addProperty("mobile_banking_info", "bKash,01711000001,Personal,1|Rocket,01811000002,Agent,2");
        }
        Dashboard dashboard = (Dashboard) TestApp.signIn(TestApp.CUSTOMER, TestApp.CUSTOMER_PASSWORD);
        TestApp.click(DefaultFragment.nav_payment);
        View payment = TestApp.screen(dashboard).getView();
        // Nagad has no account here: its empty list is refused as a missing field
        TestApp.click(payment.findViewById(R.id.nagadRl));
        ((EditText) payment.findViewById(R.id.trxIdEt)).setText("TX123");
        ((EditText) payment.findViewById(R.id.amountEt)).setText("500");
        TestApp.click(payment.findViewById(R.id.submintFl));
        assertEquals("All fields are required", ShadowToast.getTextOfLatestToast());

        // a notice left before the server answers
        TestApp.click(payment.findViewById(R.id.rocketRl));
        ((EditText) payment.findViewById(R.id.trxIdEt)).setText("TX123");
        // The amount field still holds 500 from before, so only the transaction ID is retyped.
        TestApp.tapAndLeave(dashboard, payment.findViewById(R.id.submintFl));
        TestApp.waitForReplies();
        // The notice is recorded even though the screen was left before the answer came.
        assertEquals(1, rows("mb_requests"));
    }

    @Test
    public void changePasswordRefusesWrongOldPasswordThenSignsOut() {
        final Dashboard dashboard = TestApp.dashboard(TestApp.CUSTOMER, TestApp.CUSTOMER_PASSWORD);
        TestApp.click(DefaultFragment.nav_change_password);
        final Fragment screen = TestApp.screen(dashboard);
        assertTrue(screen instanceof ChangePassword);
        assertEquals("Change Password", dashboard.toolbarTitle.getText().toString());

        submitPasswords(screen, "wrong", "secret1");
        assertEquals("Old password is wrong.", text(screen, R.id.tvMsg));
        // A refusal is shown in red, and no Login screen is started.
        assertEquals(Color.parseColor("#CF0000"), ((TextView) screen.getView().findViewById(R.id.tvMsg)).getCurrentTextColor());
        assertNull(shadowOf(dashboard).getNextStartedActivity());

        submitPasswords(screen, TestApp.CUSTOMER_PASSWORD, "secret1");
        assertEquals("Password changed. Please sign in again.", text(screen, R.id.tvMsg));
        // the screen left before the delay ends: the sign-out still comes
        dashboard.onBackPressed();
        synchronized (BillingServer.class) {
            assertEquals("secret1", row("logins", "user_id", TestApp.CUSTOMER).get("password").getAsString());
        }
        // The passwords travel in the request's body, not in the URL the app logs.
        String logged = TestApp.logged("ChangePassword");
        // Neither the refused old password nor the new one may appear in what the app logged.
        assertFalse(logged, logged.contains("wrong") || logged.contains("secret1"));
        // This is a one-element array, because the anonymous Callable cannot assign to a local.
        // getNextStartedActivity() takes the intent off the queue, so it must be kept on the first
        // hit.
        final Intent[] next = new Intent[1];
        TestApp.waitUntil("Login after the delay", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(dashboard).getNextStartedActivity();
                return next[0] != null;
            }
        });
        assertEquals(Login.class.getName(), next[0].getComponent().getClassName());
        // Signing out clears the stored sign-in.
        assertTrue(new SpreferenceHelper(dashboard).retrieve().isEmpty());
    }

    @Test
    public void serviceRequestRaisedByCustomerIsCompletedByStaff() {
        final String request = "Router lights are off.";
        Dashboard customer = TestApp.dashboard(TestApp.CUSTOMER, TestApp.CUSTOMER_PASSWORD);
        TestApp.click(DefaultFragment.nav_service_request);
        final Fragment form = TestApp.screen(customer);
        assertTrue(form instanceof ServiceRequest);
        ((EditText) form.getView().findViewById(R.id.etServiceRequest)).setText(request);
        // A server in trouble, then none at all: each says so, and the button is back for a retry.
        TestApp.waitForReplies();
        // The server address is saved here and restored once both failures have been seen.
        String server = System.getProperty("aims7.server");
        HttpServer failing = TestApp.failingServer();
        View submit = form.getView().findViewById(R.id.btnSubmit);
        TestApp.click(submit);
        TestApp.waitForReplies();
        assertEquals("500 Server is not responding. Please try later.", text(form, R.id.tvMsg));
        assertEquals(View.VISIBLE, submit.getVisibility());
        failing.stop(0);
        // With the failing server stopped there is no server at all, which brings the
        // response-delay message.
        TestApp.click(submit);
        TestApp.waitForReplies();
        assertEquals(customer.getString(R.string.response_delay), text(form, R.id.tvMsg));
        assertEquals(View.VISIBLE, submit.getVisibility());
        System.setProperty("aims7.server", server);
        ((TextView) form.getView().findViewById(R.id.tvMsg)).setText("");

        TestApp.click(submit);
        TestApp.waitUntil("the request's answer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !text(form, R.id.tvMsg).isEmpty();
            }
        });
        assertEquals("Service request #4 sent.", text(form, R.id.tvMsg));

        Dashboard staff = (Dashboard) TestApp.signIn(TestApp.ADMIN, TestApp.ADMIN_PASSWORD);
        TestApp.click(DefaultFragment.nav_service_request_status);
        Fragment status = TestApp.screen(staff);
        assertTrue(status instanceof ServiceRequestStatus);
        final ListView list = (ListView) status.getView().findViewById(R.id.lvServiceRequestList);
        // A null "before" accepts the first list that arrives.
        View pendingRow = rowOf(list, request, null);
        assertNotNull(pendingRow);
        assertTrue(((TextView) pendingRow.findViewById(R.id.tvCustomerInfo)).getText().toString().contains("Abdul Karim (C1001)"));

        TestApp.click(pendingRow.findViewById(R.id.tvCustomerInfo));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Pending", shadowOf(dialog).getTitle().toString());
        ((EditText) dialog.findViewById(R.id.commentsEt)).setText("Router replaced.");
        TestApp.click(dialog.findViewById(R.id.btnCompleted));
        TestApp.waitUntil("the status update's answer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Service request #4 is now Completed.".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        synchronized (BillingServer.class) {
            assertEquals("Router replaced.", row("service_requests", "id", "4").get("comments").getAsString());
        }

        // The pending list's adapter is kept so the wait can tell when the completed list replaces
        // it.
        ListAdapter pending = list.getAdapter();
        TestApp.click(status.getView().findViewById(R.id.btnCompleted));
        assertNotNull(rowOf(list, request, pending));

        // Left before a server in trouble answers: the home screen stays.
        failing = TestApp.failingServer();
        TestApp.tapAndLeave(staff, status.getView().findViewById(R.id.btnPending));
        TestApp.waitForReplies();
        assertTrue(TestApp.screen(staff) instanceof DefaultFragment);
        failing.stop(0);
    }

    /**
     * The message is cleared first, so the wait ends on this answer and not on the one from an
     * earlier submit. The confirmation always matches the new password.
     */
    private static void submitPasswords(final Fragment screen, String old, String fresh) {
        ((TextView) screen.getView().findViewById(R.id.tvMsg)).setText("");
        ((EditText) screen.getView().findViewById(R.id.etOldPassword)).setText(old);
        ((EditText) screen.getView().findViewById(R.id.etNewPassword)).setText(fresh);
        ((EditText) screen.getView().findViewById(R.id.etConfirmNewPassword)).setText(fresh);
        TestApp.click(screen.getView().findViewById(R.id.btnSubmit));
        TestApp.waitUntil("the password answer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !text(screen, R.id.tvMsg).isEmpty();
            }
        });
    }

    /** Waits for a list answer other than the one shown before; its row for request, or null. */
    private static View rowOf(final ListView list, final String request, final ListAdapter before) {
        // An adapter that is merely non-null is not enough: the list shown before must have been
        // replaced.
        TestApp.waitUntil("the request list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter() != before;
            }
        });
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Rows are built fresh through the adapter, so they need not have been laid out on
            // screen.
            View row = adapter.getView(i, null, list);
            if (request.equals(((TextView) row.findViewById(R.id.tvServiceRequest)).getText().toString())) {
                return row;
            }
        }
        // Null means the request is not in the list.
        return null;
    }

    private static String text(Fragment screen, int id) {
        return ((TextView) screen.getView().findViewById(id)).getText().toString();
    }

    private static int rows(String table) {
        synchronized (BillingServer.class) {
            return BillingServer.state().getAsJsonArray(table).size();
        }
    }

    private static JsonObject row(String table, String key, String value) {
        // The caller must hold the BillingServer class lock.
        for (JsonElement e : BillingServer.state().getAsJsonArray(table)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        // A missing row fails the test and names the table, key and value.
        throw new AssertionError(table + " has no " + key + " " + value);
    }
}
