package aims7.ityadi.com.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to the offline customer upload: a message and the customer id the server reports.
 */
public class OfflineCustomerResponse {

    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Null when the key is absent. Nothing here supplies a default, so test before use.
     */
    @SerializedName("customerId")
    @Expose
    private String customerId;

    public String getMsg() {
        return msg;
    }

    public String getCustomerId() {
        return customerId;
    }
}
