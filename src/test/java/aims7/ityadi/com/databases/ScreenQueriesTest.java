package aims7.ityadi.com.databases;

import aims7.ityadi.com.dbModels.SmsModel;
import aims7.ityadi.com.dbModels.StaffInfoModel;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * What the screens read: the device and staff spinners get parallel lists in one order with no
 * prompt, a device's login comes back in the order UpdateDevice reads it, and the SMS list shows
 * only pending messages while deleted ones stay known to the inbox import until they age out.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenQueriesTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void deviceAndStaffListsStayAlignedByIndex() {
        TableDevice tableDevice = new TableDevice(context);
        tableDevice.add("7", "10.0.0.9", "admin", "secret", "8728", "1");
        tableDevice.add("3", "10.0.0.1", "root", "pass", "22", "0");
        assertEquals(Arrays.asList("7", "3"), tableDevice.getAll("online_id"));
        assertEquals(Arrays.asList("10.0.0.9", "10.0.0.1"), tableDevice.getAll("ip"));
        assertEquals(Arrays.asList("admin", "secret", "8728", "1"), tableDevice.getRow("7"));
        assertTrue(tableDevice.getRow("99").isEmpty());

        TableStaffInfo tableStaffInfo = new TableStaffInfo(context);
        tableStaffInfo.add(new StaffInfoModel("12", "3", "Zed"));
        tableStaffInfo.add(new StaffInfoModel("5", "4", "Amy"));
        assertEquals(Arrays.asList("Zed", "Amy"), tableStaffInfo.getAllStaffName("name"));
        assertEquals(Arrays.asList("12", "5"), tableStaffInfo.getAllStaffName("staff_id"));
    }

    @Test
    public void smsListShowsPendingRowsAndDeletedOnesAreNotImportedAgain() {
        TableSms tableSms = new TableSms(context);
        long now = System.currentTimeMillis();
        String recent = String.valueOf(now - 60L * 60 * 1000);
        String old = String.valueOf(now - 100L * 60 * 60 * 1000);
        String oldPending = String.valueOf(now - 101L * 60 * 60 * 1000);
        tableSms.add("bKash", "recent", "GP", "sub", "staff", "1", "4", "11", recent, "0", "0");
        tableSms.add("bKash", "old sent", "GP", "sub", "staff", "1", "4", "12", old, "0", "1");
        tableSms.add("bKash", "old pending", "GP", "sub", "staff", "1", "4", "13", oldPending, "0", "0");

        ArrayList<SmsModel> pending = tableSms.getAllPendnig();
        assertEquals(2, pending.size());
        assertEquals("recent", pending.get(0).getMsg());
        assertEquals(recent, pending.get(0).getReceiveDate());
        assertTrue(tableSms.isDataExist(old));

        tableSms.deleteById(pending.get(0).getId());
        tableSms.deleteOldData();
        pending = tableSms.getAllPendnig();
        assertEquals(1, pending.size());
        assertEquals("old pending", pending.get(0).getMsg());
        // the deleted message is still inside the inbox window, so it stays known; the old sent
        // one is gone, the old pending one is kept
        assertTrue(tableSms.isDataExist(recent));
        assertFalse(tableSms.isDataExist(old));
        assertTrue(tableSms.isDataExist(oldPending));

        tableSms.updateSentToServer(pending.get(0).getId());
        assertTrue(tableSms.getAllPendnig().isEmpty());
    }
}
