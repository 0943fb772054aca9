package aims7.ityadi.com.apis;

import aims7.ityadi.com.responses.ChangePasswordResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ChangePasswordApi {

    @GET("android/change_password")
    Call<ChangePasswordResponse> post(
            @Query("client_id") String clientId,
            @Query("loginBy") String loginType,
            @Query("autoId") String userId,
            @Query("oldPassword") String oldPassword,
            @Query("newPassword") String newPassword,
            @Query("confirmNewPassword") String confirmNewPassword
    );

}
