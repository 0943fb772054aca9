// Stand-in for the Android support library's AppCompatActivity (not on Maven Central): a framework
// Activity whose support action bar is the framework action bar.
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;

public class AppCompatActivity extends Activity {

    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
