/*
 * Defines the schema of the local SQLite database AIMS7 as SQL create strings. onCreate runs all
 * seventeen of them when the database file is first made, and onUpgrade drops the same seventeen
 * tables and calls onCreate again. A version bump therefore wipes every locally stored row instead
 * of migrating it. The column names written in these strings must match the constants in DbString,
 * which classes such as TableArea use to read and write rows.
 */
package aims7.ityadi.com.databases;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    // New tables must be added in onCreate and dropped in onUpgrade

    static final int DATABASE_VERSION = 47;
    /**
     * This is the database file's name. Changing it opens a separate, empty database rather than
     * the existing one.
     */
    static final String DATABASE_NAME = "AIMS7";

    /**
     * Nothing is opened here. The file is created or upgraded on the first getWritableDatabase or
     * getReadableDatabase call. A null factory gives default cursors.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Every column but id has text affinity, so values such as price_per_liter are stored as
     * strings. Ordering by them compares text, which puts "10" before "9".
     */
    static final String CREATE_TABLE_CONSUMER =
            "create table consumer ( " +
                    "id integer primary key autoincrement, " +
                    "consumer_id text, " +
                    "branch_id text, " +
                    "customer_id text, " +
                    "customer_name text, " +
                    "user_id text, " +
                    "regular_quantity_in_liter text, " +
                    "customer_type text, " +
                    "area text, " +
                    "present_address text, " +
                    "status text, " +
                    "order_by text, " +
                    "created_at text, " +
                    "updated_at text, " +
                    "barcode text, " +
                    "price_per_liter text, " +
                    "package text, " +
                    "photo text, " +
                    "mobile text, " +
                    "service_type text)";

    /**
     * invoice_id and customer_id link payments to other tables only by matching values. No foreign
     * key or unique constraint is declared, so nothing stops duplicate rows.
     */
    static final String CREATE_TABLE_PAYMENT =
            "create table payment ( " +
                    "id integer primary key autoincrement, " +
                    "staff_id text, " +
                    "user_id text, " +
                    "amount text, " +
                    "invoice_id text, " +
                    "remarks text, " +
                    "customer_id text, " +
                    "transaction_type text, " +
                    "collection_expense_type text, " +
                    "particulars text, " +
                    "transaction_for text, " +
                    "transaction_date text, " +
                    "ip text, " +
                    "unique_field text, " +
                    "accounts_head_id text, " +
                    "voucher text, " +
                    "created_at text, " +
                    "updated_at text)";

    /**
     * The monetary totals are text as well. Arithmetic on them in SQL relies on SQLite converting
     * the strings to numbers.
     */
    static final String CREATE_TABLE_INVOICE_INFO =
            "create table invoice_info ( " +
                    "id integer primary key autoincrement, " +
                    "invoice_id text, " +
                    "customer_id text, " +
                    "user_id text, " +
                    "bill_number text, " +
                    "month text, " +
                    "invoice_amount text, " +
                    "paid_amount text, " +
                    "due_amount text, " +
                    "total_bill_amount text, " +
                    "total_paid_amount text, " +
                    "total_dues text, " +
                    "last_transaction text, " +
                    "area text, " +
                    "last_transaction_amount text, " +
                    "last_transaction_date text)";

    /**
     * status is one of the few integer columns in the schema; total.total and
     * version_code.version_code are the others.
     */
    static final String CREATE_TABLE_STATUS =
            "create table status ( " +
                    "id integer primary key autoincrement, " +
                    "method_name text, " +
                    "status integer)";

    /**
     * The leading underscore keeps the table name clear of the SQL keyword TRANSACTION. Queries
     * must use _transaction, as DbString.TABLE_TRANSACTION does.
     */
    static final String CREATE_TABLE_TRANSACTION =
            "create table _transaction ( " +
                    "id integer primary key autoincrement, " +
                    "branch_id text, " +
                    "submitter text, " +
                    "submitter_id text, " +
                    "submitter_user_id text, " +
                    "customer_id text, " +
                    "transaction_type text, " +
                    "collection_expense_type text, " +
                    "amount text, " +
                    "particulars text, " +
                    "transaction_for text, " +
                    "remarks text, " +
                    "transaction_date text, " +
                    "ip text, " +
                    "unique_field text, " +
                    "created_at text, " +
                    "accounts_head_id text, " +
                    "voucher text, " +
                    "invoice_id text)";

    static final String CREATE_TABLE_STAFF =
            "create table staff ( " +
                    "id integer primary key autoincrement, " +
                    "staff_id text, " +
                    "area_id text, " +
                    "name text)";

    /**
     * deleted and sent_to_server are text columns, so filters on them must compare string values.
     */
    static final String CREATE_TABLE_SMS =
            "create table sms ( " +
                    "id integer primary key autoincrement, " +
                    "phone_no text, " +
                    "msg text, " +
                    "operator_name text, " +
                    "subscriber_id text, " +
                    "login_by text, " +
                    "user_id text, " +
                    "auto_id text, " +
                    "inbox_id text, " +
                    "receive_date text, " +
                    "deleted text, " +
                    "sent_to_server text)";

    static final String CREATE_TABLE_REFERENCE =
            "create table reference ( " +
                    "id integer primary key autoincrement, " +
                    "online_id text, " +
                    "branch_id text, " +
                    "user_id text, " +
                    "password text, " +
                    "name text, " +
                    "father_name text, " +
                    "official_address text, " +
                    "present_address text, " +
                    "permanent_address text, " +
                    "nid text, " +
                    "passport_number text, " +
                    "mobile text, " +
                    "email text, " +
                    "photo text, " +
                    "signature text, " +
                    "commission_amount text, " +
                    "commission_rate text, " +
                    "unique_field text, " +
                    "created_at text, " +
                    "updated_at text)";

    static final String CREATE_TABLE_DESIGNATION =
            "create table designation ( " +
                    "id integer primary key autoincrement, " +
                    "designation_id text, " +
                    "designation text)";

    /**
     * customer_type and area share the same online_id plus name shape. TableArea reads and writes
     * area by exactly these two columns.
     */
    static final String CREATE_TABLE_CUSTOMER_TYPE =
            "create table customer_type ( " +
                    "id integer primary key autoincrement, " +
                    "online_id text, " +
                    "name text)";

    static final String CREATE_TABLE_AREA =
            "create table area ( " +
                    "id integer primary key autoincrement, " +
                    "online_id text, " +
                    "name text)";

    /**
     * customer_type_id refers to customer_type.online_id only by value.
     */
    static final String CREATE_TABLE_PACKAGE =
            "create table package ( " +
                    "id integer primary key autoincrement, " +
                    "online_id text, " +
                    "customer_type_id text, " +
                    "name text, " +
                    "price text)";

    /**
     * SQL keywords are case-insensitive, so this uppercase INTEGER PRIMARY KEY behaves the same as
     * the lowercase form in the other tables.
     */
    static final String CREATE_TABLE_DEVICE =
            "create table device ( " +
                    "id INTEGER PRIMARY KEY autoincrement, " +
                    "online_id text, " +
                    "ip text, " +
                    "user text, " +
                    "password text, " +
                    "port text, " +
                    "remember_me text)";

    /**
     * lineRent is the one camelCase column here. DbString.COL_LINE_RENT carries the same spelling.
     */
    static final String CREATE_TABLE_OFFLINE_CUSTOMER =
            "create table offline_customer ( " +
                    "id INTEGER PRIMARY KEY autoincrement, " +
                    "login_by text, " +
                    "auto_id text, " +
                    "customer_type text, " +
                    "name text, " +
                    "mobile text, " +
                    "address text, " +
                    "profession text, " +
                    "nid text, " +
                    "connection_type text, " +
                    "mac text, " +
                    "ip text, " +
                    "connection_fee text, " +
                    "lineRent text, " +
                    "customer_package text, " +
                    "area text, " +
                    "paid_amount text, " +
                    "months text, " +
                    "remarks text, " +
                    "device text, " +
                    "user text, " +
                    "password text, " +
                    "status text, " +
                    "invoice_type text, " +
                    "house text, " +
                    "flat text, " +
                    "previous_dues text, " +
                    "box_id text)";

    /**
     * Each row maps a table_name to an integer count.
     */
    static final String CREATE_TABLE_TOTAL =
            "create table total ( " +
                    "id INTEGER PRIMARY KEY autoincrement, " +
                    "table_name text, " +
                    "total INTEGER)";

    /**
     * Each row maps a table_name to a time stored as text.
     */
    static final String CREATE_TABLE_IMPORT_TIME =
            "create table import_time ( " +
                    "id INTEGER PRIMARY KEY autoincrement, " +
                    "table_name text, " +
                    "import_time text)";

    static final String CREATE_TABLE_VERSION_CODE =
            "create table version_code ( " +
                    "id INTEGER PRIMARY KEY autoincrement, " +
                    "login_by text, " +
                    "alert_day text, " +
                    "next_alert_date text, " +
                    "version_code INTEGER)";

    /**
     * SQLiteOpenHelper calls this once, inside a transaction, when the file does not yet exist. If
     * any create statement throws, none of the tables are kept.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_CONSUMER);
        db.execSQL(CREATE_TABLE_PAYMENT);
        db.execSQL(CREATE_TABLE_INVOICE_INFO);
        db.execSQL(CREATE_TABLE_STATUS);
        db.execSQL(CREATE_TABLE_TRANSACTION);
        db.execSQL(CREATE_TABLE_STAFF);
        db.execSQL(CREATE_TABLE_SMS);
        db.execSQL(CREATE_TABLE_REFERENCE);
        db.execSQL(CREATE_TABLE_DESIGNATION);
        db.execSQL(CREATE_TABLE_CUSTOMER_TYPE);
        db.execSQL(CREATE_TABLE_AREA);
        db.execSQL(CREATE_TABLE_PACKAGE);
        db.execSQL(CREATE_TABLE_DEVICE);
        db.execSQL(CREATE_TABLE_OFFLINE_CUSTOMER);
        db.execSQL(CREATE_TABLE_TOTAL);
        db.execSQL(CREATE_TABLE_IMPORT_TIME);
        db.execSQL(CREATE_TABLE_VERSION_CODE);
    }

    /**
     * oldVersion and newVersion are not consulted, so every upgrade is destructive. IF EXISTS lets
     * each drop succeed even for a table an older version never had. A table created in onCreate
     * but left out of this list would survive the drops, and the later onCreate call would then
     * fail with a table-already-exists error.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS consumer");
        db.execSQL("DROP TABLE IF EXISTS payment");
        db.execSQL("DROP TABLE IF EXISTS invoice_info");
        db.execSQL("DROP TABLE IF EXISTS status");
        db.execSQL("DROP TABLE IF EXISTS _transaction");
        db.execSQL("DROP TABLE IF EXISTS staff");
        db.execSQL("DROP TABLE IF EXISTS sms");
        db.execSQL("DROP TABLE IF EXISTS reference");
        db.execSQL("DROP TABLE IF EXISTS designation");
        db.execSQL("DROP TABLE IF EXISTS customer_type");
        db.execSQL("DROP TABLE IF EXISTS area");
        db.execSQL("DROP TABLE IF EXISTS package");
        db.execSQL("DROP TABLE IF EXISTS device");
        db.execSQL("DROP TABLE IF EXISTS offline_customer");
        db.execSQL("DROP TABLE IF EXISTS total");
        db.execSQL("DROP TABLE IF EXISTS import_time");
        db.execSQL("DROP TABLE IF EXISTS version_code");
        // The tables are rebuilt empty right after the drops, and this runs in the same upgrade
        // transaction.
        onCreate(db);
    }
}
