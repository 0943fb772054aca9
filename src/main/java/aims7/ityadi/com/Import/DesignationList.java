package aims7.ityadi.com.Import;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One designation row of a paged import. Every row carries the server's total for the table
 * (totalRecords) and its updatedAt, which the next partial import sends back.
 */
public class DesignationList {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("designation")
    @Expose
    private String designation;
    @SerializedName("updatedAt")
    @Expose
    private String updatedAt;
    @SerializedName("totalRecords")
    @Expose
    private int totalRecords;

    public int getId() {
        return id;
    }

    public String getDesignation() {
        return designation;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public int getTotalRecords() {
        return totalRecords;
    }
}
