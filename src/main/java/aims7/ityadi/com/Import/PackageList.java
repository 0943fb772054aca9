package aims7.ityadi.com.Import;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One package row of a paged import. Every row carries the server's total for the table
 * (totalRecords) and its updatedAt, which the next partial import sends back.
 */
public class PackageList {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("customerTypeId")
    @Expose
    private String customerTypeId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("updatedAt")
    @Expose
    private String updatedAt;
    @SerializedName("totalRecords")
    @Expose
    private int totalRecords;

    public int getId() {
        return id;
    }

    public String getCustomerTypeId() {
        return customerTypeId;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public int getTotalRecords() {
        return totalRecords;
    }
}
