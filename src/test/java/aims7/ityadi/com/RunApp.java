package aims7.ityadi.com;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import stub.server.BillingServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * "Starts the app" under Robolectric outside a test run: main() hands this class to JUnitCore,
 * whose Robolectric runner builds the sandbox; the single @Test method starts the billing-server
 * stand-in, resolves the LAUNCHER activity (Splash) from the manifest, drives it to RESUMED, lets
 * its delay pass and prints the view tree of the screen it opens.
 * (The class name does not match Surefire's default includes, so `mvn test` does not run it.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text measurement and drawing (for the screenshot)
public class RunApp {

    public static void main(String[] args) {
        // runClasses goes through Robolectric's runner, so the Android sandbox exists only inside
        // launch(), not here in main.
        Result result = JUnitCore.runClasses(RunApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Robolectric's "SDK 35 Main Thread" is not a daemon thread: without exit() the JVM stays up.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher is resolved from the manifest, so renaming the splash activity needs no
        // change here.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) {
            throw new IllegalStateException("no LAUNCHER activity for " + context.getPackageName());
        }
        Class<? extends Activity> activityClass =
            Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // The server is started before the splash is set up, so any request made during its
        // startup finds the server running.
        BillingServer.start();
        Activity splash = Robolectric.buildActivity(activityClass, launch).setup().get();
        // The main looper is paused under Robolectric. idleFor advances its clock by 3 seconds and
        // runs the posts that fall due, so a splash delay longer than 3 s starts nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // This is null when the splash started no activity within the idled time.
        Intent next = shadowOf(splash).getNextStartedActivity();
        activityClass = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // The controller is closed on leaving the try, before the finally block stops the server.
        try (ActivityController<? extends Activity> controller =
                 Robolectric.buildActivity(activityClass, next).setup()) {
            Activity activity = controller.get();
            System.out.println("=== " + context.getPackageName() + " started: "
                + activityClass.getName() + " (title \"" + activity.getTitle() + "\")");
            View decor = activity.getWindow().getDecorView();
            print(decor, "");
            // Pass -Dscreenshot=path to get the PNG. Without that property only the view tree is
            // printed.
            String png = System.getProperty("screenshot");
            if (png != null) {
                // The sizes come from the layout that setup() ran. A width or height of 0 makes
                // createBitmap throw.
                Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
                decor.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(png)) {
                    // PNG is lossless, so the quality argument of 100 has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("screenshot: " + png);
            }
        } finally {
            BillingServer.stop();
        }
    }

    private static void print(View view, String indent) {
        // A view that is invisible or gone is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // id without a resource name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.hasOnClickListeners()) {
            line.append(" [clickable]");
        }
        // Left and top are relative to the parent view, not to the window.
        line.append(" @").append(view.getLeft()).append(',').append(view.getTop())
            .append(' ').append(view.getWidth()).append('x').append(view.getHeight());
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
