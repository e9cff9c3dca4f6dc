package com.velroto.yellowpage.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.velroto.android.common.util.SharedPreferencesUtility;
import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.yellowpage.activity.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

import server.YellowPageServer;

/** Job 6: the push client id is bound; pushes become notifications whose receipts and tap are reported. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Test
    public void clientIdIsBoundAndPayloadsBecomeNotificationsWhoseReceiptsAndTapAreReported() throws Exception {
        TestSdk.configure();
        Application app = RuntimeEnvironment.getApplication();
        // the push service first hands the app its client id, which the app binds at the server
        new PushReceiver().onReceive(app, new Intent("com.igexin.sdk.action.YOUR_GETUI_APP_ID")
                .putExtra("action", 10002).putExtra("clientid", "client-6666"));
        SharedPreferencesUtility prefs = LogicBizFactory.init().createSharedPreferencesUtility(app);
        long deadline = System.currentTimeMillis() + 20000;
        while (!prefs.getBoolean("pushclientidisbind", false) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        Object server = ReflectionHelpers.getStaticField(YellowPageServer.class, "running");
        Map<String, String> bound = ReflectionHelpers.getField(server, "pushClients");
        assertEquals("client-6666", bound.get("860000000000001"));

        for (String task : new String[] {"t-1", "t-2"}) {
            String payload = "{\"title\":\"新功能\",\"info\":\"号码识别更准了\",\"task_id\":\"" + task + "\","
                    + "\"act\":{\"action\":\"\",\"data\":\"\",\"type\":\"velroto/appindex\"}}";
            new PushReceiver().onReceive(app, new Intent("com.igexin.sdk.action.YOUR_GETUI_APP_ID")
                    .putExtra("action", 10001).putExtra("payload", payload.getBytes()));
        }
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        assertEquals(2, posted.size());
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals("yellowpage_notification_broadcast_action", tap.getAction());

        app.sendBroadcast(tap);
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
        String clicked = "push click " + tap.getStringExtra("task_id");
        Map<String, Integer> counters = ReflectionHelpers.getField(server, "counters");
        while (!(counters.containsKey(clicked) && counters.containsKey("push receive t-1")
                && counters.containsKey("push receive t-2")) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        assertEquals(Integer.valueOf(1), counters.get("push receive t-1"));
        assertEquals(Integer.valueOf(1), counters.get("push receive t-2"));
        assertEquals(Integer.valueOf(1), counters.get(clicked));
    }
}
