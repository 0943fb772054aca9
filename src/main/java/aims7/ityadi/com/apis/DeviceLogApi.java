/*
 * Retrofit GET to android/deviceLog keyed by staffId, parsed into a DeviceLogResponse.
 */
package aims7.ityadi.com.apis;

import aims7.ityadi.com.responses.DeviceLogResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DeviceLogApi {

    @GET("android/deviceLog")
    Call<DeviceLogResponse> get(@Query("staffId") String staffId);

}
