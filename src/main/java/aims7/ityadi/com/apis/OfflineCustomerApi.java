/*
 * Retrofit POST to android/offlineCustomer/ that submits a customer record and parses an
 * OfflineCustomerResponse.
 */
package aims7.ityadi.com.apis;

import aims7.ityadi.com.responses.OfflineCustomerResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OfflineCustomerApi {

    /**
     * Takes the same 27 customer values as AddCustomerApi.send plus a leading staffId, but several
     * keys differ. login_by, auto_id, customer_type, connection_type, connection_fee and
     * paid_amount use snake_case, while lineRent stays camelCase. Only password is a form field
     * and everything else is a query parameter. Arguments match by position, so an out-of-order
     * call compiles but mislabels the values.
     */
    @FormUrlEncoded
    @POST("android/offlineCustomer/")
    Call<OfflineCustomerResponse> get(
            @Query("staffId") String staffId,
            @Query("login_by") String login_by,
            @Query("auto_id") String autoId,
            @Query("customer_type") String customerType,
            @Query("name") String name,
            @Query("mobile") String mobile,
            @Query("address") String address,
            @Query("profession") String profession,
            @Query("nid") String nid,
            @Query("connection_type") String connectionType,
            @Query("mac") String mac,
            @Query("ip") String ip,
            @Query("connection_fee") String connection_fee,
            @Query("lineRent") String lineRent,
            @Query("customer_package") String customer_package,
            @Query("area") String area,
            @Query("paid_amount") String paid_amount,
            @Query("months") String months,
            @Query("remarks") String remarks,
            @Query("device") String device,
            @Query("user") String user,
            @Field("password") String password,
            @Query("status") String status,
            @Query("invoice_type") String invoice_type,
            @Query("house") String house,
            @Query("flat") String flat,
            @Query("previous_dues") String previous_dues,
            @Query("box_id") String box_id
    );

}
