package aims7.ityadi.com.Import;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson wrapper for one page of "staffList" rows; the list stays null when the key is absent.
 */
public class StaffR {

    @SerializedName("staffList")
    @Expose
    private List<StaffList> staffList = null;

    public List<StaffList> getStaffList() {
        return staffList;
    }
}
