/*
 * Stores offline customer records in the local offline_customer SQLite table and reads them back
 * as OfflineCustomerModel objects. The data methods call open themselves before touching the
 * database, so callers do not need to open it first. add builds a full set of column values from a
 * model, rejects it when a row with the same user value already exists, and reports the outcome to
 * the person with a Toast. Reads map each cursor row column by column into a model, and the count
 * methods return the number of rows from an id-only query.
 */
package aims7.ityadi.com.databases;

import aims7.ityadi.com.dbModels.OfflineCustomerModel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Each data method uses the database field that open sets, so the helper's writable database is
 * fetched again on every call.
 */
public class TableOfflineCustomer {

    // Database fields
    private SQLiteDatabase database;
    /**
     * Created once in the constructor; open fetches the writable database through it and close
     * shuts the database through it.
     */
    private DatabaseHelper databaseHelper;
    /**
     * Reused by getAll and getById for the model currently being built, so after a read it holds
     * the last row mapped.
     */
    private OfflineCustomerModel offlineCustomerModel;

    // Database table fields
    private String allColumns[] = {"id", "login_by", "auto_id", "customer_type",
            "name", "mobile", "address",
            "profession", "nid", "connection_type",
            "mac", "ip", "connection_fee",
            "lineRent", "customer_package", "area",
            "paid_amount", "months", "remarks",
            "device", "user", "password",
            "status", "invoice_type", "house",
            "flat", "previous_dues", "box_id"
    };

    /***************************************************************************
     * TableOfflineCustomer method this method is used to get the instance of
     * DatabaseHelper
     * 
     * @param context
     **************************************************************************/
    public TableOfflineCustomer(Context context) {
        this.databaseHelper = new DatabaseHelper(context);
    }

    /***************************************************************************
     * open method this method is used to open offline_customer table
     **************************************************************************/
    public void open() {
        // The database field stays null until the first open, so no data method may touch database
        // before calling this.
        this.database = this.databaseHelper.getWritableDatabase();
    }

    /***************************************************************************
     * close method this method is used to close all opened databases
     **************************************************************************/
    public void close() {
        // Closes through the helper, not through the database field, so the field keeps its old
        // reference until the next open replaces it.
        this.databaseHelper.close();
    }

    /***************************************************************************
     * add method this method is used to add an offline customer
     * 
     * @param context
     * @param offlineCustomerModel
     * @return boolean
     **************************************************************************/
    public boolean add(Context context, OfflineCustomerModel offlineCustomerModel) {
        // Opened before the values are built because the duplicate check below needs a live
        // database.
        open();

        // Every column except id is filled from the model; id is never written here.
        ContentValues insertValues = new ContentValues();
        insertValues.put("login_by", offlineCustomerModel.getLogin_by());
        insertValues.put("auto_id", offlineCustomerModel.getAuto_id());
        insertValues.put("customer_type", offlineCustomerModel.getCustomer_type());
        insertValues.put("name", offlineCustomerModel.getName());
        insertValues.put("mobile", offlineCustomerModel.getMobile());
        insertValues.put("address", offlineCustomerModel.getAddress());
        insertValues.put("profession", offlineCustomerModel.getProfession());
        insertValues.put("nid", offlineCustomerModel.getNid());
        insertValues.put("connection_type", offlineCustomerModel.getConnection_type());
        insertValues.put("mac", offlineCustomerModel.getMac());
        insertValues.put("ip", offlineCustomerModel.getIp());
        insertValues.put("connection_fee", offlineCustomerModel.getConnection_fee());
        insertValues.put("lineRent", offlineCustomerModel.getLineRent());
        insertValues.put("customer_package", offlineCustomerModel.getCustomer_package());
        insertValues.put("area", offlineCustomerModel.getArea());
        insertValues.put("paid_amount", offlineCustomerModel.getPaid_amount());
        insertValues.put("months", offlineCustomerModel.getMonths());
        insertValues.put("remarks", offlineCustomerModel.getRemarks());
        insertValues.put("device", offlineCustomerModel.getDevice());
        insertValues.put("user", offlineCustomerModel.getUser());
        insertValues.put("password", offlineCustomerModel.getPassword());
        insertValues.put("status", offlineCustomerModel.getStatus());
        insertValues.put("invoice_type", offlineCustomerModel.getInvoice_type());
        insertValues.put("house", offlineCustomerModel.getHouse());
        insertValues.put("flat", offlineCustomerModel.getFlat());
        insertValues.put("previous_dues", offlineCustomerModel.getPrevious_dues());
        insertValues.put("box_id", offlineCustomerModel.getBox_id());

        // check if user info already exist
        Cursor cur = database.rawQuery("SELECT id FROM offline_customer WHERE user=?",
                new String[]{String.valueOf(offlineCustomerModel.getUser())});

        // A row with this user value already exists, so the insert is skipped and the Toast names
        // the user. Example: adding user "abc" when one row already has user "abc" gives a count
        // of 1, so the method returns false.
        if (cur.getCount() > 0) {

            Toast.makeText(context, "Error! " + offlineCustomerModel.getUser() + " already exist.", Toast.LENGTH_LONG).show();
            return false;
        }

        // insert returns the new row id, or -1 when the row could not be written, which is why the
        // check below treats only a positive value as success.
        long insertData = database.insert("offline_customer", null, insertValues);

        // The helper is closed before the Toast because the result is already held in insertData.
        close();

        if (insertData > 0) {

            Toast.makeText(context, "Offline Customer added successfully.", Toast.LENGTH_LONG).show();
            return true;
        } else {

            // Reached when insert returned -1; the method then falls through to return false.
            Toast.makeText(context, "Error! Information could not save. Please try later.", Toast.LENGTH_LONG).show();
        }

        return false;
    }

