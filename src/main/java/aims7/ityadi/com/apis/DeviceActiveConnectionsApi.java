/*
 * Retrofit GET to android/deviceActiveConnections for the given staffId, returning a
 * DeviceActiveConnectionsResponse.
 */
package aims7.ityadi.com.apis;

import aims7.ityadi.com.responses.DeviceActiveConnectionsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DeviceActiveConnectionsApi {

    @GET("android/deviceActiveConnections")
    Call<DeviceActiveConnectionsResponse> get(@Query("staffId") String staffId);

}
