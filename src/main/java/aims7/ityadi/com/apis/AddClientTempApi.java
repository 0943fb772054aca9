/*
 * Retrofit endpoint that POSTs a temporary client record to android/addClientTemp and parses the
 * reply as an AddCustomerResponse.
 */
package aims7.ityadi.com.apis;

import aims7.ityadi.com.responses.AddCustomerResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AddClientTempApi {

    @FormUrlEncoded
    @POST("android/addClientTemp")
    Call<AddCustomerResponse> add(
            @Query("customerType") String customerType,
            @Query("otherSoftware") String otherSoftware,
            @Query("responsible_person") String name,
            @Query("company") String Company,
            @Query("mobile") String mobile,
            @Query("address") String address,
            @Query("email") String email,
            @Field("password") String password,
            @Query("web") String web,
            @Query("remarks") String remarks
    );

}
