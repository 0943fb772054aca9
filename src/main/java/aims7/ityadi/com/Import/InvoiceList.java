package aims7.ityadi.com.Import;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One invoice row of a paged import; invoiceId is numeric here. Every row carries the server's
 * total for the table (totalRecords) and its updatedAt, which the next partial import sends back.
 */
public class InvoiceList {

    @SerializedName(value = "invoiceId", alternate = {"invoice_id"})
    @Expose
    private int invoiceId;
    @SerializedName(value = "customerId", alternate = {"customer_id"})
    @Expose
    private String customerId;
    @SerializedName(value = "userId", alternate = {"user_id"})
    @Expose
    private String userId;
    @SerializedName(value = "billNumber", alternate = {"bill_number"})
    @Expose
    private String billNumber;
    @SerializedName("month")
    @Expose
    private String month;
    @SerializedName(value = "invoiceAmount", alternate = {"invoice_amount"})
    @Expose
    private String invoiceAmount;
    @SerializedName(value = "paidAmount", alternate = {"paid_amount"})
    @Expose
    private String paidAmount;
    @SerializedName(value = "dueAmount", alternate = {"due_amount"})
    @Expose
    private String dueAmount;
    @SerializedName(value = "totalBillAmount", alternate = {"total_bill_amount"})
    @Expose
    private String totalBillAmount;
    @SerializedName(value = "totalPaidAmount", alternate = {"total_paid_amount"})
    @Expose
    private String totalPaidAmount;
    @SerializedName(value = "totalDues", alternate = {"total_dues"})
    @Expose
    private String totalDues;
    @SerializedName(value = "lastTransaction", alternate = {"last_transaction"})
    @Expose
    private String lastTransaction;
    @SerializedName("area")
    @Expose
    private String area;
    @SerializedName(value = "lastTransactionAmount", alternate = {"last_transaction_amount"})
    @Expose
    private String lastTransactionAmount;
    @SerializedName(value = "lastTransactionDate", alternate = {"last_transaction_date"})
    @Expose
    private String lastTransactionDate;
    @SerializedName(value = "updatedAt", alternate = {"updated_at"})
    @Expose
    private String updatedAt;
    @SerializedName(value = "totalRecords", alternate = {"total_records"})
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
