/*
 * Retrofit POST to android/updateDeviceRemember that updates a device entry and returns an
 * AddCustomerResponse.
 */
package aims7.ityadi.com.apis;

import aims7.ityadi.com.responses.AddCustomerResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DeviceUpdateApi {

    /**
     * type is sent under pull_push_remember and deviceId under id. Password alone goes in the form
     * body and the rest in the query string.
     */
    @FormUrlEncoded
    @POST("android/updateDeviceRemember")
    Call<AddCustomerResponse> add(
            @Query("clientId") String clientId,
            @Query("staffId") String staffId,
            @Query("pull_push_remember") String type,
            @Query("id") String deviceId,
            @Query("user") String user,
            @Field("password") String password,
            @Query("port") String port
    );

}
