package aims7.ityadi.com.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson wrapper for the "referenceList" array; the list stays null when the key is absent.
 */
public class ReferenceListResponse {

    @SerializedName("referenceList")
    @Expose
    private List<ReferenceList> referenceList = null;

    /**
     * Returns the field itself, or null when absent. Check before iterating.
     */
    public List<ReferenceList> getReferenceList() {
        return referenceList;
    }
}
