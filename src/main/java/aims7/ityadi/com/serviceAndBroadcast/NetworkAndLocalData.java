/*
 * On each broadcast, checks the internet connection and the stored auto id. Online with a
 * non-empty id logs and toasts "OK", offline logs and toasts "Sorry", and online without an id
 * shows nothing.
 */
package aims7.ityadi.com.serviceAndBroadcast;

import aims7.ityadi.com.commonMethods.InternetConnection;
import aims7.ityadi.com.commonMethods.Spdata;
import aims7.ityadi.com.commonMethods.SpreferenceHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import java.util.List;

public class NetworkAndLocalData extends BroadcastReceiver {

    SpreferenceHelper spreferenceHelper;
    Spdata spd;
    public String spAutoId;


    @Override
    public void onReceive(final Context context, Intent intent) {

        if (InternetConnection.checkConnection(context))
        {

            List<String> sp = null;


            spreferenceHelper = new SpreferenceHelper(context);
            sp = spreferenceHelper.retrieve();

            // If nothing is stored, spAutoId keeps its earlier value, which is null on a fresh
            // instance and fails the check below.
            if (sp != null) {
                spd = new Spdata(sp);
                spAutoId = spd.getSpAutoId();
            }

            if(spAutoId!=null && !spAutoId.isEmpty())
            {

                Log.e("ServiceStart","OK");
                Toast.makeText(context,"OK",Toast.LENGTH_LONG).show();
            }


        }
        else
        {

            Log.e("ServiceStart","No");
            Toast.makeText(context,"Sorry",Toast.LENGTH_LONG).show();


        }




    }
}
