package aims7.ityadi.com.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One staff row: the staff id, the area it serves and the name.
 */
public class StaffList {

    @SerializedName("staffId")
    @Expose
    private String staffId;
    /**
     * The area id is text like the staff id, so compare ids as strings, not as numbers.
     */
    @SerializedName("areaId")
    @Expose
    private String areaId;
    @SerializedName("name")
    @Expose
    private String name;

    public String getStaffId() {
        return staffId;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getName() {
        return name;
    }
}
