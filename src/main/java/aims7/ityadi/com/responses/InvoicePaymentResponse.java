package aims7.ityadi.com.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to the payment upload. customersId is the comma-separated list of customer ids whose
 * invoices the server changed; it stays null when the key is absent.
 */
public class InvoicePaymentResponse {

    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Check for null before splitting on ",". Each piece is an id as text.
     */
    @SerializedName("customersId")
    @Expose
    private String customersId;

    public String getMsg() {
        return msg;
    }

    public String getCustomersId() {
        return customersId;
    }
}
