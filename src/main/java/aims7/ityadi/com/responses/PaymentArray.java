package aims7.ityadi.com.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson wrapper for the "paymentList" array; the list stays null when the key is absent.
 */
public class PaymentArray {

    @SerializedName("paymentList")
    @Expose
    private List<PaymentList> paymentList = null;

    /**
     * Returns the field itself, or null when absent. Check before iterating.
     */
    public List<PaymentList> getPaymentList() {
        return paymentList;
    }
}
