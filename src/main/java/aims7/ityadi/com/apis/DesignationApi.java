/*
 * Retrofit GET to android/designationList, with staffId as the sole query parameter, parsed into a
 * Designation.
 */
package aims7.ityadi.com.apis;

import aims7.ityadi.com.responses.Designation;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DesignationApi {

    String url="android/designationList";

    @GET(url)
    Call<Designation> get(
            @Query("staffId") String staffId
    );

}
