/*
 * Reads and writes rows of the designation table (id, designation_id, designation) through its own
 * DatabaseHelper. Each public method opens the helper's writable database, runs one statement and
 * closes the helper before returning, so callers need no outer open or close. add checks
 * designation_id with isNotExist before reopening to insert, so a repeated id is refused with
 * false. getAll returns values sorted by designation text, with a fixed "Select Designation" entry
 * first whenever any row exists.
 */
package aims7.ityadi.com.databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class TableDesignation {

    private SQLiteDatabase database;
    private DatabaseHelper databaseHelper;
    private String[] allColumns = {"id", "designation_id", "designation",};

    public TableDesignation(Context mContext) {
        this.databaseHelper = new DatabaseHelper(mContext);
    }

    // DATABASE OPEN AND CLOSE ===========================================================================
    public void open() {
        database = databaseHelper.getWritableDatabase();
    }

    public void close() {
        databaseHelper.close();
    }

    /**
     * Returns true when no row has fieldName equal to fieldValue; fieldName must be a column name.
     */
    public boolean isNotExist(String fieldName, String fieldValue) {
        this.open();
        String query = "SELECT id FROM designation WHERE " + fieldName + " = ? ";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(fieldValue)});
        if (cursor.getCount() <= 0) {
            cursor.close();
            this.close();
            return true;
        }
        cursor.close();
        this.close();
        return false;
    }

    // Table Insert Row
    public boolean add(String designation_id, String designation) {
        // isNotExist closes the helper, so the insert path opens the database again.
        if (this.isNotExist("designation_id", designation_id)) {
            this.open();
            ContentValues values = new ContentValues();
            values.put("designation_id", designation_id);
            values.put("designation", designation);
            long check = database.insert("designation", null, values);
            this.close();
            // insert gives -1 on failure and a positive row id otherwise, so true is returned only
            // when a row was written.
            if (check > 0) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    public ArrayList<String> getAll(String fieldName) {//  ArrayList operation
        ArrayList<String> designationArray = new ArrayList<String>();
        this.open();
        String query = "SELECT " + fieldName + " FROM designation ORDER BY designation ASC";
        Cursor cursor = database.rawQuery(query, null);
        // An empty table yields an empty list with no prompt entry. With rows, index 0 is the
        // prompt and the data starts at index 1.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            designationArray.add("Select Designation");
            for (int i = 0; i < cursor.getCount(); i++) {
                // fieldName is both the selected column and the one looked up here, so it must
                // name a real column.
                designationArray.add(cursor.getString(cursor.getColumnIndex(fieldName)));
                cursor.moveToNext();
            }
        }
        cursor.close();
        this.close();
        return designationArray;
    }

    // Delete All Data
    public void deleteAll() {
        this.open();
        database.delete("designation", null, null);
        this.close();
    }

    /**
     * Counts rows by selecting every id and taking the cursor's count.
     */
    public int total() {
        this.open();
        String query = "SELECT id FROM designation";
        Cursor cursor = database.rawQuery(query, null);
        int numRows = cursor.getCount();
        cursor.close();
        this.close();
        return numRows;
    }

}
