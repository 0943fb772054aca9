// Stand-in for Google Play services' GCM task scheduling (not on Maven Central). It does the
// scheduler's part plainly, in this process: a scheduled task's service is started when the task's
// execution window opens, with the task's tag, which GcmTaskService hands to onRunTask.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class GcmNetworkManager {

    public static final int RESULT_SUCCESS = 0;

    static final String EXTRA_TAG = "tag";

    private final Context context;

    private GcmNetworkManager(Context context) {
        this.context = context;
    }

    public static GcmNetworkManager getInstance(Context context) {
        return new GcmNetworkManager(context.getApplicationContext());
    }

    public void schedule(OneoffTask task) {
        final Intent intent = new Intent(context, task.service).putExtra(EXTRA_TAG, task.tag);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                context.startService(intent);
            }
        }, task.windowStartSeconds * 1000);
    }
}
