/*
 * Receives a JSON object whose "mbTransactionList" array becomes a list of MbTransactionList
 * items, which stays null when that key is missing.
 */
package aims7.ityadi.com.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MbListResponse {

    @SerializedName("mbTransactionList")
    @Expose
    private List<MbTransactionList> mbTransactionList = null;

    public List<MbTransactionList> getMbTransactionList() {
        return mbTransactionList;
    }

    public void setMbTransactionList(List<MbTransactionList> mbTransactionList) {
        this.mbTransactionList = mbTransactionList;
    }

}
