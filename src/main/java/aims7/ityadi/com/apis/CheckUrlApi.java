/*
 * Declares a GET with query parameters and a multipart POST with form parts, both sending autoId
 * and url and both returning MsgErr.
 */
package aims7.ityadi.com.apis;

import aims7.ityadi.com.responses.MsgErr;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface CheckUrlApi {

    /**
     * get uses checkUrl, which has a trailing slash; post uses this one, which has none. Interface
     * fields are constants, which lets them serve as annotation values.
     */
    String url = "android/check_url";
    String checkUrl = "android/check_url/";

    @GET(checkUrl)
    Call<MsgErr> get(
        @Query("autoId") String userId,
        @Query("url") String url
    );

    @Multipart
    @POST(CheckUrlApi.url)
    Call<MsgErr> post(
        @Part("autoId") String userId,
        @Part("url") String url);

}
