package aims7.ityadi.com.Import;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One router row of a paged import. Every row carries the server's total for the table
 * (totalRecords) and its updatedAt, which the next partial import sends back.
 */
public class DeviceList {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("ip")
    @Expose
    private String ip;
    @SerializedName("user")
    @Expose
    private String user;
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("port")
    @Expose
    private String port;
    @SerializedName("rememberMe")
    @Expose
    private String rememberMe;
    @SerializedName("updatedAt")
    @Expose
    private String updatedAt;
    @SerializedName("totalRecords")
    @Expose
    private int totalRecords;

    public int getId() {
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

    public String getUpdatedAt() {
        return updatedAt;
    }

    public int getTotalRecords() {
        return totalRecords;
    }
}
