/*
 * Ignores the app's own connectivity-change action. For any other action it loads saved session
 * values through SpreferenceHelper. If the device has a network that is connected or connecting,
 * it shows a toast and asks the Method helper to retry sending SMS.
 */
package aims7.ityadi.com.serviceAndBroadcast;

import aims7.ityadi.com.commonMethods.Method;
import aims7.ityadi.com.commonMethods.Spdata;
import aims7.ityadi.com.commonMethods.SpreferenceHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import java.util.List;

public class NetConnectionBroadcastReceiver extends BroadcastReceiver {

    Spdata spd;
    SpreferenceHelper spreferenceHelper;
    String loginBy,spId,spClientId;

    Method method;



    @Override
    public void onReceive(Context context, Intent intent) {

        method = new Method(context);

        if (intent.getAction().equals("aims7.ityadi.com.activity.CONNECTIVITY_CHANGE"))
        {

        }

        else {

            List<String> sp = null;

            spreferenceHelper = new SpreferenceHelper(context);
            sp = spreferenceHelper.retrieve();

            // When nothing is stored, loginBy, spId and spClientId keep whatever this instance
            // held before, which is null on a fresh instance.
            if (sp != null) {
                spd = new Spdata(sp);

                loginBy = spd.getLoginBy();
                spId = spd.getSpId();
                spClientId = spd.getSpClientId();

            }


            ConnectivityManager cm =(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

            // A null active network means there is none, so the null check comes first; a network
            // that is still connecting counts as connected.
            boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();


            if(isConnected)
            {

                Toast.makeText(context,"Net Connected",Toast.LENGTH_SHORT).show();


                 method.retryToSendSms();

            }

        }

    }
}
