/*
 * Retrofit GET to android/addArea that sends areaName with the clientId and staffId as query
 * values and is answered with an AddCustomerResponse.
 */
package aims7.ityadi.com.apis;

import aims7.ityadi.com.responses.AddCustomerResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AreaApi {

    @GET("android/addArea")
    Call<AddCustomerResponse> add(
            @Query("clientId") String clientId,
            @Query("staffId") String staffId,
            @Query("areaName") String areaName
    );

}
