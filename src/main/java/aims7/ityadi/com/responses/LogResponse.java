/*
 * Receives a JSON object whose "LogResponseList" array, matched case-sensitively, becomes a list
 * of LogResponseList items. The list is null if the key is absent.
 */
package aims7.ityadi.com.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LogResponse {

    @SerializedName("LogResponseList")
    @Expose
    private List<LogResponseList> logResponseList = null;

    public List<LogResponseList> getLogResponseList() {
        return logResponseList;
    }

    public void setLogResponseList(List<LogResponseList> logResponseList) {
        this.logResponseList = logResponseList;
    }

}
