/*
 * A GCM network task whose every run ends at once with a success result, so the scheduler counts
 * each run as done.
 */
package aims7.ityadi.com.serviceAndBroadcast;

import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.TaskParams;

public class NetConnectionService extends GcmTaskService {

    @Override
    public int onRunTask(TaskParams taskParams) {
        // Reports success without doing any work.
        return GcmNetworkManager.RESULT_SUCCESS;
    }
}
