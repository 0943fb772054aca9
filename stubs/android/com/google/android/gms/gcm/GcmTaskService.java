// Stand-in for Google Play services' GCM task service (not on Maven Central): a plain Service with
// the callbacks the app overrides. Started by GcmNetworkManager for a scheduled task, it runs
// onRunTask with the task's tag, then stops.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class GcmTaskService extends Service {

    public void onInitializeTasks() {
    }

    public abstract int onRunTask(TaskParams params);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on the main thread, unlike Google's.
        onRunTask(new TaskParams(intent.getStringExtra(GcmNetworkManager.EXTRA_TAG)));
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
