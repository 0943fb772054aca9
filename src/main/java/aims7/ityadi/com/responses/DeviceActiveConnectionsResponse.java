/*
 * Receives a JSON object listing active connections, which Gson maps onto a list of
 * ActiveConnectionList items.
 */
package aims7.ityadi.com.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeviceActiveConnectionsResponse {

    /**
     * The JSON key is spelled as written here, not like the field name, and it must match the
     * sender's key exactly.
     */
    @SerializedName("activeConnetionList")
    @Expose
    private List<ActiveConnectionList> activeConnectionList = null;

    public List<ActiveConnectionList> getActiveConnectionList() {
        return activeConnectionList;
    }

    public void setActiveConnectionList(List<ActiveConnectionList> activeConnectionList) {
        this.activeConnectionList = activeConnectionList;
    }

}
