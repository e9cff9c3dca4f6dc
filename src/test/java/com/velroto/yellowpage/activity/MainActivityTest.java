package com.velroto.yellowpage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.yellowpage.DirectoryTestSupport;
import com.velroto.yellowpage.HomeTabs;
import com.velroto.yellowpage.R;
import com.velroto.yellowpage.app.SdkManager;
import com.velroto.yellowpage.view.HomeBellowIndicate;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.time.Duration;

import server.YellowPageServer;

/** Job 2: the main screen, its four tabs, the bottom bar, the daily update check, its download and the kept tab. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;

    @BeforeClass
    public static void startServer() {
        YellowPageServer.start();
    }

    /** The tabs' fragments live as long as the process; the screen lets go of them when it is destroyed. */
    @After
    public void closeScreen() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        TestSdk.reset();
    }

    @Test
    public void showsFourTabsAndSwitchesFromTheBottomBar() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) main.findViewById(R.id.velroto_yellowpage_home_activity_viewpage);
        HomeBellowIndicate bar = (HomeBellowIndicate) main.findViewById(R.id.velroto_yelowpage_home_activity_indicate);

        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, bar.getChildCount());
        for (HomeTabs tab : HomeTabs.values()) {
            assertTrue(tab.name(), tab.getFragment().isAdded());
            TextView name = (TextView) bar.getChildAt(tab.getIdx()).findViewById(R.id.velroto_yellowpage_homeTab_Name);
            assertEquals(main.getString(tab.getTabName()), name.getText().toString());
        }
        bar.getChildAt(3).performClick();
        assertEquals(3, pager.getCurrentItem());
        bar.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void dailyUpdateCheckAsksTheServerAndOffersTheDownload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SdkManager.getInstance().prefs.putLong("lastCheckTime", 0L);
        controller = Robolectric.buildActivity(MainActivity.class).setup();

        PopupWindow popup = null;
        for (int i = 0; i < 100 && popup == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            popup = shadowOf(app).getLatestPopupWindow();
        }
        assertNotNull(popup);
        TextView title = (TextView) popup.getContentView().findViewById(R.id.tv_dial_title);
        assertEquals("版本更新v5.0.8", title.getText().toString());
        assertTrue(SdkManager.getInstance().prefs.getLong("lastCheckTime", 0L) > 0);
        assertEquals("Sample update: new city data.",
                ((TextView) popup.getContentView().findViewById(R.id.tv_update_info)).getText().toString());
        assertTrue(popup.getContentView().findViewById(R.id.bt_dial).isShown());

        // 更新 on a mounted card with room: the download is queued; the device fetches it from the server and says it is done
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 10000, 10000, 10000);
        popup.getContentView().findViewById(R.id.bt_dial).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(0);
        DirectoryTestSupport.fetch(shadowOf(request).getUri().toString(), new File(shadowOf(request).getDestination().getPath()));
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        shadowOf(Looper.getMainLooper()).idle();

        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("content://com.velroto.yellowpage.fileprovider/app_update/dhb_new.apk", install.getData().toString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void keepsTheTabIndexUntilTheUserLeaves() {
        Application app = RuntimeEnvironment.getApplication();
        LogicBizFactory.init().createSharedPreferencesUtility(app).putInt("tabIndex", 3);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager pager = (ViewPager) controller.get().findViewById(R.id.velroto_yellowpage_home_activity_viewpage);
        assertEquals(3, pager.getCurrentItem());

        controller.userLeaving();
        assertEquals(0, LogicBizFactory.init().createSharedPreferencesUtility(app).getInt("tabIndex", -1));
    }
}
