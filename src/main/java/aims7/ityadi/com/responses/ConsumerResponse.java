package aims7.ityadi.com.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson wrapper for the "consumerList" array; the list stays null when the key is absent.
 */
public class ConsumerResponse {

    @SerializedName("consumerList")
    @Expose
    private List<ConsumerList> consumerList = null;

    /**
     * Returns the field itself: null when the key is missing, otherwise the list Gson built.
     */
    public List<ConsumerList> getConsumerList() {
        return consumerList;
    }
}
