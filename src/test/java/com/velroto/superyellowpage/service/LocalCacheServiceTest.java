package com.velroto.superyellowpage.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.Looper;
import android.provider.CallLog;

import com.velroto.superyellowpage.AIDLLocalCache;
import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.db.biz.DAOBizFactory;
import com.velroto.superyellowpage.modelbean.ShopItem;
import com.velroto.superyellowpage.receiver.CallLogReceiver;
import com.velroto.yellowpage.FakeCallLogProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LocalCacheServiceTest {

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Test
    public void aCallLogChangeIsResolvedToShopsAndBroadcast() throws Exception {
        TestSdk.configure();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG);
        DAOBizFactory.createRecognizeDaoBiz(app).delete("13600007777");
        // the device's call log: a missed call from an unknown number and a call from a shop
        FakeCallLogProvider.CALLS.clear();
        FakeCallLogProvider.call("13600007777", CallLog.Calls.MISSED_TYPE, 1700000100000L);
        FakeCallLogProvider.call("01065550101", CallLog.Calls.INCOMING_TYPE, 1700000000000L);
        Robolectric.setupContentProvider(FakeCallLogProvider.class, CallLog.AUTHORITY);

        LocalCacheService service = Robolectric.buildService(LocalCacheService.class).create().startCommand(0, 1).get();
        IBinder binder = service.onBind(new Intent(app, LocalCacheService.class));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocalCacheService.class), binder);
        AIDLLocalCache cache = AIDLLocalCache.Stub.asInterface(binder);
        long loaded = System.currentTimeMillis() + 20000;
        while (cache.getDialLogCounts() < 2 && System.currentTimeMillis() < loaded) {
            Thread.sleep(20);
        }
        assertEquals(2, cache.getCallLogItems(0, 10).size());

        final List<ShopItem> received = new ArrayList<ShopItem>();
        app.registerReceiver(new CallLogReceiver(new CallLogReceiver.BatchListener() {
            @Override
            public void onBatchReceived(Intent intent) {
                List<ShopItem> items = intent.getParcelableArrayListExtra("data");
                received.addAll(items);
            }

            @Override
            public void onReceiveDone() {
            }
        }), new IntentFilter("superyellowpage_getcallinfobatch_broadcast_action"));

        app.getContentResolver().notifyChange(CallLog.Calls.CONTENT_URI, null);
        long deadline = System.currentTimeMillis() + 20000;
        while (received.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(1, received.size());
        assertEquals("京味烤鸭店", received.get(0).getName());
        // the unknown number was looked up on the server on the way
        assertNotNull(DAOBizFactory.createRecognizeDaoBiz(app).getRecognitionEntity("13600007777"));
    }

    @Test
    public void aServiceCodeIsNoContactNumber() throws Exception {
        LocalCacheService service = Robolectric.buildService(LocalCacheService.class).create().get();
        AIDLLocalCache cache = AIDLLocalCache.Stub.asInterface(service.onBind(new Intent()));
        assertFalse(cache.isContactsNumber("*100#"));
    }
}
