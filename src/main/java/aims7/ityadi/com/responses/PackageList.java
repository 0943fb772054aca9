package aims7.ityadi.com.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One package row. customerTypeId is the customer type the package belongs to; the price is text.
 */
public class PackageList {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Holds a CustomerTypeList id as text. Match it with equals.
     */
    @SerializedName("customerTypeId")
    @Expose
    private String customerTypeId;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Price is text. Parse it before arithmetic, and expect null for an absent key.
     */
    @SerializedName("price")
    @Expose
    private String price;

    public String getId() {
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
}
