package aims7.ityadi.com.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One customer's invoice and collection for a month. The amounts are text and may be "" or "null".
 */
public class PaymentList {

    /**
     * customerId and userId are separate keys. This class links neither to the other.
     */
    @SerializedName("customerId")
    @Expose
    private String customerId;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("customerName")
    @Expose
    private String customerName;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("area")
    @Expose
    private String area;
    @SerializedName("month")
    @Expose
    private String month;
    /**
     * Before parsing, rule out null, "" and the literal "null". Integer.parseInt throws
     * NumberFormatException on each.
     */
    @SerializedName("invoiceAmount")
    @Expose
    private String invoiceAmount;
    @SerializedName("collectionAmount")
    @Expose
    private String collectionAmount;
    /**
     * Kept as text and not parsed. It may be null when the customer has no collection.
     */
    @SerializedName("lastCollectionDate")
    @Expose
    private String lastCollectionDate;

    public String getCustomerId() {
        return customerId;
    }

    public String getUserId() {
        return userId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public String getMonth() {
        return month;
    }

    public String getInvoiceAmount() {
        return invoiceAmount;
    }

    public String getCollectionAmount() {
        return collectionAmount;
    }

    public String getLastCollectionDate() {
        return lastCollectionDate;
    }
}
