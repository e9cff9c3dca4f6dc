package com.velroto.yellowpage.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.velroto.superyellowpage.TestSdk;
import com.velroto.yellowpage.activity.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Job 6: a pass-through push becomes a notification, and tapping it opens the screen it names. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Test
    public void payloadBecomesANotificationWhoseTapOpensItsScreen() {
        Application app = RuntimeEnvironment.getApplication();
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
    }
}
