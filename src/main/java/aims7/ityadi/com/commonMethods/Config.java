package aims7.ityadi.com.commonMethods;

import android.os.Environment;

import java.util.Arrays;
import java.util.List;

public class Config {

    /**
     * Sender addresses of the mobile-banking SMS that OfflineSmsList imports from the inbox; an
     * address must match an entry exactly.
     */
    public static final List<String> MB_SERVICE_PROVIDERS = Arrays.asList("bKash", "16216", "NAGAD");

    /**
     * Directory of the client's logo file (client.png) on the device storage; ends with a separator.
     */
    public static final String CLIENT_LOGO_DIRECTORY = Environment.getExternalStorageDirectory().getAbsolutePath() + "/aims7/";
}
