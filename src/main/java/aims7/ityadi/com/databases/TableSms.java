package aims7.ityadi.com.databases;

import aims7.ityadi.com.dbModels.SmsModel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Data access for the sms table: mobile banking messages copied from the inbox until they are
 * sent to the server. deleted and sent_to_server hold "0" or "1"; receive_date holds the inbox
 * time in epoch milliseconds. Every method opens the database and closes the helper before
 * returning.
 */
public class TableSms {
    /**
     * How far back the inbox import reads (OfflineSmsList: 72 hours). A row older than this cannot
     * come back from the inbox, so deleteOldData may drop it once it is sent or deleted.
     */
    static final long INBOX_WINDOW_MS = 1000L * 60 * 60 * 72;

    Context context;
    private SQLiteDatabase database;
    private DatabaseHelper databaseHelper;

    public TableSms(Context context) {
        this.context = context;
        this.databaseHelper = new DatabaseHelper(context);
    }

    public void open() {
        this.database = this.databaseHelper.getWritableDatabase();
    }

    public void close() {
        this.databaseHelper.close();
    }

    public boolean add(String phoneNo, String msg, String operatorName, String subscriberId, String loginBy, String spId,
                       String spAutoId, String inboxId, String receiveDate, String deleted, String sentToServer) {
        open();
        ContentValues cv = new ContentValues();
        cv.put(DbString.COL_PHONE_NO, phoneNo);
        cv.put(DbString.COL_MSG, msg);
        cv.put(DbString.COL_OPERATOR_NAME, operatorName);
        cv.put(DbString.COL_SUBSCRIBER_ID, subscriberId);
        cv.put(DbString.COL_LOGIN_BY, loginBy);
        cv.put(DbString.COL_USER_ID, spId);
        cv.put(DbString.COL_AUTO_ID, spAutoId);
        cv.put(DbString.COL_INBOX_ID, inboxId);
        cv.put(DbString.COL_RECEIVE_DATE, receiveDate);
        cv.put(DbString.COL_DELETED, deleted);
        cv.put(DbString.COL_SENT_TO_SERVER, sentToServer);
        long inserted = this.database.insert(DbString.TABLE_SMS, null, cv);
        close();
        return inserted > 0;
    }

    /**
     * True when a row with this receive time is stored, deleted or sent ones included, so an
     * import does not bring them back.
     */
    public boolean isDataExist(String receiveDate) {
        open();
        Cursor cursor = this.database.rawQuery("SELECT id FROM sms WHERE receive_date = ? ", new String[]{String.valueOf(receiveDate)});
        boolean exist = cursor.getCount() > 0;
        cursor.close();
        close();
        return exist;
    }

    /**
     * The rows neither sent to the server nor deleted, in id order.
     */
    public ArrayList<SmsModel> getAllPending() {
        ArrayList<SmsModel> smsModels = new ArrayList<>();
        open();
        Cursor cursor = this.database.rawQuery("SELECT id, phone_no, msg, operator_name, subscriber_id, login_by, user_id, auto_id, inbox_id, receive_date, deleted, sent_to_server"
                + " FROM sms WHERE sent_to_server = ? AND deleted = ? ORDER BY id", new String[]{"0", "0"});
        while (cursor.moveToNext()) {
            smsModels.add(new SmsModel(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                    cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7),
                    cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11)));
        }
        cursor.close();
        close();
        return smsModels;
    }

    /**
     * Marks the row sent, so it leaves the pending list.
     */
    public void updateSentToServer(int id) {
        open();
        ContentValues cv = new ContentValues();
        cv.put(DbString.COL_SENT_TO_SERVER, "1");
        this.database.update(DbString.TABLE_SMS, cv, "id = ?", new String[]{String.valueOf(id)});
        close();
    }

    /**
     * Marks the row deleted. It stays stored, so isDataExist keeps the inbox import from adding
     * it again; deleteOldData removes it later.
     */
    public void deleteById(int id) {
        open();
        ContentValues cv = new ContentValues();
        cv.put(DbString.COL_DELETED, "1");
        this.database.update(DbString.TABLE_SMS, cv, "id = ?", new String[]{String.valueOf(id)});
        close();
    }

    /**
     * Removes the rows that are sent or deleted and older than the inbox import window. Pending
     * rows are kept whatever their age.
     */
    public void deleteOldData() {
        open();
        String cutoff = String.valueOf(System.currentTimeMillis() - INBOX_WINDOW_MS);
        this.database.delete(DbString.TABLE_SMS, "(sent_to_server = ? OR deleted = ?) AND CAST(receive_date AS INTEGER) < CAST(? AS INTEGER)",
                new String[]{"1", "1", cutoff});
        close();
    }
}
