package aims7.ityadi.com.audit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aims7.ityadi.com.R;
import aims7.ityadi.com.TestApp;
import aims7.ityadi.com.activities.Dashboard;
import aims7.ityadi.com.commonMethods.Method;
import aims7.ityadi.com.databases.TableInvoiceInfo;
import aims7.ityadi.com.databases.TableTransaction;
import aims7.ityadi.com.dbModels.InvoiceInfoModel;
import aims7.ityadi.com.dbModels.TransactionModel;
import aims7.ityadi.com.fragments.Audit;
import aims7.ityadi.com.fragments.DefaultFragment;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import com.sun.net.httpserver.HttpServer;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.Callable;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stub.server.BillingServer;

/**
 * The admin's offline payments in Audit (listed, edited, deleted), their transfer, and where the
 * transferred amounts then show: Audit's online tab, the collection list and the payment list.
 */
@RunWith(RobolectricTestRunner.class)
public class AuditTest {

    @After
    public void stopServer() {
        // Each test starts the server through TestApp.dashboard, so it is stopped after every
        // test, whether the test passed or failed.
        BillingServer.stop();
    }

    @Test
    public void paymentsStoredEditedDeletedAndNothingToTransfer() {
        final Dashboard dashboard = signInAndImport();

        TestApp.click(DefaultFragment.nav_export_data);
        // No payment is stored yet, so export has nothing to send.
        assertEquals("Nothing found to export.", ShadowToast.getTextOfLatestToast());
        TestApp.click(DefaultFragment.nav_audit);
        assertEquals("Record not found", text(dashboard, R.id.tvError));
        // With no rows, the footer with the totals stays hidden.
        assertEquals(View.INVISIBLE, dashboard.findViewById(R.id.footer).getVisibility());
        // The online tab left before the server answers.
        TestApp.tapAndLeave(dashboard, dashboard.findViewById(R.id.rlOnline));
        // Lets the reply reach the screen that was left; a failure in its callback shows up here.
        TestApp.waitForReplies();

        // C1007's invoice is not on the phone: its row falls back to dues 0 less the amount.
        new TableInvoiceInfo(dashboard).deleteBycustomersId("5007");
        pay(dashboard, "C1007", "300");
        pay(dashboard, "C1001", "500");
        TestApp.click(DefaultFragment.nav_audit);
        ListView list = (ListView) dashboard.findViewById(R.id.lvAuditList);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Transactions: 2", text(dashboard, R.id.tvTrxQuantity));
        // 300 + 500 = 800.
        assertEquals("Total: 800", text(dashboard, R.id.tvTotalCollection));
        // Rows follow the order the payments were stored, C1007 first. With no invoice, the dues
        // show as 0 - 300 = -300.0.
        assertTrue(rowText(row(list, 0), R.id.tvCustomer).matches("C1007\nNadia Islam\n.*\\. Dues -300\\.0"));
        View karim = row(list, 1);
        assertTrue(rowText(karim, R.id.tvCustomer).startsWith("C1001\nAbdul Karim\n"));

        // An empty amount is refused, a new one replaces the stored amount.
        editAmount(karim, "");
        assertEquals("Error! Information could not update. Please try later.", ShadowToast.getTextOfLatestToast());
        editAmount(karim, "450");
        assertEquals("Information updated successfully.", ShadowToast.getTextOfLatestToast());
        // The edit dialog writes the new amount into the row it was opened from.
        assertEquals("\n450", rowText(karim, R.id.tvDuesPaid));
        // Index 1 is C1001's payment, the second one stored.
        assertEquals("450", new TableTransaction(dashboard).getAll().get(1).getAmount());

        TestApp.click(karim.findViewById(R.id.rlView));
        assertEquals("Abdul Karim", dialogText(ShadowAlertDialog.getLatestAlertDialog(), R.id.tvCustomerName));

        // Deleting needs a yes, then Dashboard reopens on Audit without the row.
        TestApp.click(row(list, 0).findViewById(R.id.rlDelete));
        // The positive button is the yes that confirms the delete.
        TestApp.click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        // After a delete, Dashboard starts itself again with the extra "Audit" = "1". Robolectric
        // does not start it, so the test builds it from that intent.
        Intent reopen = shadowOf(dashboard).getNextStartedActivity();
        assertEquals("1", reopen.getStringExtra("Audit"));
        Dashboard again = Robolectric.buildActivity(Dashboard.class, reopen).setup().get();
        assertTrue(TestApp.screen(again) instanceof Audit);
        assertEquals("Transactions: 1", text(again, R.id.tvTrxQuantity));
        assertEquals("Total: 450", text(again, R.id.tvTotalCollection));
        // Only C1001's edited payment of 450 is left.
        assertEquals("C1001", new TableTransaction(again).getAll().get(0).getCustomer_id());
    }

