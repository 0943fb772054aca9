package aims7.ityadi.com.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson wrapper for the "packageList" array; the list stays null when the key is absent.
 */
public class PackageResponse {

    @SerializedName("packageList")
    @Expose
    private List<PackageList> packageList = null;

    /**
     * Returns the field itself, or null when absent. Check before iterating.
     */
    public List<PackageList> getPackageList() {
        return packageList;
    }
}
