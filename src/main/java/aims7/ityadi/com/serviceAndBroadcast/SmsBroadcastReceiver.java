/*
 * Handles incoming SMS broadcasts by rebuilding each message part from the raw PDUs in the intent
 * extras. It then toasts the body and sender of the last part. Any other action is only logged.
 */
package aims7.ityadi.com.serviceAndBroadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;
import android.widget.Toast;

public class SmsBroadcastReceiver extends BroadcastReceiver {
    public static final String SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";
    public static final String TAG = "SmsBroadcastReceiver";
    /**
     * Both fields are overwritten on each pass of the loop, so afterwards they hold the last PDU's
     * body and sender; phoneNo starts empty.
     */
    String msg, phoneNo="";



    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("Tag", "Intent received: " + intent.getAction());
        if (SMS_RECEIVED.equals(intent.getAction())) {
            //Creating pdu
            Bundle dataBundle = intent.getExtras();
            // With no extras the broadcast ends here without a toast.
            if (dataBundle != null) {
                Object[] mypdu = (Object[]) dataBundle.get("pdus");
                final SmsMessage[] message = new SmsMessage[mypdu.length];
                for (int i = 0; i < mypdu.length; i++) {
                    // for build version >=M, we have to do the following
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // From API 23 on, the format string sent with the PDUs is passed to the
                        // decoder; older versions use the call without a format.
                        String format = dataBundle.getString("format");
                        message[i] = SmsMessage.createFromPdu((byte[]) mypdu[i], format);
                    } else {
                        message[i] = SmsMessage.createFromPdu((byte[]) mypdu[i]);
                    }
                    // Extracting the sms details
                    msg = message[i].getMessageBody();
                    phoneNo = message[i].getOriginatingAddress();
                }
                Toast.makeText(context, "Message:" + msg + "\nNumber:" + phoneNo, Toast.LENGTH_LONG).show();
            }
        }
    }
}
