/*
 * Retrofit GET to android/import_partial_data that parses the reply as a ConsumerResponse.
 */
package aims7.ityadi.com.apis;

import aims7.ityadi.com.responses.ConsumerResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ImportConsumerPartialApi {

    /**
     * InvoiceInfoPartialApi uses this same path with a different response type. importType is sent
     * as a query value alongside loginBy and autoId.
     */
    String ImportApi = "android/import_partial_data";

    @GET(ImportApi)
    Call<ConsumerResponse> importConsumer(
            @Query("loginBy") String type,
            @Query("autoId") String userId,
            @Query("importType") String importType
    );

}
