package aims7.ityadi.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import aims7.ityadi.com.activities.Dashboard;
import aims7.ityadi.com.activities.Login;
import aims7.ityadi.com.commonMethods.Net;
import aims7.ityadi.com.databases.TableDevice;
import aims7.ityadi.com.fragments.DefaultFragment;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.Callable;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import org.robolectric.shadows.ShadowPausedLooper;
import retrofit2.Retrofit;
import stub.server.BillingServer;

/**
 * What the app's tests share: the billing-server stand-in's logins, signing in through Login as a
 * person does, and waiting for the server's answers on the paused main looper.
 */
public final class TestApp {

    public static final String ADMIN = "admin", ADMIN_PASSWORD = "admin123";
    public static final String COLLECTOR = "collector", COLLECTOR_PASSWORD = "collect123";
    public static final String CUSTOMER = "C1001", CUSTOMER_PASSWORD = "1001";

    private TestApp() {
    }

    /** Runs the main looper (and its clock) until the condition holds; fails after 60 s of real time. */
    public static void waitUntil(String what, Callable<Boolean> condition) {
        // The cast needs Robolectric's paused looper mode; idleFor and poll below exist only on
        // that shadow.
        ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        // The deadline is in real time, because idleFor moves the looper clock ahead, and in
        // looper time the loop could end early or run forever.
        long end = System.currentTimeMillis() + 60000;
        try {
            while (true) {
                // Each turn moves the looper clock 100 ms, so tasks posted with a delay (such as
                // an import's later table starts) come due while waiting.
                looper.idleFor(Duration.ofMillis(100));
                if (condition.call()) {
                    return;
                }
                // The condition is checked before the deadline, so a condition that turns true on
                // the last turn still passes.
                if (System.currentTimeMillis() > end) {
                    // fail throws an AssertionError, which is not an Exception, so the catch below
                    // leaves it as it is.
                    fail("timed out waiting for " + what);
                }
                // Waits up to 50 ms of real time for a message posted from another thread, such as
                // an HTTP reply, so the loop does not spin.
                looper.poll(50);
            }
        } catch (Exception e) {
            // A condition that throws fails the test under the name given as what.
            throw new AssertionError(what, e);
        }
    }

