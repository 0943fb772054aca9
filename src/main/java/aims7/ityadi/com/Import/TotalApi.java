package aims7.ityadi.com.Import;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit endpoint returning a total for the named table, with no date or paging parameters.
 */
public interface TotalApi {
    @GET("android/ImportDatatotal")
    public Call<TotalR> get(@Query("loginBy")String loginBy,@Query("autoId")String autoId,@Query("table")String table);
}
