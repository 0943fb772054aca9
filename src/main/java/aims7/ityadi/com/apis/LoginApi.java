package aims7.ityadi.com.apis;

import aims7.ityadi.com.responses.LoginResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LoginApi {
    
    String loginUrl = "android/login/";
    
    @GET(loginUrl)
    Call<LoginResponse> login(
            @Query("userId") String userId,
            @Query("password") String password
    );
}