    @Test
    public void transferLowersDuesAndShowsOnlineInCollectionsAndPayments() {
        final Dashboard dashboard = signInAndImport();
        pay(dashboard, "C1001", "500");
        pay(dashboard, "C1004", "300");
        final TableInvoiceInfo invoices = new TableInvoiceInfo(dashboard);
        final String duesBefore = invoices.getDues("C1004");
        // The dues must be a whole number for parseInt. Example: dues "1200" give "900".
        final String duesAfter = String.valueOf(Integer.parseInt(duesBefore) - 300);

        TestApp.click(DefaultFragment.nav_audit);
        final View transfer = dashboard.findViewById(R.id.btn_transfer);
        TestApp.click(transfer);
        // The button is hidden as soon as the transfer is sent.
        assertEquals(View.GONE, transfer.getVisibility());
        TestApp.waitUntil("the transfer and the refreshed invoices", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for both: the local payments emptied and C1004's refreshed dues stored.
                // Either one can be true before the other.
                return new TableTransaction(dashboard).total() == 0 && duesAfter.equals(invoices.getDues("C1004"));
            }
        });
        TestApp.click(dashboard.findViewById(R.id.rlOffline));
        // The offline tab is empty after the transfer.
        assertEquals("Record not found", text(dashboard, R.id.tvError));

        // Online tab: the staff member's transactions of today, the new ones with the new dues.
        final ListView audit = (ListView) dashboard.findViewById(R.id.lvAuditList);
        TestApp.click(dashboard.findViewById(R.id.rlOnline));
        waitForAdapter(audit);
        View rina = find(audit, R.id.tvCustomer, "C1004\n");
        assertTrue(rowText(rina, R.id.tvCustomer).endsWith(". Dues " + duesAfter));
        assertEquals("\n300", rowText(rina, R.id.tvDuesPaid));
        TestApp.click(rina.findViewById(R.id.rlView));
        assertEquals(duesAfter, dialogText(ShadowAlertDialog.getLatestAlertDialog(), R.id.tvTotal));
        // Its receipt's header is the provider's address and phone.
        TestApp.click(rina.findViewById(R.id.rlPrint));
        // The header text starts with a line break, which becomes the leading space checked below.
        String header = dialogText(ShadowDialog.getLatestDialog(), R.id.tvString).replace('\n', ' ');
        assertTrue(header, header.startsWith(" " + dashboard.spClientAddress + ", Phone: " + dashboard.spPhone));
        assertEquals("\n500", rowText(find(audit, R.id.tvCustomer, "C1001\n"), R.id.tvDuesPaid));

        // Collection list of the signed-in staff member for today, and its customer dialog.
        TestApp.click(DefaultFragment.nav_collection);
        // The staff spinner starts on the signed-in staff member.
        assertEquals("Rahim Uddin", ((Spinner) dashboard.findViewById(R.id.spinnerStaff)).getSelectedItem());
        ListView collections = (ListView) dashboard.findViewById(R.id.lvCollectionList);
        TestApp.click(dashboard.findViewById(R.id.btnSearch));
        waitForAdapter(collections);
        int total = 0;
        for (int i = 0; i < collections.getAdapter().getCount(); i++) {
            total += Integer.parseInt(rowText(row(collections, i), R.id.tvAmount));
        }
        // The footer total must equal the sum of every row's amount.
        assertEquals(String.valueOf(total), text(dashboard, R.id.tvTotalAmount));
        // In this list, the tvStaff text of a row holds the customer id.
        View collected = find(collections, R.id.tvStaff, "C1004");
        assertEquals("300", rowText(collected, R.id.tvAmount));
        TestApp.click(collected.findViewById(R.id.tvStaff));
        assertEquals(duesAfter, dialogText(ShadowAlertDialog.getLatestAlertDialog(), R.id.tvTotal));
        // A staff member who collected nothing today: the total is 0.
        Spinner staff = (Spinner) dashboard.findViewById(R.id.spinnerStaff);
        for (int i = 0; i < staff.getCount(); i++) {
            // Chooses Jamal Hossain's position; if the name appeared twice, the later position
            // would win.
            if ("Jamal Hossain".equals(staff.getItemAtPosition(i))) staff.setSelection(i);
        }
        TestApp.click(dashboard.findViewById(R.id.btnSearch));
        // An empty list never has a row, so waitForAdapter would time out; the test waits for the
        // total of 0 instead.
        TestApp.waitUntil("the empty collection list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "0".equals(text(dashboard, R.id.tvTotalAmount));
            }
        });

        // Payment list of this month (the default month) for every area.
        TestApp.click(DefaultFragment.nav_payment_list);
        Spinner month = (Spinner) dashboard.findViewById(R.id.spinnerMonth);
        // Calendar.MONTH counts from 0, so the spinner's position 0 is January.
        assertEquals(Calendar.getInstance().get(Calendar.MONTH), month.getSelectedItemPosition());
        ListView payments = (ListView) dashboard.findViewById(R.id.lvList);
        TestApp.click(dashboard.findViewById(R.id.btnSearch));
        waitForAdapter(payments);
        // The row's text is the amount, then a line break, then the date.
        assertTrue(rowText(find(payments, R.id.tvName_mobile, "C1004"), R.id.tvCollectionAmountDate).startsWith("300\n"));
        assertTrue(rowText(find(payments, R.id.tvName_mobile, "C1001"), R.id.tvCollectionAmountDate).startsWith("500\n"));
    }

    @Test
    public void paymentWithADecimalPartEditedPrintedAndShownUnderACommaLocale() {
        final Dashboard dashboard = signInAndImport();
        // C1001's invoice with a decimal part, and a payment of 300.5.
        TableInvoiceInfo invoices = new TableInvoiceInfo(dashboard);
        InvoiceInfoModel invoice = invoices.getRow("C1001");
        invoice.setInvoice_amount("500.5");
        invoice.setDue_amount("500.5");
        invoice.setTotal_dues("1000.5");
        // Gives C1001 an invoice of 500.5, due 500.5 and total dues 1000.5, so decimal amounts can
        // be checked.
        assertTrue(invoices.updateRow(invoice.getId(), invoice));
        pay(dashboard, "C1001", "300.5");

        Locale locale = Locale.getDefault();
        // German number formats use a comma as the decimal mark. The expected strings keep the
        // dot, so amounts must not follow the default locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            TestApp.click(DefaultFragment.nav_audit);
            ListView list = (ListView) dashboard.findViewById(R.id.lvAuditList);
            // The row the list shows, edited: shown again and printed with the new amount.
            editAmount(shown(list), "250.5");
            // A fresh row built from the adapter shows the edited amount as well.
            assertEquals("\n250.5", rowText(row(list, 0), R.id.tvDuesPaid));
            // shown() takes the row on screen, not a freshly built one, so the print uses the row
            // the list itself refreshed.
            TestApp.click(shown(list).findViewById(R.id.rlPrint));
            Dialog receipt = ShadowDialog.getLatestDialog();
            assertEquals("250.5", dialogText(receipt, R.id.tvPaidNow));
            // 1000.5 - 250.5 = 750.0.
            assertEquals("750.0", dialogText(receipt, R.id.tvCurrentDues));
            // The customer's details show whole amounts.
            TestApp.click(shown(list).findViewById(R.id.rlView));
            // The decimal part is dropped: 500.5 shows as 500 and 1000.5 as 1000.
            assertEquals("500", dialogText(ShadowAlertDialog.getLatestAlertDialog(), R.id.tvCurrentInvoiceAmount));
            assertEquals("1000", dialogText(ShadowAlertDialog.getLatestAlertDialog(), R.id.tvTotal));
        } finally {
            // The default locale belongs to the whole JVM, so it is restored even when an assert
            // fails.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void paymentListBeforeAnyImportAndLeftBeforeItsAnswer() {
        Dashboard dashboard = TestApp.dashboard(TestApp.ADMIN, TestApp.ADMIN_PASSWORD);
        // No area is stored yet: the search is for every area.
        TestApp.click(DefaultFragment.nav_payment_list);
        TestApp.click(dashboard.findViewById(R.id.btnSearch));
        waitForAdapter((ListView) dashboard.findViewById(R.id.lvList));
        // Left before the answer: the home screen stays.
        TestApp.tapAndLeave(dashboard, dashboard.findViewById(R.id.btnSearch));
        TestApp.waitForReplies();
        // A reply that comes after the screen was left does not switch the screen away from home.
        assertEquals(DefaultFragment.class, TestApp.screen(dashboard).getClass());
    }

    @Test
    public void regularCollectionBeforeImportWithAServerInTroubleAndLeftWhileSearching() {
        final Dashboard dashboard = TestApp.dashboard(TestApp.ADMIN, TestApp.ADMIN_PASSWORD);
        // Before the first import there is no staff member: the screen opens, Search sends nothing.
        TestApp.click(DefaultFragment.nav_collection);
        View screen = TestApp.screen(dashboard).getView();
        TestApp.click(screen.findViewById(R.id.btnSearch));
        // The progress bar never shows, because nothing was sent.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.progressBar).getVisibility());

        // Today's rows, then a search the server cannot answer: the list empties, the bar stops.
        TestApp.importData(dashboard);
        TestApp.click(DefaultFragment.nav_collection);
        screen = TestApp.screen(dashboard).getView();
        ListView collections = (ListView) screen.findViewById(R.id.lvCollectionList);
        TestApp.click(screen.findViewById(R.id.btnSearch));
        waitForAdapter(collections);
        // Started after the first search, so that search got real rows from the billing server.
        HttpServer failing = TestApp.failingServer();
        TestApp.click(screen.findViewById(R.id.btnSearch));
        TestApp.waitForReplies();
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.progressBar).getVisibility());
        // Lets the list lay out again; getChildCount counts only the rows laid out on screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, collections.getChildCount());

        // A search left before its reply.
        TestApp.tapAndLeave(dashboard, screen.findViewById(R.id.btnSearch));
        TestApp.waitForReplies();
        // Stops the server at once, with no wait for open exchanges.
        failing.stop(0);
    }

    /**
     * Signs in as the admin and loads the server's data through the import tile, as staff do
     * first; the devices come last, after the screen says it is done.
     */
    private static Dashboard signInAndImport() {
        final Dashboard dashboard = TestApp.dashboard(TestApp.ADMIN, TestApp.ADMIN_PASSWORD);
        TestApp.importData(dashboard);
        return dashboard;
    }

    /** Stores a payment as the payment screen does: staff, customer, amount, remarks, invoice, time. */
    private static void pay(Dashboard dashboard, String userId, String amount) {
        InvoiceInfoModel invoice = new TableInvoiceInfo(dashboard).getRow(userId);
        // With no stored invoice for the customer, "-" is saved as the invoice id.
        String invoiceId = invoice == null ? "-" : invoice.getInvoice_id();
        assertTrue(new TableTransaction(dashboard).add(new TransactionModel(dashboard.spAutoId, userId, amount, "-", invoiceId, new Method().now())));
    }

    private static void editAmount(View row, String amount) {
        TestApp.click(row.findViewById(R.id.rlEdit));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etAmount)).setText(amount);
        TestApp.click(dialog.findViewById(R.id.btn_submit));
    }

    private static void waitForAdapter(final ListView list) {
        TestApp.waitUntil("the server's list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for at least one row; an answer with no rows times out after 60 s.
                return list.getAdapter() != null && list.getAdapter().getCount() > 0;
            }
        });
    }

    /** The row the list shows at position, as its adapter binds it. */
    private static View row(ListView list, int position) {
        // A null convertView makes the adapter bind a new view, not the one on screen; clicks on
        // it run the adapter's listeners.
        return list.getAdapter().getView(position, null, list);
    }

    /** The first row as the list itself shows it, after its next layout. */
    private static View shown(ListView list) {
        // Lets the list lay out after a change. The result is null when no row is laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.getChildAt(0);
    }

    private static View find(ListView list, int id, String part) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = row(list, i);
            if (rowText(row, id).contains(part)) {
                return row;
            }
        }
        // Only the first row containing the text is returned.
        throw new AssertionError("no row with " + part);
    }

    private static String text(Dashboard dashboard, int id) {
        return ((TextView) dashboard.findViewById(id)).getText().toString();
    }

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String dialogText(Dialog dialog, int id) {
        assertNotNull(dialog);
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
