package aims7.ityadi.com.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson wrapper for the "staffList" array despite its name; the list stays null when the key is
 * absent.
 */
public class Staff {

    @SerializedName("staffList")
    @Expose
    private List<StaffList> staffList = null;

    /**
     * Returns null, not an empty list, when the payload had no staffList key.
     */
    public List<StaffList> getStaffList() {
        return staffList;
    }
}
