package aims7.ityadi.com.Import;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson wrapper for one page of "areaList" rows; the list stays null when the key is absent.
 */
public class AreaR {

    @SerializedName("areaList")
    @Expose
    private List<AreaList> areaList = null;

    public List<AreaList> getAreaList() {
        return areaList;
    }
}
