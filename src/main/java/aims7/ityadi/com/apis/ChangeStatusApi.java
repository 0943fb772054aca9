/*
 * Retrofit GET to android/change_status that passes staffId and consumerId as query values and
 * parses the reply as a ServiceRequestResponse.
 */
package aims7.ityadi.com.apis;

import aims7.ityadi.com.responses.ServiceRequestResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ChangeStatusApi {

    @GET("android/change_status")
    Call<ServiceRequestResponse> get(
            @Query("staffId") String staffId,
            @Query("consumerId") String consumerId);

}
