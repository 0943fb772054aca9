/*
 * Stores and reads invoice rows in the local SQLite table invoice_info, converting between
 * database rows and InvoiceInfoModel objects. Every public method opens the writable database
 * itself and closes the helper before returning, so callers never call open() or close() around
 * them. add first runs the duplicate check in isNotExist, which opens and closes the database on
 * its own, and only then opens it again for the insert. getAll asks getAllArea for the area list,
 * which also closes the database, and then reopens it to fetch each area's rows. The single-row
 * readers and the list builders all assign the shared invoiceInfoModel field, so its value carries
 * over from one call to the next.
 */
package aims7.ityadi.com.databases;

import aims7.ityadi.com.commonMethods.Method;
import aims7.ityadi.com.dbModels.InvoiceInfoModel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

public class TableInvoiceInfo {

    /**
     * Source of the writable database; its close() is what every method calls when it finishes.
     */
    private DatabaseHelper databaseHelper;
    /**
     * Handle set by open(). It is only used between a method's own open() and close() calls.
     */
    private SQLiteDatabase database;
    /**
     * Shared by getRow, getRowwithCustomerId, getAll and getAllByAreaPaymentMode. A lookup that
     * finds nothing returns whatever this field last held, or null if no model was ever built.
     */
    private InvoiceInfoModel invoiceInfoModel;
    public Method method;
    /**
     * Columns requested by the two single-row lookups. Values are read back by column name, so the
     * order of this array does not matter.
     */
    private String allColumns[] = {"id", "invoice_id", "customer_id",
            "user_id","bill_number","month","invoice_amount",
            "paid_amount","due_amount","total_bill_amount","total_paid_amount",
            "total_dues","last_transaction","area","last_transaction_amount",
            "last_transaction_date"};

    public TableInvoiceInfo(Context context) {
        databaseHelper = new DatabaseHelper(context);
        method= new Method(context);
    }

    public void open() {
        database = databaseHelper.getWritableDatabase();
    }

    public void close() {
        databaseHelper.close();
    }

    /**
     * field is placed into the SQL text as given and only value is bound as an argument, so field
     * must be an existing column name. Returns true when no row matches, for example when value is
     * "INV9" and no row has that invoice_id.
     */
    public boolean isNotExist(String field, String value) {
        open();
        Cursor cursor = database.rawQuery("SELECT id FROM invoice_info WHERE " + field + " = ? "
                , new String[]{String.valueOf(value)});
        // Both branches close the cursor and the database before returning, leaving nothing open
        // for the caller.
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
     * Inserts the invoice only if no row with the same invoice_id is stored yet.
     */
    public boolean add(InvoiceInfoModel invoiceInfoModel) {
        // isNotExist opens and closes the database itself, so open() below is needed again before
        // the insert.
        if (isNotExist("invoice_id", invoiceInfoModel.getInvoice_id())) {
            open();
            ContentValues contentValues = new ContentValues();
            contentValues.put("invoice_id", invoiceInfoModel.getInvoice_id());
            contentValues.put("customer_id", invoiceInfoModel.getCustomer_id());
            contentValues.put("user_id", invoiceInfoModel.getUser_id());
            contentValues.put("bill_number", invoiceInfoModel.getBill_number());
            contentValues.put("month", invoiceInfoModel.getMonth());
            contentValues.put("invoice_amount", invoiceInfoModel.getInvoice_amount());
            contentValues.put("paid_amount", invoiceInfoModel.getPaid_amount());
            contentValues.put("due_amount", invoiceInfoModel.getDue_amount());
            contentValues.put("total_bill_amount", invoiceInfoModel.getTotal_bill_amount());
            contentValues.put("total_paid_amount", invoiceInfoModel.getTotal_paid_amount());
            contentValues.put("total_dues", invoiceInfoModel.getTotal_dues());
            contentValues.put("last_transaction", invoiceInfoModel.getLast_transaction());
            contentValues.put("area", invoiceInfoModel.getArea());
            contentValues.put("last_transaction_amount", invoiceInfoModel.getLast_transaction_amount());
            contentValues.put("last_transaction_date", invoiceInfoModel.getLast_transaction_date());
            // SQLiteDatabase.insert returns the new row id, or -1 on failure. The test inserted >
            // 0 therefore reports false both for a failed insert and, through the outer branch,
            // for a duplicate invoice_id.
            long inserted = database.insert("invoice_info", null, contentValues);
            close();
            return inserted > 0;
        }
        return false;
    }

    /**
     * Returns the local row id for an invoice, or 0 when none exists.
     */
    public int getId(String invoiceId) {
        int id = 0;
        open();
        // With descending order and a limit of one, the highest id wins. If ids 3 and 7 both carry
        // invoice_id "INV5", the result is 7.
        Cursor cursor = database.rawQuery("SELECT id FROM invoice_info WHERE invoice_id = ? " +
                "ORDER BY id DESC LIMIT 0,1", new String[]{String.valueOf(invoiceId)});
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            id = cursor.getInt(cursor.getColumnIndex("id"));
            cursor.close();
            close();
            return id;
        }
        cursor.close();
        close();
        return id;
    }

