package aims7.ityadi.com.apis;

import aims7.ityadi.com.responses.AddCustomerResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DeviceUpdateApi {

    @GET("android/updateDeviceRemember")
    Call<AddCustomerResponse> add(
            @Query("clientId") String clientId,
            @Query("staffId") String staffId,
            @Query("pull_push_remember") String type,
            @Query("id") String deviceId,
            @Query("user") String user,
            @Query("password") String password,
            @Query("port") String port
    );

}
