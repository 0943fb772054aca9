package aims7.ityadi.com.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson wrapper for the router's interfaces ("interfaceList"); the list stays null when the key is
 * absent.
 */
public class DeviceInterfaceResponse {

    @SerializedName("interfaceList")
    @Expose
    private List<InterfaceList> interfaceList = null;

    /**
     * Returns the field directly: null when the key is missing, otherwise the list Gson built.
     */
    public List<InterfaceList> getInterfaceList() {
        return interfaceList;
    }
}
