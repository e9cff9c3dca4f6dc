package com.velroto.yellowpage.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.velroto.superyellowpage.TestSdk;
import com.velroto.yellowpage.DirectoryTestSupport;
import com.velroto.yellowpage.app.ApplicationContext;
import com.velroto.yellowpage.app.MyApplication;
import com.velroto.yellowpage.entity.UsageData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import server.YellowPageServer;

/** Kept usage data goes up once and is dropped; the next upload is set 12 hours on, and none goes sooner. */
@RunWith(RobolectricTestRunner.class)
public class StatisticServiceTest {

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Test
    public void uploadsTheUsageDataEvery12Hours() throws Exception {
        YellowPageServer.start();
        DirectoryTestSupport.device(true);
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        UsageData data = new UsageData();
        data.setEventId("AP");
        data.setData("3");
        app.addUsageData(data);
        ApplicationContext context = ApplicationContext.getInstance();
        context.preferences.putLong("statistic_time", 0L);
        assertEquals(1, context.usageDataDao.getAll().size());

        ServiceController<StatisticService> controller = Robolectric.buildService(StatisticService.class, new Intent()).create();
        controller.startCommand(0, 1);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        DirectoryTestSupport.waitUntil("the upload", () -> shadowOf(alarms).peekNextScheduledAlarm() != null);
        assertEquals(0, context.usageDataDao.getAll().size());
        long next = shadowOf(alarms).peekNextScheduledAlarm().triggerAtTime - System.currentTimeMillis();
        assertTrue(next > 11 * 3600 * 1000L);

        app.addUsageData(data);
        controller.startCommand(0, 2);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, context.usageDataDao.getAll().size());
    }
}
