/*
 * Retrofit GET to android/addStaff that creates a staff record from fourteen query parameters and
 * returns an AddCustomerResponse.
 */
package aims7.ityadi.com.apis;

import aims7.ityadi.com.responses.AddCustomerResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AddStaffApi {
    /**
     * Several Java names differ from the keys sent: fathersName goes as father_name, birthDate as
     * birth_date, joiningDate as joining_date, appMenu as app_menu and presentAddress as
     * present_address.
     */
    @GET("android/addStaff")
    Call<AddCustomerResponse> add(
            @Query("clientId") String clientId,
            @Query("staffId") String staffId,
            @Query("name") String name,
            @Query("father_name") String fathersName,
            @Query("mobile") String mobile,
            @Query("email") String email,
            @Query("birth_date") String birthDate,
            @Query("joining_date") String joiningDate,
            @Query("gender") String gender,
            @Query("status") String status,
            @Query("designation") String designation,
            @Query("area") String area,
            @Query("app_menu") String appMenu,
            @Query("present_address") String presentAddress
    );
}
