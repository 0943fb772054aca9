package aims7.ityadi.com.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The app version the server expects and the days between update reminders. Both are ints, so an
 * absent key reads as 0.
 */
public class VersionResponse {

    /**
     * Compare this with the installed version code. A missing key gives 0, which is below any
     * Android version code, since those must be positive.
     */
    @SerializedName("versionCode")
    @Expose
    private int versionCode;
    /**
     * Callers scheduling by this value must handle 0, because 0 is what a missing key produces.
     */
    @SerializedName("alertDay")
    @Expose
    private int alertDay;

    public int getVersionCode() {
        return versionCode;
    }

    public int getAlertDay() {
        return alertDay;
    }
}
