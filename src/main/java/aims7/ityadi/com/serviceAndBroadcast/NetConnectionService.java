package aims7.ityadi.com.serviceAndBroadcast;

import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.TaskParams;

public class NetConnectionService extends GcmTaskService {

    @Override
    public int onRunTask(TaskParams taskParams) {
        // Returns 0 without doing any work.
        return 0;
    }
}
