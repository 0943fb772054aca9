package aims7.ityadi.com.Import;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One staff row of a paged import; staffId is numeric here. Every row carries the server's total
 * for the table (totalRecords) and its updatedAt, which the next partial import sends back.
 */
public class StaffList {

    @SerializedName("staffId")
    @Expose
    private int staffId;
    @SerializedName("areaId")
    @Expose
    private String areaId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("updatedAt")
    @Expose
    private String updatedAt;
    @SerializedName("totalRecords")
    @Expose
    private int totalRecords;

    public int getStaffId() {
        return staffId;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getName() {
        return name;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public int getTotalRecords() {
        return totalRecords;
    }
}
