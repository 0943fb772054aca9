package aims7.ityadi.com.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson wrapper for the "areaList" array; the list stays null when the key is absent.
 */
public class AreaResponse {

    @SerializedName("areaList")
    @Expose
    private List<AreaList> areaList = null;

    /**
     * Returns the field itself, not a copy. Callers must check it for null first.
     */
    public List<AreaList> getAreaList() {
        return areaList;
    }
}
