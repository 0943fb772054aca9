package aims7.ityadi.com.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson wrapper for the "transactionList" array despite its name; the list stays null when the key
 * is absent.
 */
public class Transaction {

    @SerializedName("transactionList")
    @Expose
    private List<TransactionList> transactionList = null;

    /**
     * Null, not empty, when transactionList is missing. Callers must check before iterating.
     */
    public List<TransactionList> getTransactionList() {
        return transactionList;
    }
}
