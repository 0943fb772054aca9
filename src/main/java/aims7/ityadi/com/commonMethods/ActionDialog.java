package aims7.ityadi.com.commonMethods;

import aims7.ityadi.com.R;
import aims7.ityadi.com.activities.Dashboard;
import aims7.ityadi.com.fragments.InvoicePaymentWithQrCode;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The choice the consumer, invoice and payment lists open on a row: take a payment from the
 * consumer, call their mobile, or send it an SMS. The context must be the Dashboard, which hosts
 * the payment screen.
 */
public class ActionDialog {
    Context context;
    String spAutoId;
    CallSms callSms;

    public ActionDialog(Context context, String spAutoId) {
        this.context = context;
        this.spAutoId = spAutoId;
        callSms = new CallSms(context);
    }

    public void actionDialog(final String userId, final String mobile) {
        String[] actions = {"Payment", "Call " + mobile, "SMS " + mobile};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(userId);
        builder.setItems(actions, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    // The payment screen reads the consumer's user id from the Dashboard.
                    Dashboard dashboard = (Dashboard) context;
                    dashboard.userId = userId;
                    dashboard.getFragmentManager().beginTransaction().replace(R.id.content_frame, new InvoicePaymentWithQrCode()).commit();
                } else if (which == 1) {
                    callSms.call(mobile);
                } else {
                    callSms.sms(mobile);
                }
            }
        });
        builder.show();
    }
}
