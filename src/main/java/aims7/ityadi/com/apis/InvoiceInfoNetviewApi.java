/*
 * Retrofit GET to android/invoiceInfoNetview/ that returns an InvoiceInfoNetviewResponse. clientId
 * and userId travel under the snake_case keys client_id and user_id.
 */
package aims7.ityadi.com.apis;

import aims7.ityadi.com.responses.InvoiceInfoNetviewResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface InvoiceInfoNetviewApi {

    String invoiceNetviewUrl = "android/invoiceInfoNetview/";

    @GET(invoiceNetviewUrl)
    Call<InvoiceInfoNetviewResponse> get(
        @Query("client_id") String clientId,
        @Query("user_id") String userId
    );

}
