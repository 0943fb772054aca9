/*
 * Retrofit GET to android/import_data/device that returns a DeviceResponse for one clientId.
 */
package aims7.ityadi.com.apis;

import aims7.ityadi.com.responses.DeviceResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ImportDeviceApi {

    String DeviceUrl = "android/import_data/device";

    @GET(DeviceUrl)
    Call<DeviceResponse> get(@Query("clientId") String clientId);

}
