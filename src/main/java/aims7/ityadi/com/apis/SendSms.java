/*
 * Offers a GET with query parameters and a multipart POST with body parts, both sending staffId,
 * mobile, smsType and sms_content and both returning MsgErr.
 */
package aims7.ityadi.com.apis;

import aims7.ityadi.com.responses.MsgErr;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface SendSms {

    /**
     * The POST path lacks the trailing slash that the GET path has.
     */
    String sendSms = "android/sendSmsAndroid";
    String sendGetSms = "android/sendSmsAndroid/";

    @GET(sendGetSms)
    Call<MsgErr> get(
            @Query("staffId") String staffId,
            @Query("mobile") String mobile,
            @Query("smsType") String smsType,
            @Query("sms_content") String smsText
            );

    /**
     * Carries the message in multipart body parts instead of the URL, so a long sms_content does
     * not lengthen the query string.
     */
    @Multipart
    @POST(sendSms)
    Call<MsgErr> post(
            @Part("staffId") String staffId,
            @Part("mobile") String mobile,
            @Part("smsType") String smsType,
            @Part("sms_content") String smsText
            );

}