    /**
     * Reads one column from the first row whose user_id matches. field is inserted into the SQL
     * text and is also used as the column name in getColumnIndex. Returns null when no row
     * matches.
     */
    public String fieldString(String field, String userId) {
        String fieldString = null;
        open();
        Cursor cursor = database.rawQuery("SELECT " + field + " FROM invoice_info WHERE user_id = ? "
                , new String[]{String.valueOf(userId)});
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            fieldString = cursor.getString(cursor.getColumnIndex(field));
            cursor.close();
            close();
            return fieldString;
        }
        cursor.close();
        close();
        return fieldString;
    }

    /**
     * Same first-match lookup as fieldString, fixed to the total_dues column. The value is
     * returned as stored text, with no conversion to a number.
     */
    public String getDues(String userId) {
        String dues = null;
        open();
        Cursor cursor = database.rawQuery("SELECT total_dues FROM invoice_info WHERE user_id = ? "
                , new String[]{String.valueOf(userId)});
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            dues = cursor.getString(cursor.getColumnIndex("total_dues"));
            cursor.close();
            close();
            return dues;
        }
        cursor.close();
        close();
        return dues;
    }

    /**
     * Counts the rows by loading every id and taking the cursor's row count. Returns 0 for an
     * empty table.
     */
    public int total() {
        int totalRow;
        open();
        Cursor cursor = database.rawQuery("SELECT id FROM invoice_info",
                null);
        totalRow = cursor.getCount();
        cursor.close();
        close();
        return totalRow;
    }

    /**
     * Builds a model from the first row whose user_id matches. There is no ORDER BY, so if several
     * rows match, which one comes first is up to SQLite.
     */
    public InvoiceInfoModel getRow(String userId) {
        open();
        Cursor cursor = database.query("invoice_info", allColumns, "user_id = ?",
                new String[]{String.valueOf(userId)}, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int RowId = cursor.getInt(cursor.getColumnIndex("id"));
            String InvoiceId = cursor.getString(cursor.getColumnIndex("invoice_id"));
            String CustomerId = cursor.getString(cursor.getColumnIndex("customer_id"));
            String UserId = cursor.getString(cursor.getColumnIndex("user_id"));
            String BillNumber = cursor.getString(cursor.getColumnIndex("bill_number"));
            String Month = cursor.getString(cursor.getColumnIndex("month"));
            String InvoiceAmount = cursor.getString(cursor.getColumnIndex("invoice_amount"));
            String PaidAmount = cursor.getString(cursor.getColumnIndex("paid_amount"));
            String DueAmount = cursor.getString(cursor.getColumnIndex("due_amount"));
            String TotalBillAmount = cursor.getString(cursor.getColumnIndex("total_bill_amount"));
            String TotalPaidAmount = cursor.getString(cursor.getColumnIndex("total_paid_amount"));
            String TotalDues = cursor.getString(cursor.getColumnIndex("total_dues"));
            String LastTransaction = cursor.getString(cursor.getColumnIndex("last_transaction"));
            String Area = cursor.getString(cursor.getColumnIndex("area"));
            String LastTransactionAmount = cursor.getString(cursor.getColumnIndex("last_transaction_amount"));
            String LastTransactionDate = cursor.getString(cursor.getColumnIndex("last_transaction_date"));
            // The cursor is closed only when it found a row, before the model is built from the
            // values already copied out.
            cursor.close();
            invoiceInfoModel = new InvoiceInfoModel(RowId, InvoiceId, CustomerId, UserId, BillNumber, Month, InvoiceAmount,
                    PaidAmount, DueAmount, TotalBillAmount, TotalPaidAmount, TotalDues, LastTransaction, Area,LastTransactionAmount,LastTransactionDate);
        }
        close();
        return invoiceInfoModel;
    }

    /**
     * Same as getRow but matches on customer_id. Returns the shared field, so when nothing matches
     * the caller gets the previous lookup's model or null.
     */
    public InvoiceInfoModel getRowwithCustomerId(String customerId) {
        open();
        Cursor cursor = database.query("invoice_info", allColumns, "customer_id = ?",
                new String[]{String.valueOf(customerId)}, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();


            int RowId = cursor.getInt(cursor.getColumnIndex("id"));
            String InvoiceId = cursor.getString(cursor.getColumnIndex("invoice_id"));
            String CustomerId = cursor.getString(cursor.getColumnIndex("customer_id"));
            String UserId = cursor.getString(cursor.getColumnIndex("user_id"));
            String BillNumber = cursor.getString(cursor.getColumnIndex("bill_number"));
            String Month = cursor.getString(cursor.getColumnIndex("month"));
            String InvoiceAmount = cursor.getString(cursor.getColumnIndex("invoice_amount"));
            String PaidAmount = cursor.getString(cursor.getColumnIndex("paid_amount"));
            String DueAmount = cursor.getString(cursor.getColumnIndex("due_amount"));
            String TotalBillAmount = cursor.getString(cursor.getColumnIndex("total_bill_amount"));
            String TotalPaidAmount = cursor.getString(cursor.getColumnIndex("total_paid_amount"));
            String TotalDues = cursor.getString(cursor.getColumnIndex("total_dues"));
            String LastTransaction = cursor.getString(cursor.getColumnIndex("last_transaction"));
            String Area = cursor.getString(cursor.getColumnIndex("area"));
            String LastTransactionAmount = cursor.getString(cursor.getColumnIndex("last_transaction_amount"));
            String LastTransactionDate = cursor.getString(cursor.getColumnIndex("last_transaction_date"));
            cursor.close();
            invoiceInfoModel = new InvoiceInfoModel(RowId, InvoiceId, CustomerId, UserId, BillNumber, Month, InvoiceAmount,
                    PaidAmount, DueAmount, TotalBillAmount, TotalPaidAmount, TotalDues, LastTransaction, Area,LastTransactionAmount,LastTransactionDate);
        }
        close();
        return invoiceInfoModel;
    }

    /**
     * Overwrites every data column of the row with the given local id. The model's own id is not
     * used to choose the row.
     */
    public boolean updateRow(int id, InvoiceInfoModel invoiceInfoModel) {
        open();
        ContentValues contentValues = new ContentValues();
        contentValues.put("invoice_id", invoiceInfoModel.getInvoice_id());
        contentValues.put("customer_id", invoiceInfoModel.getCustomer_id());
        contentValues.put("user_id", invoiceInfoModel.getUser_id());
        contentValues.put("bill_number", invoiceInfoModel.getBill_number());
        contentValues.put("month", invoiceInfoModel.getMonth());
        contentValues.put("invoice_amount", invoiceInfoModel.getInvoice_amount());
        contentValues.put("paid_amount", invoiceInfoModel.getPaid_amount());
        contentValues.put("due_amount", invoiceInfoModel.getDue_amount());
        contentValues.put("total_bill_amount", invoiceInfoModel.getTotal_bill_amount());
        contentValues.put("total_paid_amount", invoiceInfoModel.getTotal_paid_amount());
        contentValues.put("total_dues", invoiceInfoModel.getTotal_dues());
        contentValues.put("last_transaction", invoiceInfoModel.getLast_transaction());
        contentValues.put("area", invoiceInfoModel.getArea());
        contentValues.put("last_transaction_amount", invoiceInfoModel.getLast_transaction_amount());
        contentValues.put("last_transaction_date", invoiceInfoModel.getLast_transaction_date());
        // id is an int, so concatenating it gives a plain numeric condition such as "id=12".
        // update returns how many rows changed, and 0 when no row has that id.
        int update = database.update("invoice_info", contentValues, "id=" + id, null);
        close();
        return update > 0;
    }


    /**
     * Returns each distinct area once, keeping only values that Method.isNumeric rejects. For
     * example, stored areas "North", "North" and "42" give the list ["North"].
     */
    public ArrayList<String> getAllArea() {
        String area;
        ArrayList<String> areaArray= new ArrayList<>();
        open();
        Log.e("1Area","xxx");
        // GROUP BY area collapses repeated area values into a single result row each.
        Cursor cursor = database.rawQuery("SELECT area FROM invoice_info GROUP BY area ", null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // Walks the rows by index, calling moveToNext after each one. The loop runs exactly
            // getCount() times, so it never reads past the last row.
            for (int i = 0; i < cursor.getCount(); i++) {
                area = cursor.getString(cursor
                        .getColumnIndex("area"));
                Log.e("Area",area);
                // numeric area values are skipped
                if (!Method.isNumeric(area))
                    areaArray.add(area);
                cursor.moveToNext();
            }
        }
        cursor.close();
        close();
        return areaArray;
    }


    /**
     * Lists rows area by area in the order getAllArea returns the areas, so rows whose area is
     * numeric never appear. For areas ["North","South"], all North rows come before any South row.
     */
    public ArrayList<InvoiceInfoModel> getAll() {
        ArrayList<InvoiceInfoModel> invoiceModelArrayList = new ArrayList<>();
        ArrayList<String> areaArray= new ArrayList<>();
        // getAllArea closes the database on its way out, which is why open() follows this call.
        areaArray = getAllArea();
        open();
        for(int a=0;a<areaArray.size();a++){
            String area=areaArray.get(a);
            // Rows with an empty user_id are left out. Within an area, the cast sorts total_dues
            // numerically, so "300" comes before "50" even though "50" sorts first as text.
            Cursor cursor2 = database.rawQuery("SELECT * " +
                            " FROM invoice_info WHERE area=? AND user_id!='' ORDER BY CAST(total_dues AS INTEGER) DESC",
                    new String[]{String.valueOf(area)});
            if (cursor2 != null && cursor2.getCount() > 0) {
                cursor2.moveToFirst();
                for (int i = 0; i < cursor2.getCount(); i++) {
                    int id = cursor2.getInt(cursor2.getColumnIndex("id"));
                    String invoice_id = cursor2.getString(cursor2.getColumnIndex("invoice_id"));
                    String customer_id = cursor2.getString(cursor2.getColumnIndex("customer_id"));
                    String user_id = cursor2.getString(cursor2.getColumnIndex("user_id"));
                    String bill_number = cursor2.getString(cursor2.getColumnIndex("bill_number"));
                    String month = cursor2.getString(cursor2.getColumnIndex("month"));
                    String invoice_amount = cursor2.getString(cursor2.getColumnIndex("invoice_amount"));
                    String paid_amount = cursor2.getString(cursor2.getColumnIndex("paid_amount"));
                    String due_amount = cursor2.getString(cursor2.getColumnIndex("due_amount"));
                    String total_bill_amount = cursor2.getString(cursor2.getColumnIndex("total_bill_amount"));
                    String total_paid_amount = cursor2.getString(cursor2.getColumnIndex("total_paid_amount"));
                    String total_dues = cursor2.getString(cursor2.getColumnIndex("total_dues"));
                    String last_transaction = cursor2.getString(cursor2.getColumnIndex("last_transaction"));
                    String rowArea = cursor2.getString(cursor2.getColumnIndex("area"));
                    String last_transaction_amount = cursor2.getString(cursor2.getColumnIndex("last_transaction_amount"));
                    String last_transaction_date = cursor2.getString(cursor2.getColumnIndex("last_transaction_date"));

                    invoiceInfoModel = new InvoiceInfoModel(id, invoice_id, customer_id, user_id,
                            bill_number, month,
                            invoice_amount, paid_amount, due_amount, total_bill_amount,
                            total_paid_amount, total_dues, last_transaction, rowArea,
                            last_transaction_amount, last_transaction_date);

                    invoiceModelArrayList.add(invoiceInfoModel);

                    cursor2.moveToNext();
                }
            }
            // Each area's cursor is closed before the next query, so only one cursor is open at a
            // time.
            cursor2.close();
        }
        close();
        return invoiceModelArrayList;
    }


    /**
     * Filters by area and payment mode, with no grouping by area. The same ordering by integer
     * total_dues and the same exclusion of empty user_id apply as in getAll.
     */
    public ArrayList<InvoiceInfoModel> getAllByAreaPaymentMode(String area, String paymentModeSelected) {
        ArrayList<InvoiceInfoModel> invoiceModelArrayList = new ArrayList<>();
        open();

        // "Area" and "Payment Mode" are the unselected placeholders
        if (area.equals("Area")) area="";
        // After this, an empty string means "no filter" for both selections.
        if (paymentModeSelected.equals("Payment Mode")) paymentModeSelected="";
        String areaQuery="";
        // Stays null when no area is chosen, and the query then has no placeholders to bind. With
        // area "North", the clause becomes "AND area=? " with argument "North".
        String[] areaArgs=null;
        if(!area.equals("")) {
            areaQuery="AND area=? ";
            areaArgs=new String[]{area};
        }

        String paymentQuery="";
        // "Paid" keeps rows with a paid total above '0' and "Dues" keeps rows with dues above '0'.
        // Any other mode, including the cleared placeholder, adds no payment condition.
        if (paymentModeSelected.equals("Paid"))
            paymentQuery="AND total_paid_amount>'0'";
        else if (paymentModeSelected.equals("Dues"))
            paymentQuery="AND total_dues>'0'";

        Cursor cursor2 = database.rawQuery("SELECT * " +
                        " FROM invoice_info WHERE user_id!='' "+areaQuery+paymentQuery+" ORDER BY CAST(total_dues AS INTEGER) DESC",
                areaArgs);
        if (cursor2 != null && cursor2.getCount() > 0) {
            cursor2.moveToFirst();
            for (int i = 0; i < cursor2.getCount(); i++) {
                int id = cursor2.getInt(cursor2.getColumnIndex("id"));
                String invoice_id = cursor2.getString(cursor2.getColumnIndex("invoice_id"));
                String customer_id = cursor2.getString(cursor2.getColumnIndex("customer_id"));
                String user_id = cursor2.getString(cursor2.getColumnIndex("user_id"));
                String bill_number = cursor2.getString(cursor2.getColumnIndex("bill_number"));
                String month = cursor2.getString(cursor2.getColumnIndex("month"));
                String invoice_amount = cursor2.getString(cursor2.getColumnIndex("invoice_amount"));
                String paid_amount = cursor2.getString(cursor2.getColumnIndex("paid_amount"));
                String due_amount = cursor2.getString(cursor2.getColumnIndex("due_amount"));
                String total_bill_amount = cursor2.getString(cursor2.getColumnIndex("total_bill_amount"));
                String total_paid_amount = cursor2.getString(cursor2.getColumnIndex("total_paid_amount"));
                String total_dues = cursor2.getString(cursor2.getColumnIndex("total_dues"));
                String last_transaction = cursor2.getString(cursor2.getColumnIndex("last_transaction"));
                String rowArea = cursor2.getString(cursor2.getColumnIndex("area"));
                String last_transaction_amount = cursor2.getString(cursor2.getColumnIndex("last_transaction_amount"));
                String last_transaction_date = cursor2.getString(cursor2.getColumnIndex("last_transaction_date"));

                invoiceInfoModel = new InvoiceInfoModel(id, invoice_id, customer_id, user_id,
                        bill_number, month,
                        invoice_amount, paid_amount, due_amount, total_bill_amount,
                        total_paid_amount, total_dues, last_transaction, rowArea,
                        last_transaction_amount, last_transaction_date);

                invoiceModelArrayList.add(invoiceInfoModel);

                cursor2.moveToNext();
            }
        }
        close();
        return invoiceModelArrayList;
    }

    /**
     * Sums total_paid_amount for "Paid" or total_dues for "Dues" over rows with a non-empty user_id,
     * optionally limited to one area; any other mode gives 0. When no rows match, SQL SUM yields
     * NULL, which getInt reads as 0.
     */
    public int getTotal(String area, String paymentModeSelected) {
        int totalSelected = 0;
        open();
        if (area.equals("Area")) area="";
        if (paymentModeSelected.equals("Payment Mode")) paymentModeSelected="";

        String areaQuery="";
        String[] areaArgs=null;
        if(!area.equals("")) {
            areaQuery="AND area=? ";
            areaArgs=new String[]{area};
        }

        // The default expression is the constant 0, so for any mode other than "Paid" or "Dues"
        // the query computes SUM(0), which gives 0.
        String param="0";
        if (paymentModeSelected.equals("Paid"))
            param="total_paid_amount";
        else if (paymentModeSelected.equals("Dues"))
            param="total_dues";

        Cursor cursor2 = database.rawQuery("SELECT SUM("+param+") " +
                        " FROM invoice_info WHERE user_id!='' "+areaQuery+" ORDER BY CAST(total_dues AS INTEGER) DESC",
                areaArgs);
        // moveToFirst is true because an aggregate query always returns one row. getInt then reads
        // the sum, or 0 when it is NULL.
        if (cursor2.moveToFirst()) totalSelected=cursor2.getInt(0);
        close();
        return totalSelected;
    }

    /**
     * Deletes every invoice row, since the null where clause matches all rows.
     */
    public void deleteAllInvoice(){
        open();
        database.delete("invoice_info",null,null);
        close();
    }

    /**
     * Takes a comma-separated list of customer ids and deletes every invoice of each one. For
     * example, "12,15" runs two deletes, one for customer_id "12" and one for "15".
     */
    public void deleteBycustomersId(String customersId){
        open();
        // When the string equals any of these values, no rows are deleted, but the database is
        // still opened and closed.
        if(!customersId.equals("") && !customersId.equals("nulll") && !customersId.equals(null)) {
            String[] customersIdArray = customersId.split(",");
            for (int i = 0; i < customersIdArray.length; i++) {
                String where = "customer_id=?";
                // Each id is bound as an argument rather than joined into the SQL. Spaces around
                // an id stay part of the value, so " 15" matches nothing stored as "15".
                String whereArg[] = {customersIdArray[i]};
                database.delete("invoice_info", where, whereArg);
                Log.e("CustomerDeleted", customersIdArray[i]);
            }
        }
        close();
    }


}
