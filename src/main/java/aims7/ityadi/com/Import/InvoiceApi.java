package aims7.ityadi.com.Import;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit endpoint that pages invoice rows changed since updated_at, using skip as the offset and
 * order_by for the sort.
 */
public interface InvoiceApi {
    @GET("android/AndroidImportDataByDate/invoice")
    public Call<InvoiceR> get(@Query("loginBy")String loginBy, @Query("autoId") String autoId, @Query("updated_at")String updated_at, @Query("skip")int skip, @Query("order_by")String order_by );
}
