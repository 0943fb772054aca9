/*
 * Retrofit GET to android/mbPaymentRequest that sends payment request details and returns an
 * AddCustomerResponse.
 */
package aims7.ityadi.com.apis;

import aims7.ityadi.com.responses.AddCustomerResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MbPaymentRequestApi {

    /**
     * Seven positional Strings, all query parameters, in the order clientId, customerId,
     * agentNumber, date, amount, mb, trxId.
     */
    @GET("android/mbPaymentRequest")
    Call<AddCustomerResponse> add(
            @Query("clientId") String clientId,
            @Query("customerId") String customerId,
            @Query("agentNumber") String agentNumber,
            @Query("date") String date,
            @Query("amount") String amount,
            @Query("mb") String mb,
            @Query("trxId") String trxId
    );

}
