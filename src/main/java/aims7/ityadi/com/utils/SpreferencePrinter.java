/*
 * Keeps a list of printer strings as one string set in a preference file named after the app name
 * plus "_printer". save replaces the set, retrieve reads it back as a list, and clean wipes the
 * file. All three use the one editor made in the constructor.
 */
package aims7.ityadi.com.utils;

import aims7.ityadi.com.R;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SpreferencePrinter {

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    Context context;
    public static final String PRINTER_INFO = "array_printer";


    public SpreferencePrinter(Context context) {


        String prefName = context.getResources().getString(R.string.app_name) + "_printer";

        sharedPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

    }


    //save the array
    public void save(ArrayList arrayList) {

        // A set keeps no order and drops duplicates, so ["1a","1a","2b"] comes back as two entries
        // in any order.
        Set<String> setString = new HashSet<>();
        setString.addAll(arrayList);
        editor.putStringSet(PRINTER_INFO, setString);
        editor.commit();

    }

    //retrieve the data
    public List<String> retrieve() {

        List<String> sample = new ArrayList<>();

        Set<String> setString = sharedPreferences.getStringSet(PRINTER_INFO, null);
        if (setString != null) {
            sample = new ArrayList<String>(setString);
        }
        // Never null: an empty list is returned when nothing was stored.
        return sample;

    }

    public void clean() {
        editor.remove(PRINTER_INFO);
        editor.apply();
        // clear removes every key in this preference file, not only PRINTER_INFO.
        editor.clear().commit();
    }




}
