/*
 * Retrofit GET to android/import_data/area that fetches an AreaResponse for one clientId.
 */
package aims7.ityadi.com.apis;

import aims7.ityadi.com.responses.AreaResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ImportAreaApi {

    String areaUrl = "android/import_data/area";

    @GET(areaUrl)
    Call<AreaResponse> get(@Query("clientId") String clientId);

}
