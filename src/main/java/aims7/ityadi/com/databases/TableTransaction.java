/*
 * Stores and reads transaction records in the _transaction table of the app's SQLite database,
 * reached through a DatabaseHelper built from the given Context. Each read or write method calls
 * open() to put the writable database into the shared database field, runs one statement, and most
 * then close the helper, so callers do not call open() or close() themselves. Reads build
 * TransactionModel objects from nineteen columns in one fixed constructor order. Writes go the
 * other way, through ContentValues keyed by the same column names.
 */
package aims7.ityadi.com.databases;

import aims7.ityadi.com.dbModels.TransactionModel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class TableTransaction {

    private DatabaseHelper databaseHelper;
    /**
     * Reassigned by every open() call and used for the statement in progress; close() does not
     * clear it.
     */
    private SQLiteDatabase database;

    /**
     * Column list used by getRow's query.
     */
    private String[] allColumns = {"id", "branch_id", "submitter", "submitter_id", "submitter_user_id", "customer_id",
            "transaction_type", "collection_expense_type", "amount", "particulars", "transaction_for", "remarks",
            "transaction_date", "ip", "unique_field", "created_at", "accounts_head_id", "voucher", "invoice_id"};
    /**
     * Scratch slot that getAll and getRow overwrite for each row they build, so it only holds the
     * last model built, not a cached row.
     */
    private TransactionModel transactionModel;

    public TableTransaction(Context context) {
        databaseHelper = new DatabaseHelper(context);
    }

    public void open() {
        database = databaseHelper.getWritableDatabase();
    }

    public void close() {
        databaseHelper.close();
    }

    /**
     * Inserts one row built from the model's getters and reports whether it was written.
     * SQLiteDatabase.insert returns the new row id, or -1 on failure, so only a positive rowId
     * counts as success. The id column is left out of the values, so the stored row gets whatever
     * id the table assigns.
     */
    public boolean add(TransactionModel transactionModel) {

        open();

        ContentValues contentValues = new ContentValues();
        contentValues.put("branch_id", transactionModel.getBranch_id());
        contentValues.put("submitter", transactionModel.getSubmitter());
        contentValues.put("submitter_id", transactionModel.getSubmitter_id());
        contentValues.put("submitter_user_id", transactionModel.getSubmitter_user_id());
        contentValues.put("customer_id", transactionModel.getCustomer_id());
        contentValues.put("transaction_type", transactionModel.getTransaction_type());
        contentValues.put("collection_expense_type", transactionModel.getCollection_expense_type());
        contentValues.put("amount", transactionModel.getAmount());
        contentValues.put("particulars", transactionModel.getParticulars());
        contentValues.put("transaction_for", transactionModel.getTransaction_for());
        contentValues.put("remarks", transactionModel.getRemarks());
        contentValues.put("transaction_date", transactionModel.getTransaction_date());
        contentValues.put("ip", transactionModel.getIp());
        contentValues.put("unique_field", transactionModel.getUnique_field());
        contentValues.put("created_at", transactionModel.getCreated_at());
        contentValues.put("accounts_head_id", transactionModel.getAccounts_head_id());
        contentValues.put("voucher", transactionModel.getVoucher());
        contentValues.put("invoice_id", transactionModel.getInvoice_id());
        long rowId = database.insert("_transaction", null, contentValues);
        close();

        if (rowId > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns every row ordered by ascending id, or an empty list when the table has no rows. The
     * loop starts at the first row and runs getCount() times, stepping with moveToNext, so each
     * pass reads the row the cursor currently points at.
     */
    public ArrayList<TransactionModel> getAll() {
        ArrayList<TransactionModel> transactionModels = new ArrayList<>();
        open();
        Cursor cursor = database.rawQuery("SELECT * FROM _transaction ORDER BY id ASC", null);

        if (cursor != null && cursor.getCount() > 0) {

            cursor.moveToFirst();

            for (int i = 0; i < cursor.getCount(); i++) {
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String branch_id = cursor.getString(cursor.getColumnIndex("branch_id"));
                String submitter = cursor.getString(cursor.getColumnIndex("submitter"));
                String submitter_id = cursor.getString(cursor.getColumnIndex("submitter_id"));
                String submitter_user_id = cursor.getString(cursor.getColumnIndex("submitter_user_id"));
                String customer_id = cursor.getString(cursor.getColumnIndex("customer_id"));
                String transaction_type = cursor.getString(cursor.getColumnIndex("transaction_type"));
                String collection_expense_type = cursor.getString(cursor.getColumnIndex("collection_expense_type"));
                String amount = cursor.getString(cursor.getColumnIndex("amount"));
                String particulars = cursor.getString(cursor.getColumnIndex("particulars"));
                String transaction_for = cursor.getString(cursor.getColumnIndex("transaction_for"));
                String remarks = cursor.getString(cursor.getColumnIndex("remarks"));
                String transaction_date = cursor.getString(cursor.getColumnIndex("transaction_date"));
                String ip = cursor.getString(cursor.getColumnIndex("ip"));
                String unique_field = cursor.getString(cursor.getColumnIndex("unique_field"));
                String created_at = cursor.getString(cursor.getColumnIndex("created_at"));
                String accounts_head_id = cursor.getString(cursor.getColumnIndex("accounts_head_id"));
                String voucher = cursor.getString(cursor.getColumnIndex("voucher"));
                String invoice_id = cursor.getString(cursor.getColumnIndex("invoice_id"));

                // Arguments must follow the TransactionModel constructor order, id first and
                // invoice_id last; getRow builds its model in the same order.
                transactionModel = new TransactionModel(id, branch_id, submitter, submitter_id, submitter_user_id, customer_id, transaction_type,
                        collection_expense_type, amount, particulars, transaction_for, remarks, transaction_date, ip,
                        unique_field, created_at, accounts_head_id, voucher, invoice_id);

                transactionModels.add(transactionModel);
                cursor.moveToNext();
            }

        }

        cursor.close();
        close();
        return transactionModels;
    }

    /**
     * Reads the row with the given id, or returns null when no row has it. The id is an int
     * concatenated into the where clause, so only digits and a sign can reach the SQL.
     */
    public TransactionModel getRow(int id) {

        open();
        // Only the first row of this result is read below, so if several rows matched, the rest
        // would be ignored.
        Cursor cursor = database.query("_transaction", allColumns, "id = " + id, null, null, null, null);
        if (!cursor.moveToFirst()) {
            cursor.close();
            close();
            return null;
        }

        // Named rowId so it does not shadow the id parameter; when a row is found it equals that
        // parameter.
        int rowId = cursor.getInt(cursor.getColumnIndex("id"));
        String branch_id = cursor.getString(cursor.getColumnIndex("branch_id"));
        String submitter = cursor.getString(cursor.getColumnIndex("submitter"));
        String submitter_id = cursor.getString(cursor.getColumnIndex("submitter_id"));
        String submitter_user_id = cursor.getString(cursor.getColumnIndex("submitter_user_id"));
        String customer_id = cursor.getString(cursor.getColumnIndex("customer_id"));
        String transaction_type = cursor.getString(cursor.getColumnIndex("transaction_type"));
        String collection_expense_type = cursor.getString(cursor.getColumnIndex("collection_expense_type"));
        String amount = cursor.getString(cursor.getColumnIndex("amount"));
        String particulars = cursor.getString(cursor.getColumnIndex("particulars"));
        String transaction_for = cursor.getString(cursor.getColumnIndex("transaction_for"));
        String remarks = cursor.getString(cursor.getColumnIndex("remarks"));
        String transaction_date = cursor.getString(cursor.getColumnIndex("transaction_date"));
        String ip = cursor.getString(cursor.getColumnIndex("ip"));
        String unique_field = cursor.getString(cursor.getColumnIndex("unique_field"));
        String created_at = cursor.getString(cursor.getColumnIndex("created_at"));
        String accounts_head_id = cursor.getString(cursor.getColumnIndex("accounts_head_id"));
        String voucher = cursor.getString(cursor.getColumnIndex("voucher"));
        String invoice_id = cursor.getString(cursor.getColumnIndex("invoice_id"));
        // The cursor is closed once every column has been copied into locals, before the model is
        // built from them.
        cursor.close();
        transactionModel = new TransactionModel(rowId, branch_id, submitter, submitter_id, submitter_user_id, customer_id, transaction_type,
                collection_expense_type, amount, particulars, transaction_for, remarks, transaction_date, ip,
                unique_field, created_at, accounts_head_id, voucher, invoice_id);
        close();
        return transactionModel;
    }

    /**
     * A null where clause makes delete remove every row in the table.
     */
    public void deleteAll() {
        open();
        database.delete("_transaction", null, null);
        close();
    }

    /**
     * Deletes rows whose id equals the given text, which is bound as a parameter rather than
     * concatenated into the SQL. String.valueOf turns a null id into the text "null" instead of
     * failing.
     */
    public void deleteTransaction(String id) {
        open();
        database.execSQL("DELETE FROM _transaction" + " WHERE id = ?", new Object[]{String.valueOf(id)});
        close();
    }

    /**
     * Counts rows by selecting only the id column and taking the cursor's row count, so an empty
     * table gives 0.
     */
    public int total() {
        open();
        Cursor cursor = database.rawQuery("SELECT id FROM _transaction", null);
        int total = cursor.getCount();
        cursor.close();
        close();
        return total;
    }

    /**
     * Adds up the amount column across all rows. An aggregate query returns one row even over an
     * empty table, so moveToFirst succeeds and -1 is only kept if no row comes back at all. getInt
     * reads the sum as an int: amounts of 10.5 and 2 sum to 12.5, which reads as 12.
     */
    public int totalAmount() {
        open();
        Cursor cursor = database.rawQuery("SELECT SUM(amount) FROM _transaction", null);
        int totalAmount = -1;
        if (cursor.moveToFirst()) {
            totalAmount = cursor.getInt(0);
        }
        cursor.close();
        return totalAmount;

    }


    /**
     * Changes only the amount column of rows whose id matches. Returns true when at least one row
     * changed and false when the id matches no row.
     */
    public boolean update(String id, String amount) {
        open();
        ContentValues contentValues = new ContentValues();
        contentValues.put("amount", amount);
        int updatedRows = database.update("_transaction", contentValues, "id = ?", new String[]{String.valueOf(id)});

        close();

        if (updatedRows > 0) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Returns how many rows carry the given customer_id: 0 means no transaction is stored for that
     * customer, and any positive count means at least one is.
     */
    public int existData(String customer_id) {
        open();

        int total;
        Cursor cursor = database.rawQuery("SELECT id FROM _transaction WHERE customer_id = ?", new String[]{String.valueOf(customer_id)});

        total = cursor.getCount();
        cursor.close();

        close();
        return total;
    }


}
