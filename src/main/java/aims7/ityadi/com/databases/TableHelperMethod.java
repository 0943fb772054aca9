package aims7.ityadi.com.databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Helpers shared by the imports: the total table (the server's row count per table) and an
 * existence check on any table. Every method opens the database and closes the helper before
 * returning.
 */
public class TableHelperMethod {
    Context context;
    private SQLiteDatabase database;
    private DatabaseHelper databaseHelper;

    public TableHelperMethod(Context context) {
        this.context = context;
        this.databaseHelper = new DatabaseHelper(context);
    }

    public void open() {
        this.database = this.databaseHelper.getWritableDatabase();
    }

    public void close() {
        this.databaseHelper.close();
    }

    /**
     * Upsert keyed on table_name: an existing row gets the new total, otherwise a row is added.
     * Returns true when a row was changed or added.
     */
    public boolean addUpdate(String tableName, int total) {
        open();
        Cursor cursor = this.database.rawQuery("SELECT id FROM total WHERE table_name = ? ", new String[]{String.valueOf(tableName)});
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        ContentValues cv = new ContentValues();
        cv.put(DbString.COL_TOTAL, total);
        boolean changed;
        if (exists) {
            changed = this.database.update(DbString.TABLE_TOTAL, cv, "table_name = ?", new String[]{String.valueOf(tableName)}) > 0;
        } else {
            cv.put(DbString.COL_TABLE_NAME, tableName);
            changed = this.database.insert(DbString.TABLE_TOTAL, null, cv) > 0;
        }
        close();
        return changed;
    }

    /**
     * True when no row of the table has this value in the column. The table and column are
     * joined into the SQL, so callers must pass names, never input; only the value is bound.
     */
    public boolean isNotExist(String table, String column, String value) {
        open();
        Cursor cursor = this.database.rawQuery("SELECT id FROM " + table + " WHERE " + column + " = ? ", new String[]{String.valueOf(value)});
        boolean notExist = cursor.getCount() == 0;
        cursor.close();
        close();
        return notExist;
    }
}
