package aims7.ityadi.com.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One service request. customerId is looked up in the local consumer table; createdAt is
 * "yyyy-MM-dd HH:mm:ss".
 */
public class ServiceRequestList {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Text. The consumer table lookup needs an exact string match, so pass it through unchanged.
     */
    @SerializedName("customerId")
    @Expose
    private String customerId;
    @SerializedName("userId")
    @Expose
    private String userId;
    /**
     * Status is free text. No fixed set of values is enforced here.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("serviceRequest")
    @Expose
    private String serviceRequest;
    @SerializedName("area")
    @Expose
    private String area;
    /**
     * Parse with "yyyy-MM-dd HH:mm:ss". Any other pattern fails with ParseException or
     * DateTimeParseException.
     */
    @SerializedName("createdAt")
    @Expose
    private String createdAt;
    @SerializedName("comments")
    @Expose
    private String comments;

    public String getId() {
        return id;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getUserId() {
        return userId;
    }

    public String getStatus() {
        return status;
    }

    public String getServiceRequest() {
        return serviceRequest;
    }

    public String getArea() {
        return area;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getComments() {
        return comments;
    }
}
