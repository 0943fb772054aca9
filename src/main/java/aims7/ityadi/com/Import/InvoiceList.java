package aims7.ityadi.com.Import;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One invoice row of a paged import; invoiceId is numeric here. Every row carries the server's
 * total for the table (totalRecords) and its updatedAt, which the next partial import sends back.
 */
public class InvoiceList {

    @SerializedName("invoiceId")
    @Expose
    private int invoiceId;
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
    @SerializedName("lastTransaction")
    @Expose
    private String lastTransaction;
    @SerializedName("area")
    @Expose
    private String area;
    @SerializedName("lastTransactionAmount")
    @Expose
    private String lastTransactionAmount;
    @SerializedName("lastTransactionDate")
    @Expose
    private String lastTransactionDate;
    @SerializedName("updatedAt")
    @Expose
    private String updatedAt;
    @SerializedName("totalRecords")
    @Expose
    private int totalRecords;

    public int getInvoiceId() {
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

    public String getUpdatedAt() {
        return updatedAt;
    }

    public int getTotalRecords() {
        return totalRecords;
    }
}
