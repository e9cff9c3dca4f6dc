package com.velroto.yellowpage.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;

import com.velroto.superyellowpage.TestSdk;
import com.velroto.yellowpage.DirectoryTestSupport;
import com.velroto.yellowpage.db.DatabaseStruct;
import com.velroto.yellowpage.provider.YPProvider;
import com.velroto.yellowpage.util.AppConfig;
import com.velroto.yellowpage.util.CommonUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;

import server.YellowPageServer;

/** The city list is synced from the server and the kept offline packages with a newer version are counted. */
@RunWith(RobolectricTestRunner.class)
public class CheckDataServiceTest {

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Test
    public void countsThePackagesToUpdate() throws Exception {
        YellowPageServer.start();
        DirectoryTestSupport.device(true);
        AppConfig.dbPath = RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath() + "/";
        ContentValues kept = new ContentValues();
        kept.put(DatabaseStruct.DOWNLOAD._ID, "1");
        kept.put(DatabaseStruct.DOWNLOAD.NAME, "北京");
        kept.put(DatabaseStruct.DOWNLOAD.VER, 0);
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(ContentUris.withAppendedId(YPProvider.DOWNLOAD_URI, 1), kept);

        ServiceController<CheckDataService> controller = Robolectric.buildService(CheckDataService.class, new Intent()).create();
        controller.get().onStart(new Intent(), 1);
        DirectoryTestSupport.waitUntil("the check", () -> shadowOf(controller.get()).isStoppedBySelf());
        assertEquals(1, CommonUtil.getSharedPreferences(controller.get()).getInt("updateNumber", 0));
        assertTrue(new File(AppConfig.dbPath + "city.json").exists());
    }
}
