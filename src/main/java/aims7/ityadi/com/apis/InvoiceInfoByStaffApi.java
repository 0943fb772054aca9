/*
 * Retrofit GET to android/InvoiceInfoByStaffApi/ that sends loginBy and autoId as query values and
 * parses an InvoiceInfoListResponse.
 */
package aims7.ityadi.com.apis;

import aims7.ityadi.com.responses.InvoiceInfoListResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface InvoiceInfoByStaffApi {

    String invoiceListUrl = "android/InvoiceInfoByStaffApi/";

    @GET(invoiceListUrl)
    Call<InvoiceInfoListResponse> get(
        @Query("loginBy") String loginBy,
        @Query("autoId") String autoId
    );

}
