package aims7.ityadi.com.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One customer row. Every value is text; createdAt is "yyyy-MM-dd HH:mm:ss".
 */
public class ConsumerList {

    @SerializedName(value = "consumerId", alternate = {"consumer_id"})
    @Expose
    private String consumerId;
    @SerializedName(value = "branchId", alternate = {"branch_id"})
    @Expose
    private String branchId;
    @SerializedName(value = "customerId", alternate = {"customer_id"})
    @Expose
    private String customerId;
    @SerializedName(value = "customerName", alternate = {"customer_name"})
    @Expose
    private String customerName;
    @SerializedName(value = "userId", alternate = {"user_id"})
    @Expose
    private String userId;
    @SerializedName(value = "regularQuantityInLiter", alternate = {"regular_quantity_in_liter"})
    @Expose
    private String regularQuantityInLiter;
    @SerializedName(value = "customerType", alternate = {"customer_type"})
    @Expose
    private String customerType;
    @SerializedName("area")
    @Expose
    private String area;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName(value = "orderBy", alternate = {"order_by"})
    @Expose
    private String orderBy;
    @SerializedName(value = "createdAt", alternate = {"created_at"})
    @Expose
    private String createdAt;
    @SerializedName(value = "updatedAt", alternate = {"updated_at"})
    @Expose
    private String updatedAt;
    @SerializedName("barcode")
    @Expose
    private String barcode;
    @SerializedName(value = "pricePerLiter", alternate = {"price_per_liter"})
    @Expose
    private String pricePerLiter;
    @SerializedName(value = "presentAddress", alternate = {"present_address"})
    @Expose
    private String presentAddress;
    @SerializedName(value = "packageName", alternate = {"package_name"})
    @Expose
    private String packageName;
    @SerializedName("photo")
    @Expose
    private String photo;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName(value = "serviceType", alternate = {"service_type"})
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

    public String getService_type() {
        return serviceType;
    }
}
