// Stand-in for the Android support library's ContextCompat (not on Maven Central): the members
// this app calls, handed on to the framework's Context.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
