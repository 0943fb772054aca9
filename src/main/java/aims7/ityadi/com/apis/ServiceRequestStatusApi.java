package aims7.ityadi.com.apis;

import aims7.ityadi.com.responses.ServiceRequestForResponseList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ServiceRequestStatusApi {
    String url = "android/serviceRequestStatus";
    @GET(url)
    Call<ServiceRequestForResponseList> get(
        @Query("staffId") String staffId,
        @Query("status") String status
        );
}
