package aims7.ityadi.com.databases;

import aims7.ityadi.com.R;
import aims7.ityadi.com.TestApp;
import aims7.ityadi.com.commonMethods.Method;
import aims7.ityadi.com.dbModels.InvoiceInfoModel;
import aims7.ityadi.com.dbModels.PaymentModel;
import aims7.ityadi.com.dbModels.TransactionModel;
import aims7.ityadi.com.fragments.ImportData;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;
import stub.server.BillingServer;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * An invoice keeps its own bill number and paid amount (not the customer's totals), a
 * transaction keeps its invoice id, a payment row is read and updated on its own, an empty import
 * in "NoTv" mode writes nowhere, and an import answered with no body stops nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class TablesAndImportsTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        BillingServer.stop();
    }

    private static InvoiceInfoModel invoice(String billNumber, String paid) {
        // Every call has the same ids; only the bill number and paid amount vary. Total paid is
        // the separate "900", so the two are told apart.
        return new InvoiceInfoModel("31", "c9", "u9", billNumber, "January", "500", paid, "300", "1500", "900",
                "600", "2024-01-05", "North", "200", "2024-01-05");
    }

    @Test
    public void invoiceKeepsItsBillNumberAndPaidAmount() {
        TableInvoiceInfo tableInvoiceInfo = new TableInvoiceInfo(context);
        tableInvoiceInfo.add(invoice("B-1", "200"));
        InvoiceInfoModel row = tableInvoiceInfo.getRow("u9");
        assertEquals("B-1", row.getBill_number());
        assertEquals("200", row.getPaid_amount());
        assertEquals("900", row.getTotal_paid_amount());

        // Looked up by the invoice id "31", which both models share.
        tableInvoiceInfo.updateRow(tableInvoiceInfo.getId("31"), invoice("B-2", "250"));
        row = tableInvoiceInfo.getRow("u9");
        assertEquals("B-2", row.getBill_number());
        assertEquals("250", row.getPaid_amount());
    }

    @Test
    public void transactionKeepsItsInvoiceId() {
        TableTransaction tableTransaction = new TableTransaction(context);
        tableTransaction.add(new TransactionModel("4", "u9", "200", "cash", "31", "2024-01-05 10:00:00"));
        assertEquals("31", tableTransaction.getAll().get(0).getInvoice_id());
        // getRow reads it too, and an unknown id gives null
        int id = tableTransaction.getAll().get(0).getId();
        assertEquals("31", tableTransaction.getRow(id).getInvoice_id());
        // A fresh table holds only the one row, so id + 1 matches nothing.
        assertNull(tableTransaction.getRow(id + 1));
    }

    private static PaymentModel payment(String amount, String voucher) {
        // The voucher is passed twice. Customer "c9" is what getId and updateRow look rows up by.
        return new PaymentModel(0, "4", "u9", amount, "31", "cash", "c9", "collection", "", "", "", "2024-01-05",
                "", voucher, "", voucher, "2024-01-05 10:00:00", "2024-01-05 10:00:00");
    }

    @Test
    public void paymentRowIsReadByIdAndOnlyTheLatestIsUpdated() {
        // a row is read from the payment table, and an unknown id gives null
        TablePayment tablePayment = new TablePayment(context);
        tablePayment.add(payment("200", "V-1"));
        tablePayment.add(payment("300", "V-2"));
        // getId gives the customer's latest row, the second add, whose amount is 300.
        int latest = tablePayment.getId("c9");
        assertEquals("300", tablePayment.getRow(latest).getAmount());
        assertNull(tablePayment.getRow(latest + 1));

        // the customer's earlier payment keeps its amount and voucher
        tablePayment.updateRow("c9", payment("350", "V-2"));
        assertEquals("350", tablePayment.getRow(latest).getAmount());
        // latest - 1 is the first add; ids follow the order of insertion.
        assertEquals("200", tablePayment.getRow(latest - 1).getAmount());
        assertEquals("V-1", tablePayment.getRow(latest - 1).getVoucher());
    }

    @Test
    public void emptyImportInNoTvModeWritesNowhere() {
        // A staff id the server does not know gets empty consumer and invoice lists.
        BillingServer.start();

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Given text so that any write would show; in "NoTv" mode it must still read "before".
        ImportData.tvCustomer = new TextView(activity);
        ImportData.tvCustomer.setText("before");
        Method method = new Method(activity);
        method.ImportConsumer("staff", "999", "NoTv");
        method.ImportInvoice("staff", "999", "NoTv");

        // Each onResponse logs its request URL first; wait until both have run.
        ShadowPausedLooper looper = Shadow.extract(Looper.getMainLooper());
        // At most 100 rounds of 100 ms, about ten seconds. Afterwards the asserts name whichever
        // import never answered.
        for (int i = 0; i < 100 && !(answered("ImportConsumer") && answered("ImportInvoiceUrl")); i++) {
            looper.poll(100);
            looper.idle();
        }
        assertTrue(answered("ImportConsumer"));
        assertTrue(answered("ImportInvoiceUrl"));
        assertEquals("before", ImportData.tvCustomer.getText().toString());
    }

    private static boolean answered(String tag) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // A message starting with the stub's local URL marks that onResponse ran.
            if (item.msg.startsWith("http://127.0.0.1")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void importsAnsweredWithNoBodyShowTheCodeAndCloseTheirDialogs() {
        // a server answering 500: each import shows the code and no dialog stays up
        HttpServer server = TestApp.failingServer();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            Method method = new Method(activity);
            method.ImportStaff("staff", "101");
            method.ImportDesignation("101");
            method.ImportArea("1");
            method.ImportPackage("1");
            TestApp.waitForReplies();
            // Four imports failing give four toasts, one each.
            assertEquals(4, ShadowToast.shownToastCount());
            assertEquals("500 " + activity.getString(R.string.err_server_not_respond),
                    ShadowToast.getTextOfLatestToast());
            // Every dialog shown, not only the latest, must be closed.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                assertFalse(dialog.isShowing());
            }
        } finally {
            server.stop(0);
        }
    }
}
