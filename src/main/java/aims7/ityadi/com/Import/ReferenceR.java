package aims7.ityadi.com.Import;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson wrapper for one page of "referenceList" rows; the list stays null when the key is absent.
 */
public class ReferenceR {

    @SerializedName("referenceList")
    @Expose
    private List<ReferenceList> referenceList = null;

    public List<ReferenceList> getReferenceList() {
        return referenceList;
    }
}
