package com.velroto.superyellowpage.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.provider.CallLog;

import com.velroto.superyellowpage.AIDLLocalCache;
import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.db.biz.DAOBizFactory;
import com.velroto.superyellowpage.modelbean.ShopItem;
import com.velroto.superyellowpage.receiver.CallLogReceiver;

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

    /** The device's call log: a call from a shop and a missed call from an unknown number. */
    public static class DeviceCallLog extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor calls = new MatrixCursor(new String[]{CallLog.Calls._ID, CallLog.Calls.TYPE,
                    CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER, CallLog.Calls.DATE});
            calls.addRow(new Object[]{2, CallLog.Calls.MISSED_TYPE, null, "13600007777", "1700000100000"});
            calls.addRow(new Object[]{1, CallLog.Calls.INCOMING_TYPE, null, "01065550101", "1700000000000"});
            return calls;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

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
        Robolectric.buildContentProvider(DeviceCallLog.class).create(CallLog.AUTHORITY);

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

}