    /***************************************************************************
     * getAll method this method is used to get the all offline customer
     * 
     * @return ArrayList
     **************************************************************************/
    public ArrayList<OfflineCustomerModel> getAll() {

        // Returned as is when the table has no rows, so an empty table gives an empty list.
        ArrayList<OfflineCustomerModel> offlineCustomerModels = new ArrayList<OfflineCustomerModel>();

        open();
        // Rows come back in ascending id order, so the list follows that order.
        Cursor cur = database.rawQuery("SELECT * FROM offline_customer ORDER BY id ASC", null);

        if (cur != null && cur.getCount() > 0) {
            // A new cursor sits before the first row, so it must be moved there before any get
            // call.
            cur.moveToFirst();

            // Runs exactly getCount times and advances with moveToNext at the end of each pass, so
            // each row is read once.
            for (int i = 0; i < cur.getCount(); i++) {
                // Columns are looked up by name, so the mapping does not depend on the column
                // order that SELECT * produces.
                int id = cur.getInt(cur.getColumnIndex("id"));
                String login_by = cur.getString(cur.getColumnIndex("login_by"));
                String auto_id = cur.getString(cur.getColumnIndex("auto_id"));
                String customer_type = cur.getString(cur.getColumnIndex("customer_type"));
                String name = cur.getString(cur.getColumnIndex("name"));
                String mobile = cur.getString(cur.getColumnIndex("mobile"));
                String address = cur.getString(cur.getColumnIndex("address"));
                String profession = cur.getString(cur.getColumnIndex("profession"));
                String nid = cur.getString(cur.getColumnIndex("nid"));
                String connection_type = cur.getString(cur.getColumnIndex("connection_type"));
                String mac = cur.getString(cur.getColumnIndex("mac"));
                String ip = cur.getString(cur.getColumnIndex("ip"));
                String connection_fee = cur.getString(cur.getColumnIndex("connection_fee"));
                String lineRent = cur.getString(cur.getColumnIndex("lineRent"));
                String customer_package = cur.getString(cur.getColumnIndex("customer_package"));
                String area = cur.getString(cur.getColumnIndex("area"));
                String paid_amount = cur.getString(cur.getColumnIndex("paid_amount"));
                String months = cur.getString(cur.getColumnIndex("months"));
                String remarks = cur.getString(cur.getColumnIndex("remarks"));
                String device = cur.getString(cur.getColumnIndex("device"));
                String user = cur.getString(cur.getColumnIndex("user"));
                String password = cur.getString(cur.getColumnIndex("password"));
                String status = cur.getString(cur.getColumnIndex("status"));
                String invoice_type = cur.getString(cur.getColumnIndex("invoice_type"));
                String house = cur.getString(cur.getColumnIndex("house"));
                String flat = cur.getString(cur.getColumnIndex("flat"));
                String previous_dues = cur.getString(cur.getColumnIndex("previous_dues"));
                String box_id = cur.getString(cur.getColumnIndex("box_id"));

                // This constructor takes the id first, then the 27 other values in the same order
                // as allColumns.
                offlineCustomerModel = new OfflineCustomerModel(id, login_by, auto_id, customer_type,
                        name, mobile, address,
                        profession, nid, connection_type,
                        mac, ip, connection_fee,
                        lineRent, customer_package, area,
                        paid_amount, months, remarks,
                        device, user, password,
                        status, invoice_type, house,
                        flat, previous_dues, box_id
                );
                offlineCustomerModels.add(offlineCustomerModel);
                cur.moveToNext();
            }
        }
        // The cursor is closed before the helper so that no cursor is left open on a closed
        // database.
        cur.close();
        close();

        return offlineCustomerModels;
    }


