/*
 * Retrofit GET to android/mbTransactionList/ that returns an MbListResponse for a client.
 */
package aims7.ityadi.com.apis;

import aims7.ityadi.com.responses.MbListResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MbListApi {

    String MbListUrl = "android/mbTransactionList/";

    /**
     * validCustomer, startDate and endDate are sent as query values exactly as the caller formats
     * them.
     */
    @GET(MbListUrl)
    Call<MbListResponse> get(
            @Query("clientId") String clientId,
            @Query("validCustomer") String validCustomer,
            @Query("startDate") String startDate,
            @Query("endDate") String endDate
            );

}
