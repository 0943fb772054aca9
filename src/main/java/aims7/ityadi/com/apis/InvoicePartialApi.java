/*
 * Retrofit GET to android/InvoicePartial/ that sends clientId and customersId as query values and
 * parses an InvoiceInfoListResponse.
 */
package aims7.ityadi.com.apis;

import aims7.ityadi.com.responses.InvoiceInfoListResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface InvoicePartialApi {

    String invoiceListUrl = "android/InvoicePartial/";

    @GET(invoiceListUrl)
    Call<InvoiceInfoListResponse> get(
        @Query("clientId") String clientId,
        @Query("customersId") String customersId
    );

}
