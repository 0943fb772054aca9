package aims7.ityadi.com.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One designation row: its online id and title.
 */
public class DesignationList {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * The key "designation" holds the title. Only the wrapper class shares this name.
     */
    @SerializedName("designation")
    @Expose
    private String designation;

    public String getId() {
        return id;
    }

    public String getDesignation() {
        return designation;
    }
}
