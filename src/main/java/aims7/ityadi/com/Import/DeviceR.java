package aims7.ityadi.com.Import;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson wrapper for one page of "deviceList" rows; the list stays null when the key is absent.
 */
public class DeviceR {

    @SerializedName("deviceList")
    @Expose
    private List<DeviceList> deviceList = null;

    public List<DeviceList> getDeviceList() {
        return deviceList;
    }
}
