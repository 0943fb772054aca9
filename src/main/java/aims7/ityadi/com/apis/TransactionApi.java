package aims7.ityadi.com.apis;

import aims7.ityadi.com.responses.Transaction;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TransactionApi {
    String url = "android/transactionList";
    @GET(url)
    Call<Transaction> get(
            @Query("staffId") String staffId,
            @Query("start_date") String startDate,
            @Query("end_date") String endDate
    );
}
