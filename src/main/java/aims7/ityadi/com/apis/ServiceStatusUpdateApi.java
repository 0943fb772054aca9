package aims7.ityadi.com.apis;

import aims7.ityadi.com.responses.ServiceRequestResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ServiceStatusUpdateApi {
    String url = "android/serviceStatusUpdate";
    @GET(url)
    Call<ServiceRequestResponse> submit(
        @Query("staffId") String staffId,
        @Query("id") String id,
        @Query("status") String status,
        @Query("comments") String comments
        );
}
