package aims7.ityadi.com.commonMethods;

import aims7.ityadi.com.apis.SendSms;
import aims7.ityadi.com.databases.TableSms;
import aims7.ityadi.com.dbModels.SmsModel;
import aims7.ityadi.com.responses.MsgErr;

import android.content.Context;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The stored mobile-banking SMS and the SIM details: uploads the pending SMS to the server, and
 * tells the operator and subscriber of a SIM and the device id.
 */
public class MsgInfo {
    Context context;

    public MsgInfo(Context context) {
        this.context = context;
    }

    /**
     * Uploads the SMS rows not yet sent, ordered by receive time ("DESC" newest first, anything
     * else oldest first), one after another with the stored staff (auto) id. Each row the server
     * accepts (no err) is marked sent; a failed request stops the run and leaves the rest
     * pending for the next call.
     */
    public void transferSmsOfflineToOnline(String order) {
        String staffId = new Spdata(new SpreferenceHelper(context).retrieve()).getSpAutoId();
        ArrayList<SmsModel> smsModels = new TableSms(context).getAllPending();
        // receive_date holds the inbox time in epoch milliseconds.
        Collections.sort(smsModels, new Comparator<SmsModel>() {
            @Override
            public int compare(SmsModel sms1, SmsModel sms2) {
                return Long.compare(Long.parseLong(sms1.getReceiveDate()), Long.parseLong(sms2.getReceiveDate()));
            }
        });
        if (order.equals("DESC")) {
            Collections.reverse(smsModels);
        }
        sendSms(staffId, smsModels, 0);
    }

    private void sendSms(final String staffId, final ArrayList<SmsModel> smsModels, final int position) {
        if (position >= smsModels.size()) {
            return;
        }
        final SmsModel smsModel = smsModels.get(position);
        SendSms sendSms = Net.createService(SendSms.class);
        Call<MsgErr> call = sendSms.get(staffId, smsModel.getPhoneNo(), "inbox", smsModel.getMsg());
        call.enqueue(new Callback<MsgErr>() {
            @Override
            public void onResponse(Call<MsgErr> call, Response<MsgErr> response) {
                MsgErr sendSmsResponse = response.body();
                Log.e("SendSms", String.valueOf(response.raw().request().url()));
                if (sendSmsResponse != null && (sendSmsResponse.getErr() == null || sendSmsResponse.getErr().equals(""))) {
                    new TableSms(context).updateSentToServer(smsModel.getId());
                } else {
                    Log.e("SendSms", response.code() + " " + (sendSmsResponse == null ? "" : sendSmsResponse.getErr()));
                }
                sendSms(staffId, smsModels, position + 1);
            }

            @Override
            public void onFailure(Call<MsgErr> call, Throwable t) {
                Log.e("SendSms", t.toString());
            }
        });
    }

    /**
     * Returns "operator,subscriber" for a SIM: the carrier name of the SIM in slotIndex (empty when
     * none) and the subscriber id of subscriptionId, or "NULL" when the system does not give it
     * (Android 10 and later keep it from ordinary apps); callers then fall back to the ICC id and
     * the device id.
     */
    public String subscriberIdOperator(int slotIndex, int subscriptionId) {
        String operator = "", subscriber = "NULL";
        SubscriptionInfo subscriptionInfo = SubscriptionManager.from(context).getActiveSubscriptionInfoForSimSlotIndex(slotIndex);
        if (subscriptionInfo != null && subscriptionInfo.getCarrierName() != null) {
            operator = subscriptionInfo.getCarrierName().toString();
        }
        TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).createForSubscriptionId(subscriptionId);
        try {
            String subscriberId = telephonyManager.getSubscriberId();
            if (subscriberId != null) {
                subscriber = subscriberId;
            }
        } catch (SecurityException e) {
            Log.e("SubscriberId", e.toString());
        }
        return operator + "," + subscriber;
    }

    /**
     * The phone's device id (IMEI) where the system gives it, else the Android id; never null
     * ("" when neither is known), since callers log it.
     */
    public static String getDeviceId(Context context) {
        String deviceId = null;
        try {
            deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException e) {
            Log.e("DeviceId", e.toString());
        }
        if (deviceId == null) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return deviceId == null ? "" : deviceId;
    }
}
