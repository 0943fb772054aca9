package aims7.ityadi.com.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson wrapper for the "invoiceList" array; the list stays null when the key is absent.
 */
public class InvoiceInfoListResponse {

    @SerializedName("invoiceList")
    @Expose
    private List<InvoiceList> invoiceList = null;

    /**
     * Returns the field itself, or null when absent. Check before iterating.
     */
    public List<InvoiceList> getInvoiceList() {
        return invoiceList;
    }
}
