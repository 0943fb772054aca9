package aims7.ityadi.com.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One collection made online, with the invoice totals of its customer. Every value is text.
 */
public class TransactionList {

    /**
     * Each row carries its own err value. Nothing in this class makes the other fields depend on
     * it.
     */
    @SerializedName("err")
    @Expose
    private String err;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("customerName")
    @Expose
    private String customerName;
    /**
     * The date is kept as the server's text. No format is parsed or enforced here.
     */
    @SerializedName("transactionDate")
    @Expose
    private String transactionDate;
    /**
     * amount is a separate key from invoiceAmount and paidAmount. Nothing here makes any one of
     * them equal to another.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("customerType")
    @Expose
    private String customerType;
    @SerializedName("period")
    @Expose
    private String period;
    /**
     * The row has three dues-like keys: dues, dueAmount and totalDues. Each one maps separately,
     * and none is computed from another.
     */
    @SerializedName("dues")
    @Expose
    private String dues;
    @SerializedName("staffName")
    @Expose
    private String staffName;
    @SerializedName("invoiceAmount")
    @Expose
    private String invoiceAmount;
    /**
     * Nothing checks that paidAmount plus dueAmount equals invoiceAmount, or that totalPaidAmount
     * plus totalDues equals totalBillAmount.
     */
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
    @SerializedName("invoiceId")
    @Expose
    private String invoiceId;

    public String getErr() {
        return err;
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getAmount() {
        return amount;
    }

    public String getAddress() {
        return address;
    }

    public String getCustomerType() {
        return customerType;
    }

    public String getPeriod() {
        return period;
    }

    public String getDues() {
        return dues;
    }

    public String getStaffName() {
        return staffName;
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

    public String getInvoiceId() {
        return invoiceId;
    }
}