    /***************************************************************************
     * getById method this method is used to get data by specific id
     *
     * @return ArrayList
     **************************************************************************/
    public ArrayList<OfflineCustomerModel> getById(int id) {

        // Returns a list, which is empty when no row has this id.
        ArrayList<OfflineCustomerModel> offlineCustomerModels = new ArrayList<OfflineCustomerModel>();

        open();
        // The int is appended into the SQL text; for example, id 7 gives WHERE id=7.
        Cursor cur = database.rawQuery("SELECT * FROM offline_customer WHERE id=" + id, null);

        if (cur != null && cur.getCount() > 0) {
            cur.moveToFirst();

            for (int i = 0; i < cur.getCount(); i++) {

                // Unlike getAll, the id column is not read here.
                String login_by = cur.getString(cur.getColumnIndex("login_by"));
                String auto_id = cur.getString(cur.getColumnIndex("auto_id"));
                String customer_type = cur.getString(cur.getColumnIndex("customer_type"));
                String name = cur.getString(cur.getColumnIndex("name"));
                String mobile = cur.getString(cur.getColumnIndex("mobile"));
                String address = cur.getString(cur.getColumnIndex("address"));
                String profession = cur.getString(cur.getColumnIndex("profession"));
                String nid = cur.getString(cur.getColumnIndex("nid"));
                String connection_type = cur.getString(cur.getColumnIndex("connection_type"));
                String mac = cur.getString(cur.getColumnIndex("mac"));
                String ip = cur.getString(cur.getColumnIndex("ip"));
                String connection_fee = cur.getString(cur.getColumnIndex("connection_fee"));
                String lineRent = cur.getString(cur.getColumnIndex("lineRent"));
                String customer_package = cur.getString(cur.getColumnIndex("customer_package"));
                String area = cur.getString(cur.getColumnIndex("area"));
                String paid_amount = cur.getString(cur.getColumnIndex("paid_amount"));
                String months = cur.getString(cur.getColumnIndex("months"));
                String remarks = cur.getString(cur.getColumnIndex("remarks"));
                String device = cur.getString(cur.getColumnIndex("device"));
                String user = cur.getString(cur.getColumnIndex("user"));
                String password = cur.getString(cur.getColumnIndex("password"));
                String status = cur.getString(cur.getColumnIndex("status"));
                String invoice_type = cur.getString(cur.getColumnIndex("invoice_type"));
                String house = cur.getString(cur.getColumnIndex("house"));
                String flat = cur.getString(cur.getColumnIndex("flat"));
                String previous_dues = cur.getString(cur.getColumnIndex("previous_dues"));
                String box_id = cur.getString(cur.getColumnIndex("box_id"));

                // Uses the constructor form with no id argument, so the row id is not passed into
                // the model.
                offlineCustomerModel = new OfflineCustomerModel(login_by, auto_id, customer_type,
                        name, mobile, address,
                        profession, nid, connection_type,
                        mac, ip, connection_fee,
                        lineRent, customer_package, area,
                        paid_amount, months, remarks,
                        device, user, password,
                        status, invoice_type, house,
                        flat, previous_dues, box_id
                );
                offlineCustomerModels.add(offlineCustomerModel);
                cur.moveToNext();
            }
        }
        cur.close();
        close();

        return offlineCustomerModels;
    }


    /***************************************************************************
     * deleteAll method this method is used to reset all data
     **************************************************************************/
    public void deleteAll() {
        open();

        // A null where clause removes every row while the table itself remains.
        database.delete("offline_customer", null, null);
        close();
    }

    /***************************************************************************
     * total method this method is used to get total number of items
     * 
     * @return int
     **************************************************************************/
    public int total() {
        int totalRows;
        open();
        // Counts by loading every id and taking the cursor size; an empty table gives 0.
        Cursor cur = database.rawQuery("SELECT id FROM offline_customer", null);

        totalRows = cur.getCount();

        cur.close();
        close();
        return totalRows;
    }

    /***************************************************************************
     * totalByType method this method is used to get total number of items for
     * each customer type
     * 
     * @return int
     **************************************************************************/
    public int totalByType(String customer_type) {
        int totalRows;
        open();
        // The type is bound as a parameter; for example, two rows with customer_type "1" make
        // totalByType("1") return 2.
        Cursor cur = database.rawQuery("SELECT id FROM offline_customer WHERE customer_type=?",
                new String[]{String.valueOf(customer_type)});

        totalRows = cur.getCount();

        cur.close();
        close();
        return totalRows;
    }

    /***************************************************************************
     * existData method is using to check if data is already exist or not
     *
     * @param user
     * @return int
     **************************************************************************/
    public int existData(String user) {
        int totalRows;
        open();
        // This is the same query add uses for its duplicate check, so a result above 0 means add
        // would reject this user.
        Cursor cur = database.rawQuery("SELECT id FROM offline_customer WHERE user=?",
                new String[]{String.valueOf(user)});

        totalRows = cur.getCount();

        cur.close();
        close();
        return totalRows;
    }

    /**
     * Removes the row with this id; an id with no matching row deletes nothing and raises no
     * error.
     */
    public void deleteById(int id) {
        open();
        database.delete("offline_customer", "id=" + id, null);
        close();
    }
}
