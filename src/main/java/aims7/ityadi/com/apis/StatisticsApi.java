package aims7.ityadi.com.apis;

import aims7.ityadi.com.responses.StatisticsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface StatisticsApi {
    String url = "android/statistics";
    @GET(url)
    Call<StatisticsResponse> get(@Query("staffId") String staffId);
}
