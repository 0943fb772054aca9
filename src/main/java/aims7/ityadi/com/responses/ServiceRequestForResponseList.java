/*
 * Receives a JSON object whose "ServiceRequestList" array, matched with its capital S, becomes a
 * list of ServiceRequestList items, or stays null if the key is absent.
 */
package aims7.ityadi.com.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceRequestForResponseList {

    @SerializedName("ServiceRequestList")
    @Expose
    private List<ServiceRequestList> serviceRequestList = null;

    public List<ServiceRequestList> getServiceRequestList() {
        return serviceRequestList;
    }

    public void setServiceRequestList(List<ServiceRequestList> serviceRequestList) {
        this.serviceRequestList = serviceRequestList;
    }

}
