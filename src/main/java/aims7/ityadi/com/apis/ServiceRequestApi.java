/*
 * Retrofit GET to android/service_request that sends a service request text for a customer and
 * parses a ServiceRequestResponse.
 */
package aims7.ityadi.com.apis;

import aims7.ityadi.com.responses.ServiceRequestResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ServiceRequestApi {

    String url = "android/service_request";

    /**
     * The serviceRequest text goes under the key service_request in the query string.
     */
    @GET(url)
    Call<ServiceRequestResponse> get(
        @Query("clientId") String clientId,
        @Query("customerId") String customerId,
        @Query("service_request") String serviceRequest
        );

}
