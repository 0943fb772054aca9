/*
 * Retrofit GET to android/collectionList/ that fetches a CollectionListResponse for one staffId
 * between start_date and end_date, all sent as query values.
 */
package aims7.ityadi.com.apis;

import aims7.ityadi.com.responses.CollectionListResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CollectionListApi {

    String url = "android/collectionList/";

    @GET(url)
    Call<CollectionListResponse> get(
            @Query("staffId") String staffId,
            @Query("start_date") String startDate,
            @Query("end_date") String endDate
    );
}
