/*
 * Retrofit POST to android/login/ returning a LoginResponse.
 */
package aims7.ityadi.com.apis;

import aims7.ityadi.com.responses.LoginResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginApi {
    
    String loginUrl = "android/login/";
    
    /**
     * userId goes in the query string and password in the form-encoded body.
     */
    @FormUrlEncoded
    @POST(loginUrl)
    Call<LoginResponse> login(
            @Query("userId") String userId,
            @Field("password") String password
    );
}
