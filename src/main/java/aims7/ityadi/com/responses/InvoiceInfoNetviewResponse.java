/*
 * Carries one invoice record together with account-wide totals, all as strings that Gson fills
 * from the JSON keys named on each field. Nothing here parses or checks them, so amounts and the
 * month arrive exactly as the sender formatted them. Any key missing from the JSON leaves its
 * field null. The err field is stored next to the data and matters only to whoever calls getErr.
 */
package aims7.ityadi.com.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InvoiceInfoNetviewResponse {

    /**
     * Stored as sent; this class does not act on it or clear the other fields when it is set.
     */
    @SerializedName("err")
    @Expose
    private String err;
    @SerializedName("billNumber")
    @Expose
    private String billNumber;
    @SerializedName("month")
    @Expose
    private String month;
    /**
     * Per-invoice amounts are text, so summing or comparing them, for example paid against invoice
     * amount, needs parsing by the caller first.
     */
    @SerializedName("invoiceAmount")
    @Expose
    private String invoiceAmount;

    @SerializedName("paidAmount")
    @Expose
    private String paidAmount;

    @SerializedName("dueAmount")
    @Expose
    private String dueAmount;

    @SerializedName("invoiceId")
    @Expose
    private String invoiceId;

    /**
     * Totals come from their own JSON keys and are not derived here from the per-invoice amounts
     * above.
     */
    @SerializedName("totalBillAmount")
    @Expose
    private String totalBillAmount;

    @SerializedName("totalPaidAmount")
    @Expose
    private String totalPaidAmount;

    @SerializedName("totalDues")
    @Expose
    private String totalDues;

    /**
     * Kept as a plain string with no date parsing.
     */
    @SerializedName("lastTransaction")
    @Expose
    private String lastTransaction;

    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getInvoiceAmount() {
        return invoiceAmount;
    }

    public void setInvoiceAmount(String invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public String getDueAmount() {
        return dueAmount;
    }

    public void setDueAmount(String dueAmount) {
        this.dueAmount = dueAmount;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getTotalBillAmount() {
        return totalBillAmount;
    }

    public void setTotalBillAmount(String totalBillAmount) {
        this.totalBillAmount = totalBillAmount;
    }

    public String getTotalPaidAmount() {
        return totalPaidAmount;
    }

    public void setTotalPaidAmount(String totalPaidAmount) {
        this.totalPaidAmount = totalPaidAmount;
    }

    public String getTotalDues() {
        return totalDues;
    }

    public void setTotalDues(String totalDues) {
        this.totalDues = totalDues;
    }

    public String getLastTransaction() {
        return lastTransaction;
    }

    public void setLastTransaction(String lastTransaction) {
        this.lastTransaction = lastTransaction;
    }
}
