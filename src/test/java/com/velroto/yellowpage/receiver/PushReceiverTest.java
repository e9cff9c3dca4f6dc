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
import com.velroto.superyellowpage.biz.push.PushStatusDataBizImpl;
import com.velroto.superyellowpage.modelbean.PushBean;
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

/** Job 6: a pass-through push becomes a notification, and tapping it opens the screen it names. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Test
    public void payloadBecomesANotificationWhoseTapOpensItsScreenAndIsReported() throws Exception {
        TestSdk.configure();
        TestSdk.signIn("13700006666");
        Application app = RuntimeEnvironment.getApplication();
        // the device bound for push under the client id the push service gave it
        PushBean device = new PushBean();
        device.setPush_client_type("getui");
        device.setPush_client_id("client-6666");
        device.setApp_Name(app.getPackageName());
        device.setMobile_system("android");
        new PushStatusDataBizImpl(app).pushUpStreamData(device);
        SharedPreferencesUtility prefs = LogicBizFactory.init().createSharedPreferencesUtility(app);
        long deadline = System.currentTimeMillis() + 20000;
        while (!prefs.getBoolean("pushclientidisbind", false) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        prefs.putString("pushclientid", "client-6666");
        String payload = "{\"title\":\"新功能\",\"info\":\"号码识别更准了\",\"task_id\":\"t-1\","
                + "\"act\":{\"action\":\"\",\"data\":\"\",\"type\":\"velroto/appindex\"}}";
        new PushReceiver().onReceive(app, new Intent("com.igexin.sdk.action.YOUR_GETUI_APP_ID")
                .putExtra("action", 10001).putExtra("payload", payload.getBytes()));

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        assertEquals(1, posted.size());
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals("yellowpage_notification_broadcast_action", tap.getAction());
        assertEquals("t-1", tap.getStringExtra("task_id"));

        app.sendBroadcast(tap);
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
        Map<String, Integer> counters = ReflectionHelpers.getField(
                ReflectionHelpers.getStaticField(YellowPageServer.class, "running"), "counters");
        while (!counters.containsKey("push click t-1") && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        assertEquals(Integer.valueOf(1), counters.get("push click t-1"));
    }
}
