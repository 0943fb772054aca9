/*
 * Stores and reads consumer records in the SQLite "consumer" table through a DatabaseHelper. Each
 * data method opens the writable database, runs one query, insert, update or delete, closes its
 * cursor and then the helper, and returns a flag, a number, a String, a ConsumerModel or a list.
 * Because each method opens and closes on its own, callers need not call open() or close()
 * themselves. When one method calls another, as addConsumer does with isNotExist, the helper is
 * closed after the check and reopened for the insert. Single-value lookups return 0 or null when
 * no row matches.
 */
package aims7.ityadi.com.databases;

import aims7.ityadi.com.dbModels.ConsumerModel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

/**
 * Table access object for consumers; it holds no cache, so each call reads the current table
 * contents.
 */
public class TableConsumer {
    /**
     * Reassigned by open() on each call; after close() it still points at the closed instance, so
     * every method calls open() before touching it.
     */
    private SQLiteDatabase database;
    /**
     * Created once per TableConsumer; its close() is what each method calls at the end to release
     * the database.
     */
    private DatabaseHelper databaseHelper;
    /**
     * Projection for getConsumer and getConsumerByUserId; the search and list methods use SELECT *
     * instead. Values are later read by column name through getColumnIndex, not by position, so
     * each name here must match a real column and every name read afterwards must be listed here.
     */
    private String[] allColumns = {"id", "consumer_id", "branch_id", "customer_id", "customer_name", "user_id",
            "regular_quantity_in_liter", "customer_type", "area", "status", "order_by", "created_at",
            "updated_at", "barcode", "price_per_liter", "present_address", "package",
            "photo", "mobile", "service_type" };

    /**
     * Set by each method that builds a model and handed back as the return value; it is
     * overwritten on the next such call, so callers should keep their own reference rather than
     * rely on this field.
     */
    private ConsumerModel consumerModel;

    /**
     * Only builds the helper; no database connection exists until a method calls open().
     */
    public TableConsumer(Context context) {
        databaseHelper = new DatabaseHelper(context);
    }

    /**
     * getWritableDatabase is used even by read-only queries, so each read also needs write access
     * to the database file.
     */
    public void open() {
        database = databaseHelper.getWritableDatabase();
    }

    /**
     * Closing the helper closes the database it handed out; any method run after this must call
     * open() again, which each method here does.
     */
    public void close() {
        databaseHelper.close();
    }

    // Checks if data already exists or not
    public boolean isExists(String tableName, String columnName, String dbfield) {
        // Table and column names are joined into the SQL text while only dbfield is bound as a
        // parameter, so the names must be valid identifiers supplied by code. Only id is selected
        // because the row count alone decides the result.
        open();
        String Query = "SELECT id" + " FROM " + tableName + " WHERE " + columnName + " = ? ";
        // String.valueOf on a String argument returns the same text, and for a null argument it
        // returns the text "null", so a null dbfield looks for rows whose value is that
        // four-letter string.
        Cursor cursor = database.rawQuery(Query, new String[]{String.valueOf(dbfield)});
        // One or more matching rows counts as found; the cursor and helper are closed on both
        // branches before returning.
        if (cursor.getCount() > 0) {
            cursor.close();
            close();
            return true;
        }
        cursor.close();
        close();
        return false;
    }

    // Checks if data already exists or not
    public boolean isNotExist(String columnName, String dbfield) {
        // Same lookup as isExists but fixed to the consumer table and with the result inverted:
        // true means no row holds dbfield in columnName.
        open();
        String Query = "SELECT id" + " FROM consumer WHERE " + columnName + " = ? ";
        Cursor cursor = database.rawQuery(Query, new String[]{String.valueOf(dbfield)});
        if (cursor.getCount() > 0) {
            cursor.close();
            close();
            return false;
        }
        cursor.close();
        close();
        return true;
    }

