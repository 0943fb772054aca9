/*
 * Writes and reads rows of the local payment table as PaymentModel objects. Each data method opens
 * the helper's writable database, runs one insert, query, update or delete, then closes the cursor
 * and the helper. getId finds a customer's highest payment id, and updateRow rewrites that same
 * row, so both treat the newest row per customer as the current one. fieldString is a general
 * single-value lookup by id that works on whatever table and column names are passed in.
 */
package aims7.ityadi.com.databases;

import aims7.ityadi.com.dbModels.PaymentModel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * This class USING for PaymentModel
 */
public class TablePayment {

    // DatabaseHelper & PaymentModel object instants
    private SQLiteDatabase database;
    /**
     * Created once in the constructor; open and close both go through it.
     */
    private DatabaseHelper databaseHelper;
    /**
     * Holds the model that getRow built most recently; each getRow call that finds a row replaces
     * it.
     */
    private PaymentModel paymentModel;

    // Table column
    private String allColumns[] = {"id", "staff_id", "user_id",
            "amount", "invoice_id", "remarks",
            "customer_id", "transaction_type",
            "collection_expense_type", "particulars",
            "transaction_for", "transaction_date",
            "ip", "unique_field", "accounts_head_id",
            "voucher", "created_at", "updated_at"
    };

    /**
     * Constructor for database helper
     *
     * @param context
     */
    public TablePayment(Context context) {
        this.databaseHelper = new DatabaseHelper(context);
    }

    /**
     * Open sqlite database
     */
    public void open() {
        this.database = this.databaseHelper.getWritableDatabase();
    }

    /**
     * Close sqlite database
     */
    public void close() {
        this.databaseHelper.close();
    }

    /**
     * Add a payment row
     *
     * @param paymentModel
     * @return boolean
     */
    public boolean add(PaymentModel paymentModel) {

        // Each data method opens the database itself, so callers do not need to call open first.
        open();

        // The id column is not written; created_at and updated_at are stored exactly as the model
        // holds them.
        ContentValues insertValues = new ContentValues();
        insertValues.put("staff_id", paymentModel.getStaff_id());
        insertValues.put("user_id", paymentModel.getUser_id());
        insertValues.put("amount", paymentModel.getAmount());
        insertValues.put("invoice_id", paymentModel.getInvoice_id());
        insertValues.put("remarks", paymentModel.getRemarks());
        insertValues.put("customer_id", paymentModel.getCustomer_id());
        insertValues.put("transaction_type", paymentModel.getTransaction_type());
        insertValues.put("collection_expense_type", paymentModel.getCollection_expense_type());
        insertValues.put("particulars", paymentModel.getParticulars());
        insertValues.put("transaction_for", paymentModel.getTransaction_for());
        insertValues.put("transaction_date", paymentModel.getTransaction_date());
        insertValues.put("ip", paymentModel.getIp());
        insertValues.put("unique_field", paymentModel.getUnique_field());
        insertValues.put("accounts_head_id", paymentModel.getAccounts_head_id());
        insertValues.put("voucher", paymentModel.getVoucher());
        insertValues.put("created_at", paymentModel.getCreated_at());
        insertValues.put("updated_at", paymentModel.getUpdated_at());
        // insert returns -1 when the row could not be written, so success means a positive row id.
        long insertData = database.insert("payment", null, insertValues);
        close();
        return insertData > 0;
    }

    /**
     * Get the latest row id for a customer
     *
     * @param customer_id
     * @return int
     */
    public int getId(String customer_id) {
        // 0 is returned when the customer has no payment rows.
        int id = 0;
        open();

        // Sorting ids in descending order and taking one row from offset 0 gives the highest id;
        // for example, ids 3, 8 and 5 for the customer return 8.
        Cursor cur = database.rawQuery("SELECT id FROM payment " +
                "WHERE customer_id = ? " +
                "ORDER BY id DESC LIMIT 0,1", new String[]{String.valueOf(customer_id)});

        if (cur != null && cur.getCount() > 0) {
            cur.moveToFirst();

            id = cur.getInt(cur.getColumnIndex("id"));
            cur.close();
            close();
            return id;
        }

        cur.close();
        close();
        return id;
    }

    /**
     * Get a single field value from a table by id
     *
     * @param name
     * @param table
     * @param id
     * @return string
     */
    public String fieldString(String name, String table, String id) {

        // Stays null when no row in the table has this id, so callers must handle a null result.
        String output = null;

        open();

        // The column and table names are placed directly into the SQL text and only the id is
        // bound, so name and table must be existing identifiers or the query fails.
        Cursor cur = database.rawQuery("SELECT " + name + " FROM " + table +
                " WHERE id = ? ", new String[]{String.valueOf(id)});

        if (cur != null && cur.getCount() > 0) {
            cur.moveToFirst();
            output = cur.getString(cur.getColumnIndex(name));
            cur.close();
            close();
            return output;
        }

        cur.close();
        close();
        return output;
    }

