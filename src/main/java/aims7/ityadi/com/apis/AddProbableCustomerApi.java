/*
 * Retrofit GET to android/AddProbableCustomer/ that records a prospective customer, with every
 * value sent as a URL query parameter and an AddCustomerResponse as the reply.
 */
package aims7.ityadi.com.apis;

import aims7.ityadi.com.responses.AddCustomerResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AddProbableCustomerApi {

    /**
     * Fourteen positional Strings; the parameter Company is sent under the lowercase key company.
     * Retrofit leaves any null value out of the URL.
     */
    @GET("android/AddProbableCustomer/")
    Call<AddCustomerResponse> send(
            @Query("staffId") String staffId,
            @Query("customerType") String customerType,
            @Query("company") String Company,
            @Query("customer_nature") String customer_nature,
            @Query("name") String name,
            @Query("mobile") String mobile,
            @Query("address") String address,
            @Query("profession") String profession,
            @Query("nid") String nid,
            @Query("installation_fee") String installation_fee,
            @Query("service_charge") String service_charge,
            @Query("remarks") String remarks,
            @Query("area") String area,
            @Query("refId") String refId
    );

}
