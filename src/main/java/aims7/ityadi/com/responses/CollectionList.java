package aims7.ityadi.com.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One collection with the invoice totals of its customer, keyed in camelCase like
 * InvoiceInfoNetviewResponse. amount is an integer string.
 */
public class CollectionList {

    /**
     * id, userId and invoiceId are separate keys. None is derived from another here.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("userId")
    @Expose
    private String userId;
    /**
     * Integer.parseInt throws NumberFormatException here for a null (absent key), a blank or a
     * decimal value.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("customer")
    @Expose
    private String customer;
    @SerializedName("createdAt")
    @Expose
    private String createdAt;
    /**
     * The per-invoice amounts and the total fields below are separate keys. Gson fills each
     * independently, so any one may be null while others are set.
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
     * Kept exactly as sent. This class enforces no format on lastTransaction or month.
     */
    @SerializedName("lastTransaction")
    @Expose
    private String lastTransaction;
    @SerializedName("invoiceId")
    @Expose
    private String invoiceId;
    @SerializedName("month")
    @Expose
    private String month;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getAmount() {
        return amount;
    }

    public String getAddress() {
        return address;
    }

    public String getCustomer() {
        return customer;
    }

    public String getCreatedAt() {
        return createdAt;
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

    public String getMonth() {
        return month;
    }
}
