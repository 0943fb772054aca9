/*
 * Retrofit POST to android/change_password returning a ChangePasswordResponse.
 */
package aims7.ityadi.com.apis;

import aims7.ityadi.com.responses.ChangePasswordResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ChangePasswordApi {

    /**
     * The three identifiers go in the query string, while the old, new and confirmation passwords
     * go in the form-encoded body.
     */
    @FormUrlEncoded
    @POST("android/change_password")
    Call<ChangePasswordResponse> post(
            @Query("client_id") String clientId,
            @Query("loginBy") String loginType,
            @Query("autoId") String userId,
            @Field("oldPassword") String oldPassword,
            @Field("newPassword") String newPassword,
            @Field("confirmNewPassword") String confirmNewPassword
    );

}
