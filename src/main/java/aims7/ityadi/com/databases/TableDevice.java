package aims7.ityadi.com.databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Data access for the device table (routers and their logins). Every method opens the database
 * and closes the helper before returning, so no connection is held between calls.
 */
public class TableDevice {
    Context context;
    private SQLiteDatabase database;
    private DatabaseHelper databaseHelper;

    public TableDevice(Context context) {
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
     * The field text is joined into the SQL, so callers must pass a column name, never input; only
     * the value is bound.
     */
    public boolean isNotExist(String field, String value) {
        open();
        Cursor cursor = this.database.rawQuery("SELECT id FROM device WHERE " + field + " = ? ", new String[]{String.valueOf(value)});
        boolean notExist = cursor.getCount() == 0;
        cursor.close();
        close();
        return notExist;
    }

    /**
     * Skips a device whose online id is already stored and returns false for it.
     */
    public boolean add(String onlineId, String ip, String user, String password, String port, String rememberMe) {
        if (isNotExist(DbString.COL_ONLINE_ID, onlineId)) {
            open();
            ContentValues cv = new ContentValues();
            cv.put(DbString.COL_ONLINE_ID, onlineId);
            cv.put(DbString.COL_IP, ip);
            cv.put(DbString.COL_USER, user);
            cv.put(DbString.COL_PASSWORD, password);
            cv.put(DbString.COL_PORT, port);
            cv.put(DbString.COL_REMEMBER_ME, rememberMe);
            long inserted = this.database.insert(DbString.TABLE_DEVICE, null, cv);
            close();
            return inserted > 0;
        }
        return false;
    }

    /**
     * One column (online_id or ip) of every device, in id order and with no prompt entry, so two
     * calls for different columns stay aligned by index.
     */
    public ArrayList<String> getAll(String field) {
        ArrayList<String> arrayList = new ArrayList<>();
        open();
        Cursor cursor = this.database.rawQuery("SELECT " + field + " FROM device ORDER BY id", null);
        while (cursor.moveToNext()) {
            arrayList.add(cursor.getString(0));
        }
        cursor.close();
        close();
        return arrayList;
    }

    /**
     * user, password, port and remember_me of the device with this online id, in that order; an
     * empty list when there is none.
     */
    public ArrayList<String> getRow(String onlineId) {
        ArrayList<String> arrayList = new ArrayList<>();
        open();
        Cursor cursor = this.database.rawQuery("SELECT user, password, port, remember_me FROM device WHERE online_id = ? ", new String[]{String.valueOf(onlineId)});
        if (cursor.moveToFirst()) {
            for (int i = 0; i < 4; i++) {
                arrayList.add(cursor.getString(i));
            }
        }
        cursor.close();
        close();
        return arrayList;
    }

    public void deleteAll() {
        open();
        this.database.delete(DbString.TABLE_DEVICE, null, null);
        close();
    }

    public int total() {
        open();
        Cursor cursor = this.database.rawQuery("SELECT id FROM device", null);
        int total = cursor.getCount();
        cursor.close();
        close();
        return total;
    }
}
