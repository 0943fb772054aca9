/*
 * Reads and writes rows of the customer_type table (id, online_id, name) through a DatabaseHelper
 * created per instance. Every public method opens the helper's writable database itself, runs its
 * statement, and closes the helper before returning, so callers never open or close anything. add
 * first calls isNotExist, which opens and closes on its own, and only then reopens to insert, so a
 * repeated online_id is refused at this layer. The list methods return values ordered by name, and
 * getAll puts a localized prompt entry first so the list can feed a picker.
 */
package aims7.ityadi.com.databases;

import aims7.ityadi.com.R;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class TableCustomerType {

    private SQLiteDatabase database;
    private DatabaseHelper databaseHelper;
    /**
     * Used only by getAll, to read the prompt string resource.
     */
    Context context;
    private String[] allColumns = {"id", "online_id", "name",};

    public TableCustomerType(Context mContext) {
        this.databaseHelper = new DatabaseHelper(mContext);
        context = mContext;
    }

    // DATABASE OPEN AND CLOSE ===========================================================================
    public void open() {
        database = databaseHelper.getWritableDatabase();
    }

    public void close() {
        databaseHelper.close();
    }

    /**
     * Returns true when no row has fieldName equal to fieldValue. fieldName goes into the SQL
     * unbound and must be a column name.
     */
    public boolean isNotExist(String fieldName, String fieldValue) {
        this.open();
        String query = "SELECT id FROM customer_type WHERE " + fieldName + " = ? ";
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
    public boolean add(String online_id, String name) {
        // A duplicate online_id makes add return false without inserting. isNotExist closes the
        // helper, so the database is opened again on the next line.
        if (this.isNotExist("online_id", online_id)) {
            this.open();
            ContentValues values = new ContentValues();
            values.put("online_id", online_id);
            values.put("name", name);
            long check = database.insert("customer_type", null, values);
            this.close();
            // insert gives -1 on failure and a positive row id on success, so any row id above
            // zero means the row was written.
            if (check > 0) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    public ArrayList<String> getAll(String fieldName) {//  ArrayList operation
        ArrayList<String> customerTypeArray = new ArrayList<String>();
        this.open();
        String query = "SELECT " + fieldName + " FROM customer_type ORDER BY name ASC";
        Cursor cursor = database.rawQuery(query, null);
        // When the table is empty the list stays empty, with no prompt entry. Otherwise index 0 is
        // the prompt and the table values start at index 1.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            customerTypeArray.add(this.context.getResources().getString(R.string.interested_software));
            for (int i = 0; i < cursor.getCount(); i++) {
                // fieldName is both the selected column and the name used to find the column
                // index, so it must name a real column.
                customerTypeArray.add(cursor.getString(cursor.getColumnIndex(fieldName)));
                cursor.moveToNext();
            }
        }
        cursor.close();
        this.close();
        return customerTypeArray;
    }

    public ArrayList<String> customerTypeNameList(String fieldName, String online_id) {//  ArrayList operation
        ArrayList<String> customerTypeNameList = new ArrayList<String>();
        // Each comma-separated id becomes one bound argument, matched by one placeholder added in
        // the loop below.
        String values[] = online_id.split(",");

        String query = "SELECT " + fieldName + " FROM customer_type WHERE";
        for (int i = 0; i < values.length; i++) {
            query += " online_id = ? OR";
        }
        // Trims the trailing "OR" left by the loop. For example, "3,7" builds "... WHERE online_id
        // = ? OR online_id = ? OR". Trimming gives "... online_id = ? " before ORDER BY is
        // appended, and the arguments are {"3","7"}.
        query = query.substring(0, query.length() - 2);
        query += " ORDER BY name ASC";
        this.open();
        Cursor cursor = database.rawQuery(query, values);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                customerTypeNameList.add(cursor.getString(cursor.getColumnIndex(fieldName)));
                cursor.moveToNext();
            }
        }
        cursor.close();
        this.close();
        return customerTypeNameList;
    }

    // Delete All Data
    public void deleteAll() {
        this.open();
        database.delete("customer_type", null, null);
        this.close();
    }

    /**
     * Counts rows by selecting every id and taking the cursor's count.
     */
    public int total() {
        this.open();
        String query = "SELECT id FROM customer_type";
        Cursor cursor = database.rawQuery(query, null);
        int numRows = cursor.getCount();
        cursor.close();
        this.close();
        return numRows;
    }

    public String getCustomerType(String online_id) {
        this.open();
        String customerTypeName = null;
        String query = "SELECT name FROM customer_type WHERE online_id = ? ";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(online_id)});
        // Null is returned when no row has this online_id. With several matches, only the first
        // row's name is used.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            customerTypeName = cursor.getString(cursor.getColumnIndex("name"));
            cursor.close();
            this.close();
            return customerTypeName;
        }
        cursor.close();
        this.close();
        return customerTypeName;
    }

}
