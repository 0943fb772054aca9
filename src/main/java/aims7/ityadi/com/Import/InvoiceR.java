package aims7.ityadi.com.Import;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson wrapper for one page of "invoiceList" rows; the list stays null when the key is absent.
 */
public class InvoiceR {

    @SerializedName("invoiceList")
    @Expose
    private List<InvoiceList> invoiceList = null;

    public List<InvoiceList> getInvoiceList() {
        return invoiceList;
    }
}
