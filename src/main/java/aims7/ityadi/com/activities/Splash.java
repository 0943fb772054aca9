/*
 * Shows a splash image for three seconds, then opens Dashboard when the stored session has a
 * non-empty id and app menu, and Login otherwise. When saved preference data exists, it also
 * starts MsgInfo's offline-to-online message transfer. It loads the client logo through Picasso
 * from a remote path, falling back to the bundled logo. The error layout is hidden at start.
 */
package aims7.ityadi.com.activities;

import aims7.ityadi.com.R;
import aims7.ityadi.com.commonMethods.MsgInfo;
import aims7.ityadi.com.commonMethods.Spdata;
import aims7.ityadi.com.commonMethods.SpreferenceHelper;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;

import java.util.List;

public class Splash extends AppCompatActivity
{
    ImageView splashscreen;
    /**
     * Delay in milliseconds before the next screen is chosen and started.
     */
    private final int SPLASH_DISPLAY_LENGTH = 3000;

    //error layout

    private RelativeLayout mainlayout;
    Button btnSettings,btnTryagain,btnClose;


    public String spId, spAppMenu;
    SpreferenceHelper spreferenceHelper;
    Spdata spd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        splashscreen = (ImageView) findViewById(R.id.splashscreen);


        mainlayout = (RelativeLayout) findViewById(R.id.errLayout);
        btnSettings = (Button) findViewById(R.id.btnSettings);
        btnClose = (Button)findViewById(R.id.btnClose);


        spreferenceHelper = new SpreferenceHelper(this);
        List<String> spdata = spreferenceHelper.retrieve();

        // With no saved data, spId and spAppMenu stay null, so routing always goes to Login and
        // the layout's own image stays.
        if (spdata != null) {

            spd = new Spdata(spdata);
            spId = spd.getSpId();
            spAppMenu = spd.getSpAppMenu();

            MsgInfo msgInfo = new MsgInfo(getBaseContext());
            // Runs on every launch that has saved data, before the routing delay starts.
            msgInfo.transferSmsOfflineToOnline("ASC");

            String spLogo = spd.getSpLogo();
            // Picasso loads asynchronously, so the image may appear after the view is shown; a
            // null or empty name uses the bundled drawable instead.
            if (spLogo != null && !spLogo.isEmpty()) {
                Picasso.with(this).load("https://isp.vendor.example/client/" + spLogo).into(splashscreen);
            } else {
                splashscreen.setImageDrawable(getResources().getDrawable(R.drawable.logo));
            }
        }


        // The error layout starts hidden, and no listeners are attached to its buttons here.
        mainlayout.setVisibility(View.GONE);


        // The Runnable runs on the main thread after the delay; finish() removes the splash from
        // the back stack.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Finish the Activity
                Intent mainIntent;
                // Both values must be non-empty; for example, an id of "5" with an empty menu
                // still goes to Login.
                boolean isLogged = spId != null && !spId.isEmpty();
                if (isLogged && spAppMenu != null && !spAppMenu.isEmpty()) {
                    Log.e("Login?", "Yes");
                    mainIntent = new Intent(Splash.this, Dashboard.class);

                } else {
                    Log.e("Login?", "No");
                    mainIntent = new Intent(Splash.this, Login.class);
                }
                startActivity(mainIntent);
                finish();
            }
        }, SPLASH_DISPLAY_LENGTH);


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
