/*
 * Retrofit GET to android/import_partial_data, parsed as an InvoiceInfoListResponse.
 */
package aims7.ityadi.com.apis;

import aims7.ityadi.com.responses.InvoiceInfoListResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface InvoiceInfoPartialApi {

    String partialImport = "android/import_partial_data";

    /**
     * Shares its path and its loginBy, autoId and importType keys with ImportConsumerPartialApi.
     */
    @GET(partialImport)
    Call<InvoiceInfoListResponse> get(
            @Query("loginBy") String type,
            @Query("autoId") String userId,
            @Query("importType") String importType
    );

}
