package aims7.ityadi.com.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One invoice row with the customer's running totals, keyed in camelCase like
 * InvoiceInfoNetviewResponse. Every amount is text.
 */
public class InvoiceList {

    /**
     * invoiceId, customerId and userId are three separate keys. None is derived from another in
     * this class.
     */
    @SerializedName("invoiceId")
    @Expose
    private String invoiceId;
    @SerializedName("customerId")
    @Expose
    private String customerId;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("billNumber")
    @Expose
    private String billNumber;
    @SerializedName("month")
    @Expose
    private String month;
    /**
     * Every amount from here down is text. Parse before arithmetic, since Integer.parseInt throws
     * NumberFormatException on null or blank.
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
     * lastTransaction is its own key beside lastTransactionAmount and lastTransactionDate. Gson
     * fills each only when present.
     */
    @SerializedName("lastTransaction")
    @Expose
    private String lastTransaction;
    @SerializedName("area")
    @Expose
    private String area;
    @SerializedName("lastTransactionAmount")
    @Expose
    private String lastTransactionAmount;
    /**
     * Kept as sent. Neither this date nor month is parsed or checked here.
     */
    @SerializedName("lastTransactionDate")
    @Expose
    private String lastTransactionDate;

    public String getInvoiceId() {
        return invoiceId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getUserId() {
        return userId;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public String getMonth() {
        return month;
    }

    public String getInvoiceAmount() {
        return invoiceAmount;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public String getDueAmount() {
        return dueAmount;
    }

    public String getTotalBillAmount() {
        return totalBillAmount;
    }

    public String getTotalPaidAmount() {
        return totalPaidAmount;
    }

    public String getTotalDues() {
        return totalDues;
    }

    public String getLastTransaction() {
        return lastTransaction;
    }

    public String getArea() {
        return area;
    }

    public String getLastTransactionAmount() {
        return lastTransactionAmount;
    }

    public String getLastTransactionDate() {
        return lastTransactionDate;
    }
}