    /** Signs in through the Login screen and returns the activity it opens (Dashboard when it works). */
    public static Activity signIn(String userId, String password) {
        // setup() runs create, start and resume, so the fields and button exist before the text is
        // typed.
        final Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.etUserId)).setText(userId);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // A one-element array, so the anonymous Callable can hand back the intent it sees.
        final Intent[] next = new Intent[1];
        waitUntil("the screen after sign-in", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getNextStartedActivity takes the intent off the queue, so the first non-null one
                // must be kept here; a second call would give null.
                next[0] = shadowOf(login).getNextStartedActivity();
                return next[0] != null;
            }
        });
        Class<? extends Activity> type;
        try {
            // The class comes from the intent, so any screen Login opens is built, not just
            // Dashboard.
            type = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        // Built with the intent, so its extras reach the new activity.
        Activity activity = Robolectric.buildActivity(type, next[0]).setup().get();
        // Runs what the new activity posted while starting.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Starts the billing server and signs in with a login whose home screen is Dashboard. */
    public static Dashboard dashboard(String userId, String password) {
        // Started before sign-in because signing in calls the server; each test's @After stops it.
        BillingServer.start();
        Activity activity = signIn(userId, password);
        // A login whose home screen is not Dashboard fails here with both class names, not as a
        // ClassCastException.
        assertEquals(Dashboard.class, activity.getClass());
        return (Dashboard) activity;
    }

    /** The screen Dashboard shows now. */
    public static Fragment screen(Dashboard dashboard) {
        // Fragment changes are committed from the main looper, so it is idled first to find the
        // newest screen.
        shadowOf(Looper.getMainLooper()).idle();
        return dashboard.getFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * Runs the Import Data Offline tile as staff do first, waits until every table is in (the
     * devices come last, after the screen says it is done) and goes back home.
     */
    public static void importData(final Dashboard dashboard) {
        click(DefaultFragment.nav_import_data);
        final View home = screen(dashboard).getView().findViewById(R.id.btnGoToDashboard);
        waitUntil("the import", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The Go to dashboard button alone is not enough: the device table is filled after
                // it shows, so at least one device row must be stored too.
                return home.getVisibility() == View.VISIBLE && new TableDevice(dashboard).total() > 0;
            }
        });
        click(home);
    }

    /** Adds consumers without invoices to the server, updated at stamp plus their number in seconds. */
    public static void addConsumers(int from, int count, String stamp) {
        // Other helpers take the same lock on BillingServer.class around state(), so changes are
        // made under it.
        synchronized (BillingServer.class) {
            JsonArray consumers = BillingServer.state().getAsJsonArray("consumers");
            // The server needs at least one consumer. deepCopy leaves that first consumer
            // unchanged while each copy keeps its other fields.
            JsonObject template = consumers.get(0).getAsJsonObject();
            for (int i = from; i < from + count; i++) {
                JsonObject c = template.deepCopy();
                // For i = 1 this gives consumer_id 101, customer_id 6101 and user_id "P101".
                c.addProperty("consumer_id", 100 + i);
                c.addProperty("customer_id", 6100 + i);
                c.addProperty("user_id", "P" + (100 + i));
                c.addProperty("customer_name", "Paged Customer " + i);
                // Example: stamp "2024-01-01 10:00" and i = 5 give "2024-01-01 10:00:05". For i of
                // 60 or more the seconds pass 59.
                c.addProperty("updated_at", String.format("%s:%02d", stamp, i));
                consumers.add(c);
            }
        }
    }

    /**
     * Waits until every call the app has sent is answered and its callback has run on the main
     * looper (Retrofit posts the callback before the call counts as finished).
     */
    public static void waitForReplies() {
        final Dispatcher dispatcher;
        try {
            // Reads Net's private static field named "retrofit" by name; renaming that field makes
            // every caller fail with an AssertionError.
            Field field = Net.class.getDeclaredField("retrofit");
            field.setAccessible(true);
            // Assumes Retrofit was built on an OkHttpClient, whose dispatcher counts the calls in
            // flight.
            dispatcher = ((OkHttpClient) ((Retrofit) field.get(null)).callFactory()).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        waitUntil("the server's replies", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both counts must be zero: a queued call is not yet running, so counting only
                // running calls could stop too early.
                return dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0;
            }
        });
        // Runs the callbacks Retrofit posted just before the dispatcher counted their calls as
        // finished.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Points the app at a server that answers every call with HTTP 500 and no body, as a billing
     * server in trouble does; the caller stops it.
     */
    public static HttpServer failingServer() {
        try {
            // Port 0 lets the system pick a free port, and backlog 0 takes the system default.
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    // A length of -1 sends the 500 with no body.
                    exchange.sendResponseHeaders(500, -1);
                    exchange.close();
                }
            });
            server.start();
            // Set once the server is running, so the port it got is known; the trailing slash is
            // needed because Retrofit refuses a base URL without one.
            System.setProperty("aims7.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            return server;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** What the app logged under tag (its callbacks log each call's URL so); fails when nothing. */
    public static String logged(String tag) {
        StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            all.append(item.msg).append('\n');
        }
        // An empty log fails the test, so a caller never checks its text against an empty string.
        if (all.length() == 0) {
            fail("nothing logged under " + tag);
        }
        return all.toString();
    }

    /**
     * Taps a view of the screen and goes back home at once, before the main looper runs the reply
     * of any call the tap sent: the screen is left while the call is in hand.
     */
    public static void tapAndLeave(Dashboard dashboard, View view) {
        // The looper is not idled between these steps, so no reply can arrive before the screen is
        // left.
        view.performClick();
        // Commits the screen the tap opened at once, without running the looper.
        dashboard.getFragmentManager().executePendingTransactions();
        dashboard.onBackPressed();
        // Commits the back step too, so Dashboard is home before any reply is delivered.
        dashboard.getFragmentManager().executePendingTransactions();
    }

    /** Taps a view of the screen and lets the main looper run. */
    public static void click(View view) {
        view.performClick();
        // Runs what the tap posted, such as fragment changes and toasts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
