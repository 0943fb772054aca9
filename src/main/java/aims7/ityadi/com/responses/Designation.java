package aims7.ityadi.com.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson wrapper for the "designationList" array despite its name; the list stays null when the key
 * is absent.
 */
public class Designation {

    /**
     * Gson goes by the annotation, so the field name can change. Changing "designationList" breaks
     * parsing.
     */
    @SerializedName("designationList")
    @Expose
    private List<DesignationList> designationList = null;

    public List<DesignationList> getDesignationList() {
        return designationList;
    }
}
