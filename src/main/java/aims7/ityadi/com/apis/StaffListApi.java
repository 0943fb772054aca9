package aims7.ityadi.com.apis;

import aims7.ityadi.com.responses.Staff;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface StaffListApi {
    String url = "android/staffList";
    @GET(url)
    Call<Staff> get(
            @Query("loginBy") String loginBy,
            @Query("autoId") String autoId
    );
}
