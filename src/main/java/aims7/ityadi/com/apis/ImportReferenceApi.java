/*
 * Retrofit GET to android/ImportReference/ that returns a ReferenceListResponse for one clientId.
 */
package aims7.ityadi.com.apis;

import aims7.ityadi.com.responses.ReferenceListResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ImportReferenceApi {

    String referenceUrl = "android/ImportReference/";

    @GET(referenceUrl)
    Call<ReferenceListResponse> get(@Query("clientId") String clientId);

}
