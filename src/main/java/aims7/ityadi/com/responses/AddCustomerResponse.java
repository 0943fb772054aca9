package aims7.ityadi.com.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the {msg, err} reply that the add, update and request endpoints send. Both keys
 * stay null when absent; callers decide which one signals success.
 */
public class AddCustomerResponse {

    /**
     * ChangePasswordResponse, MsgErr and MsgErrResponse inherit these two keys, so renaming either
     * annotation changes them all.
     */
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("err")
    @Expose
    private String err;

    public String getMsg() {
        return msg;
    }

    public String getErr() {
        return err;
    }
}