    /**
     * getRow method is using to get all columns
     * <p>Return all columns for specific id</p>
     *
     * @return PaymentModel, or null when no payment row has this id
     */
    public PaymentModel getRow(int id) {

        open();

        // The id is appended into the where clause; for example, id 12 gives "id = 12".
        Cursor cur = database.query(
                "payment",
                allColumns,
                "id = " + id, null, null, null, null);

        // moveToFirst returns false on an empty cursor, which is the no-row case that returns
        // null.
        if (!cur.moveToFirst()) {
            cur.close();
            close();
            return null;
        }

        int Id = cur.getInt(cur.getColumnIndex("id"));
        String staff_id = cur.getString(cur.getColumnIndex("staff_id"));
        String user_id = cur.getString(cur.getColumnIndex("user_id"));
        String amount = cur.getString(cur.getColumnIndex("amount"));
        String invoice_id = cur.getString(cur.getColumnIndex("invoice_id"));
        String remarks = cur.getString(cur.getColumnIndex("remarks"));
        String customer_id = cur.getString(cur.getColumnIndex("customer_id"));
        String transaction_type = cur.getString(cur.getColumnIndex("transaction_type"));
        String collection_expense_type =
                cur.getString(cur.getColumnIndex("collection_expense_type"));
        String particulars = cur.getString(cur.getColumnIndex("particulars"));
        String transaction_for = cur.getString(cur.getColumnIndex("transaction_for"));
        String transaction_date = cur.getString(cur.getColumnIndex("transaction_date"));
        String ip = cur.getString(cur.getColumnIndex("ip"));
        String unique_field = cur.getString(cur.getColumnIndex("unique_field"));
        String accounts_head_id = cur.getString(cur.getColumnIndex("accounts_head_id"));
        String voucher = cur.getString(cur.getColumnIndex("voucher"));
        String created_at = cur.getString(cur.getColumnIndex("created_at"));
        String updated_at = cur.getString(cur.getColumnIndex("updated_at"));

        // The cursor is closed once all values are copied out, before the model is built.
        cur.close();

        paymentModel = new PaymentModel(Id, staff_id, user_id,
                amount, invoice_id,
                remarks, customer_id,
                transaction_type, collection_expense_type,
                particulars, transaction_for,
                transaction_date, ip,
                unique_field, accounts_head_id,
                voucher, created_at,
                updated_at);

        close();

        return paymentModel;
    }

    /**
     * update row: the customer's latest payment row, the one getId gives
     *
     * @return boolean
     */
    public boolean updateRow(String customer_id, PaymentModel paymentModel) {

        // Opened first because the update below runs on the database field.
        open();

        // created_at is not written, so the original creation time of each row is kept.
        // customer_id is rewritten from the model, so the row can be moved to another customer.
        ContentValues updateValues = new ContentValues();
        updateValues.put("staff_id", paymentModel.getStaff_id());
        updateValues.put("user_id", paymentModel.getUser_id());
        updateValues.put("amount", paymentModel.getAmount());
        updateValues.put("invoice_id", paymentModel.getInvoice_id());
        updateValues.put("remarks", paymentModel.getRemarks());
        updateValues.put("customer_id", paymentModel.getCustomer_id());
        updateValues.put("transaction_type", paymentModel.getTransaction_type());
        updateValues.put("collection_expense_type", paymentModel.getCollection_expense_type());
        updateValues.put("particulars", paymentModel.getParticulars());
        updateValues.put("transaction_for", paymentModel.getTransaction_for());
        updateValues.put("transaction_date", paymentModel.getTransaction_date());
        updateValues.put("ip", paymentModel.getIp());
        updateValues.put("unique_field", paymentModel.getUnique_field());
        updateValues.put("accounts_head_id", paymentModel.getAccounts_head_id());
        updateValues.put("voucher", paymentModel.getVoucher());
        updateValues.put("updated_at", paymentModel.getUpdated_at());
        // The subquery picks the customer's highest id, the same row getId returns. For example,
        // if a customer has rows 4 and 9, only row 9 changes. If the customer has no rows, MAX
        // yields NULL, no id matches, and the method returns false.
        int update = database.update("payment", updateValues,
                "id=(SELECT MAX(id) FROM payment WHERE customer_id=?)",
                new String[]{String.valueOf(customer_id)});

        close();
        // update returns the number of rows changed, which is 0 or 1 here because the where clause
        // matches a single id.
        return update > 0;
    }

    /**
     * deleteAll method this method is used to reset all data
     */
    public void deleteAll() {
        open();

        // A null where clause removes every payment row while the table itself remains.
        database.delete("payment", null, null);
        close();
    }
}
