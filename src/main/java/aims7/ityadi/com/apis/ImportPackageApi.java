/*
 * Retrofit GET to android/import_data/package that returns a PackageResponse for one clientId.
 */
package aims7.ityadi.com.apis;

import aims7.ityadi.com.responses.PackageResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ImportPackageApi {

    String importPackageUrl = "android/import_data/package";

    @GET(importPackageUrl)
    Call<PackageResponse> get(@Query("clientId") String clientId);

}
