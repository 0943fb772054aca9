package aims7.ityadi.com.commonMethods;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands a mobile number to the phone's own apps. The dialer is opened with the number filled in
 * (ACTION_DIAL needs no CALL_PHONE permission; the user places the call), and the messaging app
 * with the number as recipient.
 */
public class CallSms {
    Context context;

    public CallSms(Context context) {
        this.context = context;
    }

    public void call(String mobile) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
        context.startActivity(intent);
    }

    public void sms(String mobile) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("sms:" + mobile));
        context.startActivity(intent);
    }
}
