/*
 * Tests UuidManager through its public calls. The id must stay the same and be cached under
 * MyUUID. With legacy external storage it must live in a file under .DNUUID and win over a
 * differing cached value. The id derived from the device must change with the telephony device id.
 * setUp adds the external storage that the id needs.
 */
package com.obvavo.sdk.mix.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.cocos2dx.javascript.TestGame;
import org.cocos2dx.javascript.utils.DeviceUtils;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UuidManagerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestGame.addExternalStorage();
    }

    @Test
    public void deviceIdStaysTheSameAndIsKeptUnderMyUuid() {
        String id = DeviceUtils.getMyUUID(app);

        assertFalse(id.isEmpty());
        assertEquals(id, DeviceUtils.getMyUUID(app));
        assertEquals(id, PrefStore.get(app, "MyUUID", ""));
    }

    @Test
    public void legacyExternalStorageKeepsTheFirstIdInItsFile() throws Exception {
        // Target SDK 29, the write permission and a mounted card make the id go to the shared file
        // instead of the MyUUID preference, which stays empty.
        app.getApplicationInfo().targetSdkVersion = 29;
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        UuidManager manager = UuidManager.getInstance();
        String dir = new File(Environment.getExternalStorageDirectory(), ".DNUUID").getPath();

        String id = manager.getUuid(app);
        assertEquals(id, manager.readUuidFile(dir));
        assertEquals("", PrefStore.get(app, "MyUUID", ""));

        // The cached id now differs from the file's. The file's id still wins, is copied under
        // SDCardSUUID, and the cached value is reported through suuidChange.
        PrefStore.put(app, "MyUUID", "cached-id");
        assertEquals(id, manager.getUuid(app));
        assertEquals(id, PrefStore.get(app, "SDCardSUUID", ""));
        assertTrue(ShadowLog.getLogsForTag("DonewsAgent").stream().anyMatch(item -> item.msg.equals("suuidChange cached-id")));

        // The file keeps the first id written, so a second write still reads back the original. A
        // folder without the file reads as an empty string.
        manager.writeUuidFile(dir, "other-id");
        assertEquals(id, manager.readUuidFile(dir));
        assertEquals("", manager.readUuidFile(folder.newFolder().getPath()));
    }

    @Test
    public void theIdDerivedFromTheDeviceDiffersForEachDeviceId() {
        // The MAC address and Android id are fixed so that only the telephony device id changes
        // between the derivations below.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setMacAddress("11:22:33:44:55:66");
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "android-id");
        TelephonyManager phone = app.getSystemService(TelephonyManager.class);
        UuidManager manager = UuidManager.getInstance();

        shadowOf(phone).setDeviceId("imei-1");
        String first = manager.generateUuid(app);
        // The same inputs give the same id.
        assertEquals(first, manager.generateUuid(app));

        shadowOf(phone).setDeviceId("imei-2");
        assertNotEquals(first, manager.generateUuid(app));
    }
}
