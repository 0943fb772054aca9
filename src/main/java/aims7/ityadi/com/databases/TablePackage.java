package aims7.ityadi.com.databases;

import aims7.ityadi.com.R;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Data access for the package table. Each method opens the database and closes the helper itself.
 */
public class TablePackage {

    // Database fields
    private SQLiteDatabase database;
    private DatabaseHelper databaseHelper;
    /**
     * Kept so getAll can read the package label from the app resources.
     */
    Context context;
    /***************************************************************************
     * TablePackage method this method is used to get the instance of
     * DatabaseHelper
     * 
     * @param context
     **************************************************************************/
    public TablePackage(Context context) {
        this.context = context;
        this.databaseHelper = new DatabaseHelper(context);
    }

    /***************************************************************************
     * open method this method is used to open package table
     **************************************************************************/
    public void open() {
        this.database = this.databaseHelper.getWritableDatabase();
    }

    /***************************************************************************
     * close method this method is used to close all opened databases
     **************************************************************************/
    public void close() {
        this.databaseHelper.close();
    }


    /***************************************************************************
     * isNotExist method Using this method to check if specific data is already exist
     *
     * @param fieldName
     * @param value
     * @return boolean
     **************************************************************************/
    public boolean isNotExist(String fieldName, String value) {

        // The fieldName is placed directly into the query text, so it must be a real column name
        // of the package table. Only the value is bound as a parameter.
        open();
        Cursor cur = database.rawQuery("SELECT id FROM package WHERE " +
                fieldName + " = ? ", new String[]{String.valueOf(value)});
        // True means no row has this value.
        if (cur.getCount() > 0) {
            cur.close();
            close();
            return false;
        }

        cur.close();
        close();
        return true;
    }


    /***************************************************************************
     * add TablePackage model method this method is used to add package
     * 
     * @param online_id
     * @param customer_type_id
     * @param name
     * @param price
     * @return boolean
     **************************************************************************/
    public boolean add(String online_id, String customer_type_id,
                       String name, String price) {

        // online_id acts as a unique key: a package already stored under that id is not inserted
        // again, and false is returned.
        if (isNotExist("online_id", online_id)) {

            // isNotExist has already closed the helper, so the database is opened again before the
            // insert.
            open();

            ContentValues insertValues = new ContentValues();
            insertValues.put("online_id", online_id);
            insertValues.put("customer_type_id", customer_type_id);
            insertValues.put("name", name);
            insertValues.put("price", price);

            long insertData = database.insert("package", null, insertValues);

            close();
            // Positive means a row id came back. -1 means the insert failed.
            return insertData > 0;
        }

        return false;
    }

    /***************************************************************************
     * getAll method this method is used to get package according to online_id,
     * customer_type_id, name, & price
     * 
     * @param columnName
     * @param customer_type_id
     * 
     * @return ArrayList
     **************************************************************************/
    public ArrayList<String> getAll(String columnName, String customer_type_id) {

        // Returns values of a single column for one customer type, for use as list entries. The
        // columnName is placed directly into the query text.
        ArrayList<String> packages = new ArrayList<String>();

        open();

        Cursor cur = database.rawQuery("SELECT " + columnName + " FROM package " +
                "WHERE customer_type_id = ? ", new String[]{String.valueOf(customer_type_id)});

        // With no matching rows the list stays empty, and even the label is left out.
        if (cur != null && cur.getCount() > 0) {
            cur.moveToFirst();

            // By default add label
            packages.add(context.getResources().
                    getString(R.string.package_label));

            for (int i = 0; i < cur.getCount(); i++) {

                // Only these four column names add entries. Any other column still makes the loop
                // run, but the list ends up holding just the label.
                if (columnName.equals("online_id")) {
                    packages.add(cur.getString(cur.getColumnIndex("online_id")));
                } else if (columnName.equals("customer_type_id")) {
                    packages.add(cur.getString(cur.getColumnIndex("customer_type_id")));
                } else if (columnName.equals("name")) {
                    packages.add(cur.getString(cur.getColumnIndex("name")));
                } else if (columnName.equals("price")) {
                    packages.add(cur.getString(cur.getColumnIndex("price")));
                }
                cur.moveToNext();
            }
        }
        cur.close();
        close();

        return packages;
    }

    /***************************************************************************
     * deleteAll method this method is used to reset all data
     **************************************************************************/
    public void deleteAll() {
        open();

        // Deletes every package row with no condition.
        database.delete("package", null, null);
        close();
    }

    /***************************************************************************
     * total method this method is used to get total number of items
     * 
     * @return int
     **************************************************************************/
    public int total() {
        // Counts rows by reading the cursor count of an id query.
        int totalRows;
        open();
        Cursor cur = database.rawQuery("SELECT id FROM package", null);

        totalRows = cur.getCount();

        cur.close();
        close();
        return totalRows;
    }
}
