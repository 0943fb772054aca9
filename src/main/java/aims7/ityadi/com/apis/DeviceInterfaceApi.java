/*
 * Retrofit GET to android/deviceInterface keyed by staffId, parsed into a DeviceInterfaceResponse.
 */
package aims7.ityadi.com.apis;

import aims7.ityadi.com.responses.DeviceInterfaceResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DeviceInterfaceApi {

    @GET("android/deviceInterface")
    Call<DeviceInterfaceResponse> get(@Query("staffId") String staffId);

}
