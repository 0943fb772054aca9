package aims7.ityadi.com.Import;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson wrapper for one page of "packageList" rows; the list stays null when the key is absent.
 */
public class PackageR {

    @SerializedName("packageList")
    @Expose
    private List<PackageList> packageList = null;

    public List<PackageList> getPackageList() {
        return packageList;
    }
}
