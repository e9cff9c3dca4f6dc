package com.velroto.superyellowpage.calllog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.provider.CallLog;

import com.velroto.superyellowpage.calllog.request.CallLogListener;
import com.velroto.superyellowpage.calllog.request.CallLogResult;
import com.velroto.yellowpage.FakeCallLogProvider;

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
public class RequestFactoryTest {

    @Test
    public void theCallLogIsReadOffTheMainThreadAndHandedBackOnIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG);
        FakeCallLogProvider.CALLS.clear();
        FakeCallLogProvider.call("13600007777", CallLog.Calls.MISSED_TYPE, 1700000100000L);
        FakeCallLogProvider.call("01065550101", CallLog.Calls.INCOMING_TYPE, 1700000000000L);
        Robolectric.setupContentProvider(FakeCallLogProvider.class, CallLog.AUTHORITY);
        final List<Object> updates = new ArrayList<Object>();
        final Thread main = Thread.currentThread();
        RequestFactory.getInstance(app).requestCallLogs(new CallLogListener() {
            @Override
            public void onUpdate(int operatorType, CallLogResult result) {
                assertSame(main, Thread.currentThread());
                updates.add(operatorType);
                updates.add(result);
            }
        });
        long deadline = System.currentTimeMillis() + 20000;
        while (updates.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(10, updates.get(0));
        assertEquals(2, ((CallLogRequest) updates.get(1)).getCallLogs().size());
    }
}
