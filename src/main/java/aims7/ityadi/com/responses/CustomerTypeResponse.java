/*
 * Receives a JSON object whose "CustomerTypeList" array Gson maps onto a list of CustomerTypeList
 * items. Key matching is case-sensitive, so the capital C must be kept.
 */
package aims7.ityadi.com.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerTypeResponse {

    @SerializedName("CustomerTypeList")
    @Expose
    private List<CustomerTypeList> customerTypeList = null;

    public List<CustomerTypeList> getCustomerTypeList() {
        return customerTypeList;
    }

    public void setCustomerTypeList(List<CustomerTypeList> customerTypeList) {
        this.customerTypeList = customerTypeList;
    }

}
