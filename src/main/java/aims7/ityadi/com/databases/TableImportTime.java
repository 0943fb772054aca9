/*
 * Keeps an import_time value per table_name in the import_time table, through its own
 * DatabaseHelper. addUpdate acts as an upsert keyed on table_name, and fetchData reads the stored
 * value back. Each method opens the helper's writable database and closes the helper before
 * returning.
 */
package aims7.ityadi.com.databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class TableImportTime {

    private SQLiteDatabase database;
    private DatabaseHelper databaseHelper;
    Context context;

    public TableImportTime(Context appContext) {
        context = appContext;
        this.databaseHelper = new DatabaseHelper(context);
    }

    // DATABASE OPEN AND CLOSE ===========================================================================
    public void open() {
        database = databaseHelper.getWritableDatabase();
    }

    public void close() {
        databaseHelper.close();
    }

    /**
     * Updates import_time when a row for table_name already exists, and otherwise inserts a new
     * row. True means rows were updated or one was inserted.
     */
    public boolean addUpdate(String table_name, String import_time) {
        this.open();
        String query = "SELECT id FROM import_time WHERE table_name = ? ";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(table_name)});
        if (cursor.getCount() > 0) {
            ContentValues values_update = new ContentValues();
            values_update.put("import_time", import_time);
            // Every row with this table_name gets the new time, and update returns how many rows
            // changed.
            int check_update = database.update("import_time", values_update, "table_name=?", new String[]{String.valueOf(table_name)});
            this.close();
            if (check_update > 0) {
                return true;
            } else {
                return false;
            }
        }
        ContentValues values = new ContentValues();
        values.put("table_name", table_name);
        values.put("import_time", import_time);
        // Reached only when no row matched. insert returns -1 on failure, so a positive row id
        // means success.
        long check = database.insert("import_time", null, values);
        this.close();
        if (check > 0) {
            return true;
        } else {
            return false;
        }
    }

    public String fetchData(String table_name) {
        this.open();
        // An unknown table_name returns this empty string rather than null.
        String importTimeValue = "";
        String query = "SELECT import_time FROM import_time WHERE table_name = ? ";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(table_name)});
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            importTimeValue = cursor.getString(cursor.getColumnIndex("import_time"));
            cursor.close();
            this.close();
            return importTimeValue;
        }
        cursor.close();
        this.close();
        return importTimeValue;
    }

    // Delete All Data
    public void deleteAll() {
        this.open();
        database.delete("import_time", null, null);
        this.close();
    }

}
