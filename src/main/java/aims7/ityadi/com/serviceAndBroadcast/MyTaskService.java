/*
 * Runs as a GCM network task: each run logs the task tag, sends an in-process "WifiAction"
 * broadcast and reports success.
 */
package aims7.ityadi.com.serviceAndBroadcast;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.TaskParams;

public class MyTaskService extends GcmTaskService {


    @Override
    public void onInitializeTasks() {
    }

    @Override
    public int onRunTask(TaskParams taskParams) {

        String tag = taskParams.getTag();
        Log.e("TASLIM",tag);

        int result = GcmNetworkManager.RESULT_SUCCESS;

        // Only receivers registered with LocalBroadcastManager for "WifiAction" in this process
        // get this intent.
        Intent intent = new Intent();
        intent.setAction("WifiAction");
        LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(this);
        broadcaster.sendBroadcast(intent);

        return result;



    }
}
