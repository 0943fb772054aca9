/*
 * Retrofit GET to android/PaymentInfoByStaffApi returning a PaymentArray.
 */
package aims7.ityadi.com.apis;

import aims7.ityadi.com.responses.PaymentArray;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PaymentListApi {

    String url = "android/PaymentInfoByStaffApi";

    /**
     * Filters by clientId, userId, area and a startDate-to-endDate range, all sent as query
     * parameters. Retrofit leaves out any whose value is null.
     */
    @GET(url)
    Call<PaymentArray> getData(
            @Query("clientId") String clientId,
            @Query("userId") String userId,
            @Query("area") String area,
            @Query("startDate") String startDate,
            @Query("endDate") String endDate
            );

}
