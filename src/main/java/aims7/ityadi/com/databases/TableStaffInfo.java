package aims7.ityadi.com.databases;

import aims7.ityadi.com.dbModels.StaffInfoModel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Data access for the staff table. Every method opens the database and closes the helper before
 * returning, so no connection is held between calls.
 */
public class TableStaffInfo {
    Context context;
    private SQLiteDatabase database;
    private DatabaseHelper databaseHelper;

    public TableStaffInfo(Context context) {
        this.context = context;
        this.databaseHelper = new DatabaseHelper(context);
    }

    public void open() {
        this.database = this.databaseHelper.getWritableDatabase();
    }

    public void close() {
        this.databaseHelper.close();
    }

    public boolean isNotExist(String staffId) {
        open();
        Cursor cursor = this.database.rawQuery("SELECT id FROM staff WHERE staff_id = ? ", new String[]{String.valueOf(staffId)});
        boolean notExist = cursor.getCount() == 0;
        cursor.close();
        close();
        return notExist;
    }

    /**
     * Skips a staff member whose staff_id is already stored and returns false for it.
     */
    public boolean add(StaffInfoModel staffInfoModel) {
        if (isNotExist(staffInfoModel.getStaff_id())) {
            open();
            ContentValues cv = new ContentValues();
            cv.put(DbString.COL_STAFF_ID, staffInfoModel.getStaff_id());
            cv.put(DbString.COL_AREA_ID, staffInfoModel.getArea_id());
            cv.put(DbString.COL_NAME, staffInfoModel.getName());
            long inserted = this.database.insert(DbString.TABLE_STAFF, null, cv);
            close();
            return inserted > 0;
        }
        return false;
    }

    /**
     * One column (name or staff_id) of every staff row, in id order and with no prompt entry, so
     * the name list and the id list stay aligned by index.
     */
    public ArrayList<String> getAllStaffName(String field) {
        ArrayList<String> arrayList = new ArrayList<>();
        open();
        Cursor cursor = this.database.rawQuery("SELECT " + field + " FROM staff ORDER BY id", null);
        while (cursor.moveToNext()) {
            arrayList.add(cursor.getString(0));
        }
        cursor.close();
        close();
        return arrayList;
    }

    public void deleteAll() {
        open();
        this.database.delete(DbString.TABLE_STAFF, null, null);
        close();
    }

    public int total() {
        open();
        Cursor cursor = this.database.rawQuery("SELECT id FROM staff", null);
        int total = cursor.getCount();
        cursor.close();
        close();
        return total;
    }
}
