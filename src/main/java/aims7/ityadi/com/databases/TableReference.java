package aims7.ityadi.com.databases;

import aims7.ityadi.com.dbModels.ReferenceModel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Data access for the reference table. Every method opens the database and closes the helper
 * before returning, so no connection is held between calls.
 */
public class TableReference {
    Context context;
    private SQLiteDatabase database;
    private DatabaseHelper databaseHelper;
    /**
     * The 20 columns after id, in the order of ReferenceModel's constructor.
     */
    private String[] columns = {DbString.COL_ONLINE_ID, DbString.COL_BRANCH_ID, DbString.COL_USER_ID,
            DbString.COL_PASSWORD, DbString.COL_NAME, DbString.COL_FATHER_NAME, DbString.COL_OFFICIAL_ADDRESS,
            DbString.COL_PRESENT_ADDRESS, DbString.COL_PERMANENT_ADDRESS, DbString.COL_NID,
            DbString.COL_PASSPORT_NUMBER, DbString.COL_MOBILE, DbString.COL_EMAIL, DbString.COL_PHOTO,
            DbString.COL_SIGNATURE, DbString.COL_COMMISSION_AMOUNT, DbString.COL_COMMISSION_RATE,
            DbString.COL_UNIQUE_FIELD, DbString.COL_CREATED_AT, DbString.COL_UPDATED_AT};

    public TableReference(Context context) {
        this.context = context;
        this.databaseHelper = new DatabaseHelper(context);
    }

    public void open() {
        this.database = this.databaseHelper.getWritableDatabase();
    }

    public void close() {
        this.databaseHelper.close();
    }

    public boolean isNotExist(String onlineId) {
        open();
        Cursor cursor = this.database.rawQuery("SELECT id FROM reference WHERE online_id = ? ", new String[]{String.valueOf(onlineId)});
        boolean notExist = cursor.getCount() == 0;
        cursor.close();
        close();
        return notExist;
    }

    /**
     * Skips a reference whose online id is already stored and returns false for it.
     */
    public boolean add(ReferenceModel m) {
        if (isNotExist(m.getOnline_id())) {
            String[] values = {m.getOnline_id(), m.getBranch_id(), m.getUser_id(), m.getPassword(), m.getName(),
                    m.getFather_name(), m.getOfficial_address(), m.getPresent_address(), m.getPermanent_address(),
                    m.getNid(), m.getPassport_number(), m.getMobile(), m.getEmail(), m.getPhoto(), m.getSignature(),
                    m.getCommission_amount(), m.getCommission_rate(), m.getUnique_field(), m.getCreated_at(),
                    m.getUpdated_at()};
            open();
            ContentValues cv = new ContentValues();
            for (int i = 0; i < columns.length; i++) {
                cv.put(columns[i], values[i]);
            }
            long inserted = this.database.insert(DbString.TABLE_REFERENCE, null, cv);
            close();
            return inserted > 0;
        }
        return false;
    }

    /**
     * Every reference in id order, with no prompt entry.
     */
    public ArrayList<ReferenceModel> all() {
        ArrayList<ReferenceModel> referenceModels = new ArrayList<>();
        open();
        Cursor cursor = this.database.query(DbString.TABLE_REFERENCE, columns, null, null, null, null, DbString.COL_ID);
        while (cursor.moveToNext()) {
            String[] v = new String[columns.length];
            for (int i = 0; i < columns.length; i++) {
                v[i] = cursor.getString(i);
            }
            referenceModels.add(new ReferenceModel(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9],
                    v[10], v[11], v[12], v[13], v[14], v[15], v[16], v[17], v[18], v[19]));
        }
        cursor.close();
        close();
        return referenceModels;
    }

    public void deleteAll() {
        open();
        this.database.delete(DbString.TABLE_REFERENCE, null, null);
        close();
    }

    public int total() {
        open();
        Cursor cursor = this.database.rawQuery("SELECT id FROM reference", null);
        int total = cursor.getCount();
        cursor.close();
        close();
        return total;
    }
}
