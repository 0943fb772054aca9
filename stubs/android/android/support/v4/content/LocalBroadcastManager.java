// Stand-in for the Android support library's LocalBroadcastManager (not on Maven Central): delivers
// a broadcast to the receivers registered with it in this process, on the main thread.
package android.support.v4.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocalBroadcastManager {

    private static LocalBroadcastManager instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BroadcastReceiver> receivers = new ArrayList<>();
    private final List<IntentFilter> filters = new ArrayList<>();

    private LocalBroadcastManager(Context context) {
        this.context = context;
    }

    /** One manager for the application (a test's new application gets a new one). */
    public static synchronized LocalBroadcastManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new LocalBroadcastManager(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        receivers.add(receiver);
        filters.add(filter);
    }

    public synchronized void unregisterReceiver(BroadcastReceiver receiver) {
        int i;
        while ((i = receivers.indexOf(receiver)) >= 0) {
            receivers.remove(i);
            filters.remove(i);
        }
    }

    public synchronized boolean sendBroadcast(final Intent intent) {
        boolean any = false;
        for (int i = 0; i < receivers.size(); i++) {
            // Only the action is compared here; the support library matches the whole filter,
            // including data and categories.
            if (filters.get(i).matchAction(intent.getAction())) {
                final BroadcastReceiver receiver = receivers.get(i);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        receiver.onReceive(context, intent);
                    }
                });
                any = true;
            }
        }
        return any;
    }
}
