package aims7.ityadi.com.dbModels;

/**
 * Plain holder for one consumer row. Every field, the row id included, is a String; the
 * constructors take them in the same order, so a swapped pair of arguments still compiles.
 */
public class ConsumerModel {
    /**
     * Set only by the row-read constructor; the insert constructor leaves it null.
     */
    private String id;
    private String consumerId;
    private String branchId;
    private String customerId;
    private String customerName;
    private String userId;
    /**
     * Quantities and prices are kept as the text given. Nothing here parses or checks them, so an
     * empty or non-numeric value passes through unchanged.
     */
    private String regularQuantityInLiter;
    private String customerType;
    private String area;
    private String status;
    private String orderBy;
    private String createdAt;
    private String updatedAt;
    private String barcode;
    private String pricePerLiter;
    private String present_address;
    private String package_name;
    private String photo;
    private String mobile;
    private String service_type;

    /**
     * Row read back from the table, with its id.
     */
    public ConsumerModel(String id, String consumerId, String branchId, String customerId, String customerName, String userId, String regularQuantityInLiter, String customerType, String area, String status, String orderBy, String createdAt, String updatedAt, String barcode, String pricePerLiter, String present_address, String package_name, String photo, String mobile, String service_type) {
        // Same field order as the insert constructor, with id in front. Since every argument is a
        // String, the overload is chosen by argument count alone (20 against 19).
        this.id = id;
        this.consumerId = consumerId;
        this.branchId = branchId;
        this.customerId = customerId;
        this.customerName = customerName;
        this.userId = userId;
        this.regularQuantityInLiter = regularQuantityInLiter;
        this.customerType = customerType;
        this.area = area;
        this.status = status;
        this.orderBy = orderBy;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.barcode = barcode;
        this.pricePerLiter = pricePerLiter;
        this.present_address = present_address;
        this.package_name = package_name;
        this.photo = photo;
        this.mobile = mobile;
        this.service_type = service_type;
    }

    /**
     * Row to insert; id stays null.
     */
    public ConsumerModel(String consumerId, String branchId, String customerId, String customerName, String userId, String regularQuantityInLiter, String customerType, String area, String status, String orderBy, String createdAt, String updatedAt, String barcode, String pricePerLiter, String present_address, String package_name, String photo, String mobile, String service_type) {
        // Every field but id, in the same order as the other constructor. A new field has to go
        // into both constructors at the same position.
        this.consumerId = consumerId;
        this.branchId = branchId;
        this.customerId = customerId;
        this.customerName = customerName;
        this.userId = userId;
        this.regularQuantityInLiter = regularQuantityInLiter;
        this.customerType = customerType;
        this.area = area;
        this.status = status;
        this.orderBy = orderBy;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.barcode = barcode;
        this.pricePerLiter = pricePerLiter;
        this.present_address = present_address;
        this.package_name = package_name;
        this.photo = photo;
        this.mobile = mobile;
        this.service_type = service_type;
    }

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

    /**
     * The getter is spelled getUserID, unlike the field, and callers must use that spelling.
     */
    public String getUserID() {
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

    /**
     * createdAt and updatedAt are stored as given; no timestamp is filled in here.
     */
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

    public String getPresent_address() {
        return present_address;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getMobile() {
        return mobile;
    }

    public String getService_type() {
        return service_type;
    }
}
