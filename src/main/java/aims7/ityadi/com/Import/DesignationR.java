package aims7.ityadi.com.Import;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson wrapper for one page of "designationList" rows; the list stays null when the key is absent.
 */
public class DesignationR {

    @SerializedName("designationList")
    @Expose
    private List<DesignationList> designationList = null;

    public List<DesignationList> getDesignationList() {
        return designationList;
    }
}
