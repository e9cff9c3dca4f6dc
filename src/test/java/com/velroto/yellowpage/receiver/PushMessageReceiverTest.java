package com.velroto.yellowpage.receiver;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import com.velroto.superyellowpage.TestSdk;

/** The Baidu push broadcasts reach PushMessageReceiver through the manifest, and it takes each of them. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageReceiverTest {

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Test
    public void eachPushActionReachesTheReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        String[] actions = {"com.baidu.android.pushservice.action.MESSAGE",
                "com.baidu.android.pushservice.action.RECEIVE",
                "com.baidu.android.pushservice.action.notification.CLICK"};
        for (String action : actions) {
            Intent intent = new Intent(action).setPackage(app.getPackageName());
            List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
            assertEquals(1, receivers.size());
            assertEquals(PushMessageReceiver.class.getName(), receivers.get(0).activityInfo.name);
            intent.putExtra("notification_title", "t").putExtra("content", "c".getBytes());
            new PushMessageReceiver().onReceive(app, intent);
        }
    }
}
