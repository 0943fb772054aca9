package aims7.ityadi.com.apis;

import aims7.ityadi.com.responses.VersionResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VersionCodeApi {
    String url = "android/versionCode";
    @GET(url)
    Call<VersionResponse> get(@Query("loginBy") String loginBy);
}
