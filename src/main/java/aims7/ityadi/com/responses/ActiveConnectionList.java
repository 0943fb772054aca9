package aims7.ityadi.com.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One active router connection: its name, address and uptime.
 */
public class ActiveConnectionList {

    /**
     * All three values are kept as the text received. Uptime is not parsed or converted here.
     */
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("uptime")
    @Expose
    private String uptime;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getUptime() {
        return uptime;
    }
}
