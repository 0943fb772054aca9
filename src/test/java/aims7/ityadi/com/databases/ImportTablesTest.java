package aims7.ityadi.com.databases;

import aims7.ityadi.com.dbModels.ConsumerModel;
import aims7.ityadi.com.dbModels.ReferenceModel;
import aims7.ityadi.com.dbModels.StaffInfoModel;

import android.content.Context;
import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules the imports rest on: a row whose online id is stored already is skipped (add gives
 * false and the count stays), total() counts the rows, and the total table keeps one row per
 * table name.
 */
@RunWith(RobolectricTestRunner.class)
public class ImportTablesTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    private static ReferenceModel reference(String onlineId, String name) {
        return new ReferenceModel(onlineId, "1", "u" + onlineId, "pw", name, "father", "office", "present", "permanent",
                "nid", "passport", "017", "a@b.c", "photo", "sign", "100", "5", "uq" + onlineId, "2024-01-01 10:00:00",
                "2024-01-02 10:00:00");
    }

    @Test
    public void duplicatesAreSkippedOnTheirOnlineId() {
        TableDevice tableDevice = new TableDevice(context);
        assertTrue(tableDevice.add("7", "10.0.0.9", "admin", "secret", "8728", "1"));
        assertFalse(tableDevice.add("7", "10.0.0.10", "other", "other", "22", "0"));
        assertTrue(tableDevice.add("8", "10.0.0.8", "admin", "secret", "8728", "0"));
        assertEquals(2, tableDevice.total());
        assertEquals("admin", tableDevice.getRow("7").get(0));

        TableStaffInfo tableStaffInfo = new TableStaffInfo(context);
        assertTrue(tableStaffInfo.add(new StaffInfoModel("12", "3", "Zed")));
        assertFalse(tableStaffInfo.add(new StaffInfoModel("12", "4", "Other")));
        assertEquals(1, tableStaffInfo.total());

        TableReference tableReference = new TableReference(context);
        assertTrue(tableReference.add(reference("5", "Karim")));
        assertFalse(tableReference.add(reference("5", "Rahim")));
        assertTrue(tableReference.add(reference("2", "Salam")));
        assertEquals(2, tableReference.total());
        ArrayList<ReferenceModel> all = tableReference.all();
        assertEquals("5", all.get(0).getOnline_id());
        assertEquals("Karim", all.get(0).getName());
        assertEquals("Salam", all.get(1).getName());

        tableDevice.deleteAll();
        tableStaffInfo.deleteAll();
        tableReference.deleteAll();
        assertEquals(0, tableDevice.total() + tableStaffInfo.total() + tableReference.total());
    }

    @Test
    public void totalTableKeepsOneRowPerTableAndIsNotExistLooksUpAnyTable() {
        TableHelperMethod tableHelperMethod = new TableHelperMethod(context);
        assertTrue(tableHelperMethod.addUpdate("device", 5));
        assertTrue(tableHelperMethod.addUpdate("device", 5));
        assertTrue(tableHelperMethod.addUpdate("device", 7));
        assertTrue(tableHelperMethod.addUpdate("area", 3));
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        Cursor cursor = databaseHelper.getReadableDatabase()
                .rawQuery("SELECT total FROM total WHERE table_name = ?", new String[]{"device"});
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals(7, cursor.getInt(0));
        cursor.close();
        databaseHelper.close();

        assertTrue(tableHelperMethod.isNotExist("consumer", "consumer_id", "9"));
        new TableConsumer(context).addConsumer(new ConsumerModel("9", "1", "c9", "Name", "u9", "0", "1", "North",
                "1", "1", "2024-01-01 10:00:00", "2024-01-01 10:00:00", "", "0", "Road 1", "Basic", "", "017", "isp"));
        assertFalse(tableHelperMethod.isNotExist("consumer", "consumer_id", "9"));
    }
}
