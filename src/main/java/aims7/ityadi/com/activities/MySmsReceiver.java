/*
 * Receives broadcasts and, for each one, only writes a fixed error-level log line. SMS_RECEIVED
 * holds the platform's incoming-SMS action name as a constant string.
 */
package aims7.ityadi.com.activities;

import aims7.ityadi.com.commonMethods.Method;
import aims7.ityadi.com.commonMethods.Spdata;
import aims7.ityadi.com.commonMethods.SpreferenceHelper;
import aims7.ityadi.com.databases.TableSms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class MySmsReceiver extends BroadcastReceiver {
    public static final String TAG = "SmsBroadcastReceiver";

    public static final String SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";
    Method method;
    Spdata spd;
    SpreferenceHelper spreferenceHelper;
    String spId,spAutoId,loginBy,mobileBankingInfo;
    String msg;
    TableSms tableSms;
    String phoneNo = "";
    String pdu = "";
    String inboxId = "", receiveDate = "";


    /**
     * Called on the main thread for each broadcast; neither the context nor the intent is read, so
     * nothing from the delivered message is taken.
     */
    @Override
    public void onReceive(final Context context, Intent intent) {
        Log.e("Received","Receivedfalse");
    }
}
