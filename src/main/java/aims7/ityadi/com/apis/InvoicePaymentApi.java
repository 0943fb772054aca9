/*
 * Retrofit GET to android/invoicePayment/ that sends payment details for an invoice and is
 * answered with an InvoicePaymentResponse.
 */
package aims7.ityadi.com.apis;

import aims7.ityadi.com.responses.InvoicePaymentResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface InvoicePaymentApi {

    String paymentUrl = "android/invoicePayment/";

    /**
     * All seven values, amount and createdAt included, are Strings placed in the query string, so
     * their format is whatever the caller passes.
     */
    @GET(paymentUrl)
    Call<InvoicePaymentResponse> get(
        @Query("clientId") String clientId,
        @Query("staffId") String staffId,
        @Query("userId") String userId,
        @Query("amount") String amount,
        @Query("invoiceId") String invoiceId,
        @Query("remarks") String remarks,
        @Query("createdAt") String createdAt
    );

}
