/*
 * Retrofit GET to android/import_data/customer_type that takes no parameters and returns a
 * CustomerTypeResponse.
 */
package aims7.ityadi.com.apis;

import aims7.ityadi.com.responses.CustomerTypeResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface CustomerTypeApi {

    String customerTypeUrl = "android/import_data/customer_type";

    @GET(customerTypeUrl)
    Call<CustomerTypeResponse> get();

}