    // create consumer, unless one with the same consumer_id is already stored
    public boolean addConsumer(ConsumerModel consumer) {
        long result;
        // Duplicate check on consumer_id only; if a row already has this consumer_id the method
        // returns false without opening the database for an insert.
        if(isNotExist("consumer_id",consumer.getConsumerId())){
            // Reopened because isNotExist closed the helper before returning.
            open();
            ContentValues values = new ContentValues();
            values.put("consumer_id", consumer.getConsumerId());
            values.put("branch_id", consumer.getBranchId());
            values.put("customer_id", consumer.getCustomerId());
            values.put("customer_name", consumer.getCustomerName());
            values.put("user_id", consumer.getUserID());
            values.put("regular_quantity_in_liter", consumer.getRegularQuantityInLiter());
            values.put("customer_type", consumer.getCustomerType());
            values.put("area", consumer.getArea());
            values.put("status", consumer.getStatus());
            values.put("order_by", consumer.getOrderBy());
            values.put("created_at", consumer.getCreatedAt());
            values.put("updated_at", consumer.getUpdatedAt());
            values.put("barcode", consumer.getBarcode());
            values.put("price_per_liter", consumer.getPricePerLiter());
            values.put("present_address", consumer.getPresent_address());
            values.put("package", consumer.getPackage_name());
            values.put("photo", consumer.getPhoto());
            values.put("mobile", consumer.getMobile());
            values.put("service_type", consumer.getService_type());
            // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, so any
            // positive id maps to true.
            result = database.insert("consumer", null,values);
            close();
            return result > 0 ? true : false;
        }
        // Reached only for a duplicate consumer_id, so together with a failed insert, false covers
        // both cases and callers cannot tell them apart.
        return false;
    }

