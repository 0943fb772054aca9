/*
 * Keeps one list of strings in the app's private preferences file, named after the app_name string
 * resource, under the key USER_INFO. The constructor opens that file and one editor, and save,
 * retrieve and clean all work through them.
 */
package aims7.ityadi.com.commonMethods;

import aims7.ityadi.com.R;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SpreferenceHelper {
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    Context context;
    public static final String USER_INFO = "array";

    public SpreferenceHelper(Context context) {

        String sp = context.getResources().getString(R.string.app_name);

        sharedPreferences = context.getSharedPreferences(sp, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public void save(ArrayList parameter) {

        // Going through a set drops duplicates and loses the list's order; retrieve returns entries
        // in no fixed order.
        Set<String> userInfo = new HashSet<>();
        userInfo.addAll(parameter);

        editor.putStringSet(USER_INFO, userInfo);
        // commit writes to disk before returning, so a retrieve called right after sees the new
        // set.
        editor.commit();
    }

    public List<String> retrieve() {
        List<String> sample = new ArrayList<>();
        // A null default marks a key that was never saved, which yields an empty list rather than
        // null.
        Set<String> data = sharedPreferences.getStringSet(USER_INFO, null);
        if (data != null) {
            sample = new ArrayList<>(data);
        }
        return sample;
    }

    public void clean() {
        editor.remove(USER_INFO);
        editor.apply();
        // clear removes every key in this preferences file, not only USER_INFO.
        editor.clear().commit();
    }
}
