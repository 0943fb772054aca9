/*
 * Reads and writes the area table through its own DatabaseHelper. Every public method opens the
 * database itself and closes the helper before returning, so no connection stays open between
 * calls. add checks isNotExist on online_id first, so it skips an id that is already stored.
 */
package aims7.ityadi.com.databases;

import aims7.ityadi.com.R;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class TableArea {
    Context context;
    private SQLiteDatabase database;
    private DatabaseHelper databaseHelper;

    public TableArea(Context context) {
        this.context = context;
        this.databaseHelper = new DatabaseHelper(context);
    }

    public void open() {
        this.database = this.databaseHelper.getWritableDatabase();
    }

    public void close() {
        this.databaseHelper.close();
    }

    /**
     * Only value is bound. field is pasted into the SQL as a column name, so it must be a column
     * of area. Returns true when no row matches.
     */
    public boolean isNotExist(String field, String value) {
        open();
        Cursor cursor = this.database.rawQuery("SELECT id FROM area WHERE " + field + " = ? ", new String[]{String.valueOf(value)});
        if (cursor.getCount() > 0) {
            cursor.close();
            close();
            return false;
        }
        cursor.close();
        close();
        return true;
    }

    /**
     * Returns false both for an online_id that already exists and for a failed insert, which
     * yields -1. The existence check and the insert run under separate opens, not in one
     * transaction.
     */
    public boolean add(String onlineId, String name) {
        if (isNotExist(DbString.COL_ONLINE_ID, onlineId)) {
            open();
            ContentValues cv = new ContentValues();
            cv.put(DbString.COL_ONLINE_ID, onlineId);
            cv.put(DbString.COL_NAME, name);
            long inserted = this.database.insert(DbString.TABLE_AREA, null, cv);
            close();
            if (inserted > 0) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * A non-empty table yields the area_label string first, then one entry per row, so 3 rows give
     * 4 items and list index i maps to row i-1. An empty table gives an empty list with no label.
     * A field other than online_id or name gives the label alone. There is no ORDER BY, so rows
     * come back in SQLite's scan order.
     */
    public ArrayList<String> getAll(String field) {
        ArrayList<String> arrayList = new ArrayList<>();
        open();
        Cursor cursor = this.database.rawQuery("SELECT " + field + " FROM area", null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // The first entry is the label shown at the top of the list
            arrayList.add(context.getResources().getString(R.string.area_label));
            for (int i = 0; i < cursor.getCount(); i++) {
                if (field.equals(DbString.COL_ONLINE_ID)) {
                    arrayList.add(cursor.getString(cursor.getColumnIndex(DbString.COL_ONLINE_ID)));
                } else if (field.equals(DbString.COL_NAME)) {
                    arrayList.add(cursor.getString(cursor.getColumnIndex(DbString.COL_NAME)));
                }
                cursor.moveToNext();
            }
        }
        cursor.close();
        close();
        return arrayList;
    }

    public void deleteAll() {
        open();
        this.database.delete(DbString.TABLE_AREA, null, null);
        close();
    }

    /**
     * Counts the rows by fetching every id.
     */
    public int total() {
        open();
        Cursor cursor = this.database.rawQuery("SELECT id FROM area", null);
        int total = cursor.getCount();
        cursor.close();
        close();
        return total;
    }
}
