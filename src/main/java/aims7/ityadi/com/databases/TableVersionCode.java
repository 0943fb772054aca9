/*
 * Keeps per-login version alert settings in the version_code table, in rows looked up by their
 * login_by value. addUpdate writes the version code and alert day, inserting a row the first time
 * a login is seen. laterUpdate only sets next_alert_date on a row that already exists, so it must
 * follow addUpdate for that login. The getters read single fields from the first matching row, and
 * most methods open the helper's writable database and close it before returning.
 */
package aims7.ityadi.com.databases;

import aims7.ityadi.com.dbModels.VersionCodeModel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class TableVersionCode {

    private DatabaseHelper databaseHelper;
    Context context;
    private SQLiteDatabase database;
    private VersionCodeModel versionCodeModel;

    public TableVersionCode(Context context) {
        this.context = context;
        databaseHelper = new DatabaseHelper(context);
    }

    public void open() {
        database = databaseHelper.getWritableDatabase();
    }

    public void close() {
        databaseHelper.close();
    }

    /**
     * Upserts by login. When any row has this login_by, every such row gets the new version_code
     * and alert_day, and next_alert_date is left as it was; otherwise a new row is inserted.
     * Returns true when the update touched a row or the insert returned a positive row id.
     */
    public boolean addUpdate(String loginby, int versioncode, int alertDay) {

        open();
        Cursor cursor;

        cursor = database.rawQuery("SELECT id FROM version_code WHERE login_by = ? ", new String[]{String.valueOf(loginby)});

        if (cursor.getCount() > 0) {
            ContentValues values = new ContentValues();
            values.put("version_code", versioncode);
            values.put("alert_day", alertDay);
            int attr = database.update("version_code", values, "login_by" + " = ?", new String[]{String.valueOf(loginby)});
            close();
            if (attr > 0) {
                return true;
            } else {
                return false;
            }
        } else {
            ContentValues values = new ContentValues();
            values.put("login_by", loginby);
            values.put("version_code", versioncode);
            values.put("alert_day", alertDay);
            long attr = database.insert("version_code", null, values);
            close();
            if (attr > 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Sets next_alert_date only. When no row exists for this login it returns false without
     * inserting, so addUpdate must have run first for that login.
     */
    public boolean laterUpdate(String loginby, int nextalertDate) {
        open();
        Cursor cursor;

        cursor = database.rawQuery("SELECT id FROM version_code WHERE login_by = ? ", new String[]{String.valueOf(loginby)});

        if (cursor.getCount() > 0) {
            ContentValues values = new ContentValues();
            values.put("next_alert_date", nextalertDate);
            int attr = database.update("version_code", values, "login_by" + " = ?", new String[]{String.valueOf(loginby)});
            close();
            if (attr > 0) {
                return true;
            } else {
                return false;
            }
        } else {

            return false;
        }
    }

    /**
     * Returns one model per row for this login, in the order the query yields them. alert_day and
     * next_alert_date are read as strings although the writers store int values.
     */
    public ArrayList<VersionCodeModel> getData(String loginby) {
        ArrayList<VersionCodeModel> versionCodeModels = new ArrayList<>();

        open();
        Cursor cursor;

        cursor = database.rawQuery("SELECT * FROM version_code WHERE login_by = ?", new String[]{String.valueOf(loginby)});

        if (cursor != null && cursor.getCount() > 0) {

            cursor.moveToFirst();

            for (int i = 0; i < cursor.getCount(); i++) {

                String alertDay = cursor.getString(cursor.getColumnIndex("alert_day"));
                String nextAlertDay = cursor.getString(cursor.getColumnIndex("next_alert_date"));
                int versionCode = cursor.getInt(cursor.getColumnIndex("version_code"));

                versionCodeModel = new VersionCodeModel(alertDay, nextAlertDay, versionCode);
                versionCodeModels.add(versionCodeModel);

                cursor.moveToNext();
            }
        }
        cursor.close();
        close();
        return versionCodeModels;
    }

    /**
     * Reads alert_day from the first matching row, or returns null when the login has no row.
     */
    public String getAlertDay(String loginby) {
        open();
        Cursor cursor;
        String output = null;
        cursor = database.rawQuery("SELECT alert_day FROM version_code WHERE login_by = ? ", new String[]{String.valueOf(loginby)});
        if (cursor != null && cursor.getCount() > 0) {

            cursor.moveToFirst();
            output = cursor.getString(cursor.getColumnIndex("alert_day"));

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
     * Same lookup for next_alert_date. The result is also null when a row exists but that column
     * holds SQL NULL, because getString returns null for it.
     */
    public String getNextAlertDate(String loginby) {
        open();
        Cursor cursor;
        String output = null;
        cursor = database.rawQuery("SELECT next_alert_date FROM version_code WHERE login_by = ? ", new String[]{String.valueOf(loginby)});
        if (cursor != null && cursor.getCount() > 0) {

            cursor.moveToFirst();
            output = cursor.getString(cursor.getColumnIndex("next_alert_date"));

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
     * Returns the stored version_code, or 0 when the login has no row, so a missing row and a
     * stored code of 0 look the same to callers.
     */
    public int getVersionCode(String loginby) {

        open();
        Cursor cursor;
        int output = 0;
        cursor = database.rawQuery("SELECT version_code FROM version_code WHERE login_by = ? ", new String[]{String.valueOf(loginby)});
        if (cursor != null && cursor.getCount() > 0) {

            cursor.moveToFirst();
            output = cursor.getInt(cursor.getColumnIndex("version_code"));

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
     * A null where clause removes every row, clearing the settings for all logins at once.
     */
    public void deleteAll() {
        open();
        database.delete("version_code", null, null);
        close();

    }
}
