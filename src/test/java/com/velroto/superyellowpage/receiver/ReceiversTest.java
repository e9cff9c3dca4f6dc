package com.velroto.superyellowpage.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.velroto.superyellowpage.receiver.intf.AuthAccountListener;
import com.velroto.superyellowpage.service.IntelligentCacheService;
import com.velroto.superyellowpage.service.LocalCacheService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReceiversTest {

    @Test
    public void systemBroadcastsStartTheCacheServices() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(startedServices(app).contains(IntelligentCacheService.class.getName()));

        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(startedServices(app).contains(LocalCacheService.class.getName()));
    }

    private static List<String> startedServices(Application app) {
        List<String> names = new ArrayList<String>();
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            names.add(i.getComponent() != null ? i.getComponent().getClassName() : i.getAction());
        }
        return names;
    }

    @Test
    public void theAccountScreenResultReachesItsListener() {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> results = new ArrayList<String>();
        app.registerReceiver(new AuthAccountReceiver(new AuthAccountListener() {
            @Override
            public void authenSucess() {
                results.add("ok");
            }

            @Override
            public void authenFailed() {
                results.add("failed");
            }
        }), new IntentFilter("authen_account_action"));

        app.sendBroadcast(new Intent("authen_account_action").setFlags(8196));
        app.sendBroadcast(new Intent("authen_account_action").setFlags(8197));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[ok, failed]", results.toString());
    }
}
