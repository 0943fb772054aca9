package aims7.ityadi.com.Import;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson wrapper for one page of "consumerList" rows; the list stays null when the key is absent.
 */
public class ConsumerR {

    @SerializedName("consumerList")
    @Expose
    private List<ConsumerList> consumerList = null;

    public List<ConsumerList> getConsumerList() {
        return consumerList;
    }
}
