package aims7.ityadi.com.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson wrapper for the "deviceList" array; the list stays null when the key is absent.
 */
public class DeviceResponse {

    @SerializedName("deviceList")
    @Expose
    private List<DeviceList> deviceList = null;

    /**
     * Returns the field itself, or null when absent. Check before iterating.
     */
    public List<DeviceList> getDeviceList() {
        return deviceList;
    }
}