    // Latest row id for the customer/consumer pair, 0 if none
    public int getId(String customer_id,String consumerId ) {
        // Stays 0 when no row matches, so 0 is the "not found" answer.
        int id=0;
        open();
        // Sorting by id descending puts the highest id first, so when several rows share the same
        // customer_id and consumer_id pair, the newest one is returned.
        String Query = "SELECT id" + " FROM consumer WHERE (customer_id = ? AND consumer_id = ?) ORDER BY id DESC";
        Cursor cursor = database.rawQuery(Query, new String[]{String.valueOf(customer_id), String.valueOf(consumerId)});
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // Only the first row is read; any further rows in the cursor are ignored.
            id = cursor.getInt(cursor.getColumnIndex("id"));
            cursor.close();
            close();
            return id;
        } else {
            cursor.close();
            close();
            return id;
        }

    }

    /**
     * Reads one integer column of the row with the given id from any table; fieldName and
     * tableName are placed into the SQL text, while the id is bound. Example:
     * fetchInt("branch_id", "consumer", 5) runs SELECT branch_id FROM consumer WHERE id = ? with
     * "5" and returns that value, or 0 when no row has id 5.
     */
    public int fetchInt(String fieldName, String tableName, int id) {
        open();
        int output=0;
        String Query = "SELECT " + fieldName + " FROM " + tableName + " WHERE id = ? ";
        Cursor cursor = database.rawQuery(Query, new String[]{String.valueOf(id)});
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            output = cursor.getInt(cursor.getColumnIndex(fieldName));
            cursor.close();
            close();
            return output;
        } else {
            cursor.close();
            close();
            return output;
        }

    }

    /**
     * String counterpart of fetchInt: the id arrives as text and is bound as is, and null is
     * returned when no row matches.
     */
    public String fetchString(String fieldName, String tableName, String id) {
        open();
        String output=null;
        String Query = "SELECT " + fieldName + " FROM " + tableName + " WHERE id = ? ";
        Cursor cursor = database.rawQuery(Query, new String[]{String.valueOf(id)});
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            output = cursor.getString(cursor.getColumnIndex(fieldName));
            cursor.close();
            close();
            return output;
        } else {
            cursor.close();
            close();
            return output;
        }

    }

    /**
     * Returns the name from the first row with this customer_id; the query has no ORDER BY, so
     * when several rows share it, SQLite decides which one comes first.
     */
    public String customerNameByCustomerId(String customerId) {
        open();
        String output=null;
        // Same query as getCustomerNameByCustomerId, so both methods give the same answer for the
        // same id.
        String Query = "SELECT customer_name" + " FROM consumer WHERE customer_id = ? ";
        Cursor cursor = database.rawQuery(Query, new String[]{String.valueOf(customerId)});
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            output = cursor.getString(cursor.getColumnIndex("customer_name"));
            cursor.close();
            close();
            return output;
        } else {
            cursor.close();
            close();
            return output;
        }

    }

    // get customer name by user_id
    public String getCustomerName(String userId) {
        open();
        String output=null;
        String Query = "SELECT customer_name" + " FROM consumer WHERE user_id = ? ";
        Cursor cursor = database.rawQuery(Query, new String[]{String.valueOf(userId)});
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            output = cursor.getString(cursor.getColumnIndex("customer_name"));
            cursor.close();
            close();
            return output;
        } else {
            cursor.close();
            close();
            return output;
        }

    }

    // get customer name by customer_id
    public String getCustomerNameByCustomerId(String customer_id) {
        // Identical lookup to customerNameByCustomerId: first matching row, null when none.
        open();
        String output=null;
        String Query = "SELECT customer_name" + " FROM consumer WHERE customer_id = ? ";
        Cursor cursor = database.rawQuery(Query, new String[]{String.valueOf(customer_id)});
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            output = cursor.getString(cursor.getColumnIndex("customer_name"));
            cursor.close();
            close();
            return output;
        } else {
            cursor.close();
            close();
            return output;
        }

    }

    // get address by user_id
    public String getAddress(String userId) {
        // Returns present_address of the first row with this user_id; same result as
        // fetchStringByUserId("present_address", userId).
        open();
        String output=null;
        String Query = "SELECT present_address" + " FROM consumer WHERE user_id = ? ";
        Cursor cursor = database.rawQuery(Query, new String[]{String.valueOf(userId)});
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            output = cursor.getString(cursor.getColumnIndex("present_address"));
            cursor.close();
            close();
            return output;
        } else {
            cursor.close();
            close();
            return output;
        }

    }

    // get mobile by user_id
    public String getMobile(String userId) {
        // Returns mobile of the first row with this user_id, or null when none exists.
        open();
        String output=null;
        String Query = "SELECT mobile" + " FROM consumer WHERE user_id = ? ";
        Cursor cursor = database.rawQuery(Query, new String[]{String.valueOf(userId)});
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            output = cursor.getString(cursor.getColumnIndex("mobile"));
            cursor.close();
            close();
            return output;
        } else {
            cursor.close();
            close();
            return output;
        }

    }

    // get status by user_id
    public String getStatus(String userId) {
        // Status is read as text whatever its stored type; null when no row has this user_id.
        open();
        String output=null;
        String Query = "SELECT status" + " FROM consumer WHERE user_id = ? ";
        Cursor cursor = database.rawQuery(Query, new String[]{String.valueOf(userId)});
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            output = cursor.getString(cursor.getColumnIndex("status"));
            cursor.close();
            close();
            return output;
        } else {
            cursor.close();
            close();
            return output;
        }

    }


    // get area by user_id
    public String getArea(String userId) {
        // Returns area of the first row with this user_id, or null when none exists.
        open();
        String output=null;
        String Query = "SELECT area" + " FROM consumer WHERE user_id = ? ";
        Cursor cursor = database.rawQuery(Query, new String[]{String.valueOf(userId)});
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            output = cursor.getString(cursor.getColumnIndex("area"));
            cursor.close();
            close();
            return output;
        } else {
            cursor.close();
            close();
            return output;
        }

    }


    // get address by customerId
    public String getAddressByCustomerId(String customer_id) {
        // Address lookup keyed by customer_id instead of user_id; first matching row, null when
        // none.
        open();
        String output=null;
        String Query = "SELECT present_address" + " FROM consumer WHERE customer_id = ? ";
        Cursor cursor = database.rawQuery(Query, new String[]{String.valueOf(customer_id)});
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            output = cursor.getString(cursor.getColumnIndex("present_address"));
            cursor.close();
            close();
            return output;
        } else {
            cursor.close();
            close();
            return output;
        }

    }

    // get user_id by customerId
    public String getUserIdByCustomerId(String customer_id) {
        // Maps a customer_id to the user_id stored in the first matching row, or null when no row
        // matches.
        open();
        String output=null;
        String Query = "SELECT user_id" + " FROM consumer WHERE customer_id = ? ";
        Cursor cursor = database.rawQuery(Query, new String[]{String.valueOf(customer_id)});
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            output = cursor.getString(cursor.getColumnIndex("user_id"));
            cursor.close();
            close();
            return output;
        } else {
            cursor.close();
            close();
            return output;
        }

    }



    /**
     * General form of the user_id getters above: any consumer column can be named, and it is
     * placed directly into the SQL text. Example: fetchStringByUserId("mobile", u) returns the
     * same value as getMobile(u).
     */
    public String fetchStringByUserId(String fieldName, String userId) {
        open();
        String output=null;
        String Query = "SELECT " + fieldName + " FROM consumer WHERE user_id = ? ";
        Cursor cursor = database.rawQuery(Query, new String[]{String.valueOf(userId)});
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            output = cursor.getString(cursor.getColumnIndex(fieldName));
            cursor.close();
            close();
            return output;
        } else {
            cursor.close();
            close();
            return output;
        }

    }

    // get barcode by user_id
    public String fetchBarcodeByUserId(String userId) {
        // Returns barcode of the first row with this user_id, or null when none exists.
        open();
        String output=null;
        String Query = "SELECT barcode" + " FROM consumer WHERE user_id = ? ";
        Cursor cursor = database.rawQuery(Query, new String[]{String.valueOf(userId)});
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            output = cursor.getString(cursor.getColumnIndex("barcode"));
            cursor.close();
            close();
            return output;
        } else {
            cursor.close();
            close();
            return output;
        }

    }



    // get total consumer number
    public int total() {
        // The result is the number of rows in the consumer table, taken from the cursor's row
        // count; an empty table gives 0.
        open();
        String Query = "SELECT id FROM consumer";
        Cursor cursor = database.rawQuery(Query, null);
        int output = cursor.getCount();
        cursor.close();
        close();
        return output;
    }

    public ConsumerModel getConsumer(int id) {
        // get the consumer
        open();
        // The int id is joined into the selection text, so no selection arguments are passed; an
        // int can carry only digits and a sign into the SQL.
        Cursor cursor = database.query("consumer", allColumns, "id = " + id, null, null, null, null);
        // The caller must pass an id that exists: the columns are read straight after moveToFirst,
        // with no check that a row was found.
        cursor.moveToFirst();
        // The model holds every field as a String, so the integer id is converted to text first;
        // id 7 becomes "7".
        String id1 = String.valueOf(cursor.getInt(cursor.getColumnIndex("id")));
        String consumer_id = cursor.getString(cursor.getColumnIndex("consumer_id"));
        String branch_id = cursor.getString(cursor.getColumnIndex("branch_id"));
        String customer_id = cursor.getString(cursor.getColumnIndex("customer_id"));
        String customer_name = cursor.getString(cursor.getColumnIndex("customer_name"));
        String user_id = cursor.getString(cursor.getColumnIndex("user_id"));
        String regular_quantity_in_liter = cursor.getString(cursor.getColumnIndex("regular_quantity_in_liter"));
        String customer_type = cursor.getString(cursor.getColumnIndex("customer_type"));
        String area = cursor.getString(cursor.getColumnIndex("area"));
        String status = cursor.getString(cursor.getColumnIndex("status"));
        String order_by = cursor.getString(cursor.getColumnIndex("order_by"));
        String created_at = cursor.getString(cursor.getColumnIndex("created_at"));
        String updated_at = cursor.getString(cursor.getColumnIndex("updated_at"));
        String barcode = cursor.getString(cursor.getColumnIndex("barcode"));
        String price_per_liter = cursor.getString(cursor.getColumnIndex("price_per_liter"));
        String present_address = cursor.getString(cursor.getColumnIndex("present_address"));
        String package_name = cursor.getString(cursor.getColumnIndex("package"));
        String photo = cursor.getString(cursor.getColumnIndex("photo"));
        String mobile = cursor.getString(cursor.getColumnIndex("mobile"));
        String service_type = cursor.getString(cursor.getColumnIndex("service_type"));
        cursor.close();
        // Arguments follow the ConsumerModel constructor order, which differs from allColumns only
        // in that package is passed as package_name.
        consumerModel = new ConsumerModel(id1, consumer_id, branch_id, customer_id,customer_name, user_id,regular_quantity_in_liter
                , customer_type,area, status, order_by, created_at, updated_at, barcode, price_per_liter,present_address,package_name,photo,mobile,service_type);
        close();
        return consumerModel;
    }

    public ConsumerModel getConsumerByUserId(String userId) {
        // get the consumer
        open();
        // user_id is bound as a parameter; when several rows share it, only the first row returned
        // by the query is used.
        Cursor cursor = database.query("consumer", allColumns, "user_id = ?", new String[]{String.valueOf(userId)}, null, null, null);
        // As in getConsumer, a matching row must exist, since the row is read without checking the
        // result of moveToFirst.
        cursor.moveToFirst();
        String id1 = String.valueOf(cursor.getInt(cursor.getColumnIndex("id")));
        String consumer_id = cursor.getString(cursor.getColumnIndex("consumer_id"));
        String branch_id = cursor.getString(cursor.getColumnIndex("branch_id"));
        String customer_id = cursor.getString(cursor.getColumnIndex("customer_id"));
        String customer_name = cursor.getString(cursor.getColumnIndex("customer_name"));
        String user_id = cursor.getString(cursor.getColumnIndex("user_id"));
        String regular_quantity_in_liter = cursor.getString(cursor.getColumnIndex("regular_quantity_in_liter"));
        String customer_type = cursor.getString(cursor.getColumnIndex("customer_type"));
        String area = cursor.getString(cursor.getColumnIndex("area"));
        String status = cursor.getString(cursor.getColumnIndex("status"));
        String order_by = cursor.getString(cursor.getColumnIndex("order_by"));
        String created_at = cursor.getString(cursor.getColumnIndex("created_at"));
        String updated_at = cursor.getString(cursor.getColumnIndex("updated_at"));
        String barcode = cursor.getString(cursor.getColumnIndex("barcode"));
        String price_per_liter = cursor.getString(cursor.getColumnIndex("price_per_liter"));
        String present_address = cursor.getString(cursor.getColumnIndex("present_address"));
        String package_name = cursor.getString(cursor.getColumnIndex("package"));
        String photo = cursor.getString(cursor.getColumnIndex("photo"));
        String mobile = cursor.getString(cursor.getColumnIndex("mobile"));
        String service_type = cursor.getString(cursor.getColumnIndex("service_type"));
        cursor.close();
        consumerModel = new ConsumerModel(id1, consumer_id, branch_id, customer_id,customer_name, user_id,regular_quantity_in_liter
                , customer_type,area, status, order_by, created_at, updated_at, barcode, price_per_liter,present_address,package_name,photo,mobile,service_type);
        close();
        return consumerModel;
    }

    // Update
    public boolean updateConsumer(int id, ConsumerModel consumer) {
        // Every column except id is overwritten from the model, including created_at, so the model
        // should be fully filled, for example one loaded with getConsumer and then changed.
        open();
        ContentValues values = new ContentValues();
        values.put("consumer_id", consumer.getConsumerId());
        values.put("branch_id", consumer.getBranchId());
        values.put("customer_id", consumer.getCustomerId());
        values.put("customer_name", consumer.getCustomerName());
        values.put("user_id", consumer.getUserID());
        values.put("regular_quantity_in_liter", consumer.getRegularQuantityInLiter());
        values.put("customer_type", consumer.getCustomerType());
        values.put("area", consumer.getArea());
        values.put("status", consumer.getStatus());
        values.put("order_by", consumer.getOrderBy());
        values.put("created_at", consumer.getCreatedAt());
        values.put("updated_at", consumer.getUpdatedAt());
        values.put("barcode", consumer.getBarcode());
        values.put("price_per_liter", consumer.getPricePerLiter());
        values.put("present_address", consumer.getPresent_address());
        values.put("package", consumer.getPackage_name());
        values.put("photo", consumer.getPhoto());
        values.put("mobile", consumer.getMobile());
        values.put("service_type", consumer.getService_type());
        // The id is joined into the where text as an integer; update returns the number of rows
        // changed, so true means the row with that id existed and was rewritten.
        int result = database.update("consumer", values, "id=" + id, null);
        close();
        return result > 0 ? true : false;
    }


    // Delete all
    public void deleteAll() {
        open();
        // A null where clause deletes every row of the consumer table.
        database.delete("consumer", null, null);
        close();
    }


    // Delete by customer_id
    public void deleteBycustomersId(String customerId) {
        open();
        // The delete is skipped for an empty string and for the literal text "nulll"; any other
        // value removes all rows with that customer_id.
        if (!customerId.equals("") && !customerId.equals("nulll") && !customerId.equals(null)) {
            String where = "customer_id=?";
            String[] whereArgs = new String[]{customerId};
            database.delete("consumer", where, whereArgs);
            // Logged at error level with the id after the delete runs, whether or not any row
            // matched.
            Log.e("CustomerDeleted", customerId);
        }
        close();
    }

    // search consumers by customer_name, user_id, mobile or customer_id
    public ArrayList<ConsumerModel> getConsumerList(String user_id_customer_name) {
        ArrayList<ConsumerModel> itemList = new ArrayList<ConsumerModel>();
        open();
        // The input is wrapped in % on both sides, so "ab" matches any value containing "ab". An
        // empty input gives "%%", which matches every non-null value. Any % or _ typed by the user
        // also acts as a wildcard.
        String pattern = "%" + user_id_customer_name + "%";
        // The same pattern is bound four times, once for each OR term, so a row is included if any
        // of the four columns contains the text; SQLite LIKE ignores ASCII letter case by default.
        // Names are sorted Z to A.
        String Query = "SELECT * FROM consumer WHERE customer_name LIKE ? OR user_id LIKE ? OR mobile LIKE ? OR customer_id LIKE ? ORDER BY customer_name DESC";
        Cursor cursor = database.rawQuery(Query, new String[]{pattern, pattern, pattern, pattern});
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // Walks exactly getCount rows, advancing with moveToNext at the end of each pass; when
            // nothing matches, the loop is skipped and an empty list is returned.
            for (int i = 0; i < cursor.getCount(); i++) {
                String id = String.valueOf(cursor.getInt(cursor.getColumnIndex("id")));
                String consumer_id = cursor.getString(cursor.getColumnIndex("consumer_id"));
                String branch_id = cursor.getString(cursor.getColumnIndex("branch_id"));
                String customer_id = cursor.getString(cursor.getColumnIndex("customer_id"));
                String customer_name = cursor.getString(cursor.getColumnIndex("customer_name"));
                String user_id = cursor.getString(cursor.getColumnIndex("user_id"));
                String regular_quantity_in_liter = cursor.getString(cursor.getColumnIndex("regular_quantity_in_liter"));
                String customer_type = cursor.getString(cursor.getColumnIndex("customer_type"));
                String area = cursor.getString(cursor.getColumnIndex("area"));
                String status = cursor.getString(cursor.getColumnIndex("status"));
                String order_by = cursor.getString(cursor.getColumnIndex("order_by"));
                String created_at = cursor.getString(cursor.getColumnIndex("created_at"));
                String updated_at = cursor.getString(cursor.getColumnIndex("updated_at"));
                String barcode = cursor.getString(cursor.getColumnIndex("barcode"));
                String price_per_liter = cursor.getString(cursor.getColumnIndex("price_per_liter"));
                String present_address = cursor.getString(cursor.getColumnIndex("present_address"));
                String package_name = cursor.getString(cursor.getColumnIndex("package"));
                String photo = cursor.getString(cursor.getColumnIndex("photo"));
                String mobile = cursor.getString(cursor.getColumnIndex("mobile"));
                String service_type = cursor.getString(cursor.getColumnIndex("service_type"));
                // The assignment also leaves consumerModel holding the last model added.
                itemList.add(consumerModel = new ConsumerModel(id, consumer_id, branch_id, customer_id, customer_name, user_id, regular_quantity_in_liter
                        , customer_type, area, status, order_by, created_at, updated_at, barcode, price_per_liter, present_address, package_name, photo, mobile, service_type));
                cursor.moveToNext();
            }
        }
        cursor.close();
        close();
        return itemList;
    }


    // get all consumers with the given user_id
    public ArrayList<ConsumerModel> getConsumerListSingle(String user_id) {
        ArrayList<ConsumerModel> itemList = new ArrayList<ConsumerModel>();
        open();
        // Exact match on user_id, unlike the LIKE search above, so every row with that user_id is
        // returned, sorted by name Z to A.
        String Query = "SELECT * FROM consumer WHERE user_id = ?  ORDER BY customer_name DESC";
        Cursor cursor = database.rawQuery(Query, new String[]{String.valueOf(user_id)});
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                String id = String.valueOf(cursor.getInt(cursor.getColumnIndex("id")));
                String consumer_id = cursor.getString(cursor.getColumnIndex("consumer_id"));
                String branch_id = cursor.getString(cursor.getColumnIndex("branch_id"));
                String customer_id = cursor.getString(cursor.getColumnIndex("customer_id"));
                String customer_name = cursor.getString(cursor.getColumnIndex("customer_name"));
                // Named user_id1 because user_id is already the parameter name in this method.
                String user_id1 = cursor.getString(cursor.getColumnIndex("user_id"));
                String regular_quantity_in_liter = cursor.getString(cursor.getColumnIndex("regular_quantity_in_liter"));
                String customer_type = cursor.getString(cursor.getColumnIndex("customer_type"));
                String area = cursor.getString(cursor.getColumnIndex("area"));
                String status = cursor.getString(cursor.getColumnIndex("status"));
                String order_by = cursor.getString(cursor.getColumnIndex("order_by"));
                String created_at = cursor.getString(cursor.getColumnIndex("created_at"));
                String updated_at = cursor.getString(cursor.getColumnIndex("updated_at"));
                String barcode = cursor.getString(cursor.getColumnIndex("barcode"));
                String price_per_liter = cursor.getString(cursor.getColumnIndex("price_per_liter"));
                String present_address = cursor.getString(cursor.getColumnIndex("present_address"));
                String package_name = cursor.getString(cursor.getColumnIndex("package"));
                String photo = cursor.getString(cursor.getColumnIndex("photo"));
                String mobile = cursor.getString(cursor.getColumnIndex("mobile"));
                String service_type = cursor.getString(cursor.getColumnIndex("service_type"));
                // The list is built in cursor order, so it keeps the descending customer_name
                // order of the query.
                itemList.add(consumerModel = new ConsumerModel(id, consumer_id, branch_id, customer_id, customer_name, user_id1, regular_quantity_in_liter
                        , customer_type, area, status, order_by, created_at, updated_at, barcode, price_per_liter, present_address, package_name, photo, mobile, service_type));
                cursor.moveToNext();
            }
        }
        cursor.close();
        close();
        return itemList;
    }


    // distinct non-empty values of the column, headed by a label for "area" or "package"
    public ArrayList<String> getByGroup(String el) {
        ArrayList<String> getGroup = new ArrayList<>();
        open();
        // el becomes part of the SQL text; GROUP BY returns one row per distinct value, with NULL
        // forming its own group.
        String getBygroup = "SELECT " + el + " FROM consumer GROUP BY " + el;
        Cursor cursor = database.rawQuery(getBygroup, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // The label is inserted before any values, and only when the query returned rows, so
            // an empty table gives an empty list with no label.
            if (el.equals("area"))
                getGroup.add("Area");
            else if (el.equals("package"))
                getGroup.add("Package");
            // For a column other than area or package, no label and no values are added, so the
            // list comes back empty.
            for (int i = 0; i < cursor.getCount(); i++) {
                if (el.equals("area")) {
                    String out = cursor.getString(cursor.getColumnIndex("area"));
                    // NULL and empty groups are dropped. Example: stored areas North, North, "",
                    // NULL and South give ["Area", "North", "South"] in the order the grouped rows
                    // come back.
                    if (out != null)
                        if (!out.isEmpty())
                            getGroup.add(out);
                } else if (el.equals("package")) {
                    String out = cursor.getString(cursor.getColumnIndex("package"));
                    if (out != null)
                        if (!out.isEmpty())
                            getGroup.add(out);
                }
                cursor.moveToNext();
            }

        }
        // Closed on both branches, after the loop or when no rows were found, before the helper is
        // closed.
        cursor.close();
        close();
        return getGroup;
    }


}
