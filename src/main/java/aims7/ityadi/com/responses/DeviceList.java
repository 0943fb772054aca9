package aims7.ityadi.com.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One router row with its login. rememberMe is "1" when the credentials are to be kept.
 */
public class DeviceList {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("ip")
    @Expose
    private String ip;
    @SerializedName("user")
    @Expose
    private String user;
    @SerializedName("password")
    @Expose
    private String password;
    /**
     * Port is text. Integer.parseInt throws NumberFormatException on a null or non-numeric value.
     */
    @SerializedName("port")
    @Expose
    private String port;
    /**
     * Text, not a boolean. Test with "1".equals(...) so that a null value does not throw.
     */
    @SerializedName("rememberMe")
    @Expose
    private String rememberMe;

    public String getId() {
        return id;
    }

    public String getIp() {
        return ip;
    }

    public String getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }

    public String getPort() {
        return port;
    }

    public String getRememberMe() {
        return rememberMe;
    }
}
