package aims7.ityadi.com.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One router log entry: its time, topics and message.
 */
public class LogResponseList {

    /**
     * All three values keep the router's own text. Time is not parsed, so its format is whatever
     * arrives.
     */
    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("topics")
    @Expose
    private String topics;
    @SerializedName("message")
    @Expose
    private String message;

    public String getTime() {
        return time;
    }

    public String getTopics() {
        return topics;
    }

    public String getMessage() {
        return message;
    }
}
