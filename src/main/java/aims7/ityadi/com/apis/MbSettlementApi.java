/*
 * Retrofit GET to android/mbSettelment/ that sends staffId, mbId and customerId as query values
 * and parses a MsgErrResponse.
 */
package aims7.ityadi.com.apis;

import aims7.ityadi.com.responses.MsgErrResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MbSettlementApi {

    String mbSettlement = "android/mbSettelment/";

    @GET(mbSettlement)
    Call<MsgErrResponse> send(
            @Query("staffId") String staffId,
            @Query("mbId") String mbId,
            @Query("customerId") String customerId
    );

}
