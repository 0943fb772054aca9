/*
 * Describes one named interface as four text values that Gson reads from the snake_case or
 * lowercase JSON keys given on each field.
 */
package aims7.ityadi.com.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InterfaceList {

    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Maps the snake_case key last_link_up onto the camelCase field.
     */
    @SerializedName("last_link_up")
    @Expose
    private String lastLinkUp;
    /**
     * Received and transferred amounts stay as unparsed strings, so callers that compute with them
     * must convert them and handle null.
     */
    @SerializedName("receive")
    @Expose
    private String receive;
    @SerializedName("transfer")
    @Expose
    private String transfer;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastLinkUp() {
        return lastLinkUp;
    }

    public void setLastLinkUp(String lastLinkUp) {
        this.lastLinkUp = lastLinkUp;
    }

    public String getReceive() {
        return receive;
    }

    public void setReceive(String receive) {
        this.receive = receive;
    }

    public String getTransfer() {
        return transfer;
    }

    public void setTransfer(String transfer) {
        this.transfer = transfer;
    }

}
