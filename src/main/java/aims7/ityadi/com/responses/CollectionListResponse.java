/*
 * Holds the parsed body of a reply whose JSON carries a "collectionList" array, which Gson maps
 * onto a list of CollectionList items; the list stays null if the key is absent.
 */
package aims7.ityadi.com.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CollectionListResponse {

    @SerializedName("collectionList")
    @Expose
    private List<CollectionList> collectionList = null;

    public List<CollectionList> getCollectionList() {
        return collectionList;
    }

    public void setCollectionList(List<CollectionList> collectionList) {
        this.collectionList = collectionList;
    }

}
