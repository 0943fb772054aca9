package aims7.ityadi.com.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One customer row. Every value is text; createdAt is "yyyy-MM-dd HH:mm:ss".
 */
public class ConsumerList {

    /**
     * consumerId and customerId are separate keys. This class never derives one from the other.
     */
    @SerializedName("consumerId")
    @Expose
    private String consumerId;
    @SerializedName("branchId")
    @Expose
    private String branchId;
    @SerializedName("customerId")
    @Expose
    private String customerId;
    @SerializedName("customerName")
    @Expose
    private String customerName;
    @SerializedName("userId")
    @Expose
    private String userId;
    /**
     * Quantity and pricePerLiter are text. Parse them before arithmetic, and expect null for an
     * absent key. Integer.parseInt throws NumberFormatException on null.
     */
    @SerializedName("regularQuantityInLiter")
    @Expose
    private String regularQuantityInLiter;
    @SerializedName("customerType")
    @Expose
    private String customerType;
    @SerializedName("area")
    @Expose
    private String area;
    /**
     * Status is free text here. No fixed set of values is enforced.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("orderBy")
    @Expose
    private String orderBy;
    @SerializedName("createdAt")
    @Expose
    private String createdAt;
    /**
     * Only createdAt has a documented format. updatedAt is kept as sent.
     */
    @SerializedName("updatedAt")
    @Expose
    private String updatedAt;
    @SerializedName("barcode")
    @Expose
    private String barcode;
    @SerializedName("pricePerLiter")
    @Expose
    private String pricePerLiter;
    @SerializedName("presentAddress")
    @Expose
    private String presentAddress;
    @SerializedName("packageName")
    @Expose
    private String packageName;
    @SerializedName("photo")
    @Expose
    private String photo;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("serviceType")
    @Expose
    private String serviceType;

    public String getConsumerId() {
        return consumerId;
    }

    public String getBranchId() {
        return branchId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getUserId() {
        return userId;
    }

    public String getRegularQuantityInLiter() {
        return regularQuantityInLiter;
    }

    public String getCustomerType() {
        return customerType;
    }

    public String getArea() {
        return area;
    }

    public String getStatus() {
        return status;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getPricePerLiter() {
        return pricePerLiter;
    }

    public String getPresentAddress() {
        return presentAddress;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * The getter name differs from the field and from the key "serviceType". Callers read it
     * through getService_type.
     */
    public String getService_type() {
        return serviceType;
    }
}
