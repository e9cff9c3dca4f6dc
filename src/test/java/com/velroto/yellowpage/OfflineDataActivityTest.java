package com.velroto.yellowpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import com.velroto.superyellowpage.TestSdk;
import com.velroto.yellowpage.app.MyApplication;
import com.velroto.yellowpage.download.Downloads;
import com.velroto.yellowpage.entity.City;
import com.velroto.yellowpage.provider.YPProvider;
import com.velroto.yellowpage.util.AppConfig;
import com.velroto.yellowpage.util.CommonUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import server.YellowPageServer;

/**
 * Offline city packages: a city picked in AddOfflineDataActivity is handed to the download provider;
 * its completion broadcast unpacks it; deleting the city removes its files and its row.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineDataActivityTest {

    @BeforeClass
    public static void startServer() {
        YellowPageServer.start();
    }

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Test
    public void downloadsUnpacksAndDeletesACityPackage() throws Exception {
        DirectoryTestSupport.device(true);
        Robolectric.setupContentProvider(FakeDownloadsProvider.class, "downloads");
        final OfflineDataActivity activity = Robolectric.buildActivity(OfflineDataActivity.class).setup().get();
        DirectoryTestSupport.waitUntil("the kept cities", () -> activity.adapter != null);
        assertEquals(0, activity.cities.size());

        activity.findViewById(R.id.add_button).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddOfflineDataActivity.class.getName(), pick.getComponent().getClassName());
        String pkg = "https://apis-android.example/pkg/1_YOUR_1.zip";
        shadowOf(activity).receiveResult(pick, 1, new Intent().putExtra("cityId", "1").putExtra("cityName", "北京")
                .putExtra("cityPkg", pkg).putExtra("cityVer", 1).putExtra("size", 0.5f));

        // the download provider got the package, to go to ypdata01/1.zip on the card
        Cursor row = activity.getContentResolver().query(Downloads.CONTENT_URI, null, null, null, null);
        assertTrue(row.moveToFirst());
        long id = row.getLong(row.getColumnIndex("_id"));
        assertEquals(pkg, row.getString(row.getColumnIndex("uri")));
        final File zip = new File(Environment.getExternalStorageDirectory(), "ypdata01/1.zip");
        assertEquals(android.net.Uri.fromFile(zip).toString(), row.getString(row.getColumnIndex("hint")));
        assertEquals("com.velroto.yellowpage", row.getString(row.getColumnIndex("notificationpackage")));
        row.close();
        assertEquals(1, activity.cities.size());

        complete(activity, id, pkg, zip);
        DirectoryTestSupport.waitUntil("the unpacked city", () -> !zip.exists());
        // the files of the older screens' offline decoders
        final File unpacked = new File(AppConfig.offlineDataPath + "1/d1.dat");
        assertTrue(unpacked.exists());
        assertTrue(new File(AppConfig.offlineDataPath + "1/d1_ic.dat").exists());
        assertTrue(new File(AppConfig.offlineDataPath + "1/d1_id.dat").exists());
        assertFalse(MyApplication.downloadingCities.containsKey(id));
        assertEquals(1, count(activity));

        // an update of the kept city is fetched and unpacked the same way, and counted off
        ((City) activity.cities.get(0)).setUpdate(true);
        CommonUtil.getSharedPreferences(activity).edit().putInt("updateNumber", 1).commit();
        activity.findViewById(R.id.update_button).performClick();
        Cursor rows = activity.getContentResolver().query(Downloads.CONTENT_URI, null, null, null, null);
        assertTrue(rows.moveToLast());
        long update = rows.getLong(rows.getColumnIndex("_id"));
        rows.close();
        assertTrue(update != id);
        complete(activity, update, pkg, zip);
        DirectoryTestSupport.waitUntil("the updated city", () -> !zip.exists()
                && CommonUtil.getSharedPreferences(activity).getInt("updateNumber", 1) == 0);

        // delete it again
        activity.findViewById(R.id.btn_edit).performClick();
        ((ListView) activity.findViewById(R.id.offline_list)).performItemClick(null, 0, 0);
        activity.findViewById(R.id.delete_button).performClick();
        activity.confirmPopup.getContentView().findViewById(R.id.btn_right).performClick();
        DirectoryTestSupport.waitUntil("the deleted city", () -> !unpacked.exists() && count(activity) == 0);
        assertEquals(View.GONE, activity.bottomBar.getVisibility());
    }

    /** The device fetches the package from the server stand-in and says so. */
    private static void complete(OfflineDataActivity activity, long id, String pkg, File zip) throws Exception {
        DirectoryTestSupport.fetch(pkg, zip);
        ContentValues done = new ContentValues();
        done.put("status", Downloads.STATUS_SUCCESS);
        done.put("total_bytes", zip.length());
        done.put("current_bytes", zip.length());
        activity.getContentResolver().update(Downloads.CONTENT_URI, done, "_id=?", new String[] { String.valueOf(id) });
        activity.sendBroadcast(new Intent("android.intent.action.DOWNLOAD_COMPLETE").putExtra("extra_download_id", id));
    }

    private static int count(OfflineDataActivity activity) {
        Cursor c = activity.getContentResolver().query(YPProvider.DOWNLOAD_URI, null, null, null, null);
        int n = c.getCount();
        c.close();
        return n;
    }
}
