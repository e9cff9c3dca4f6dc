package com.velroto.yellowpage.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.android.internal.telephony.legacy.ITelephony;
import com.velroto.smartsms.Identify.offline.TelephoneFlag;
import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.db.biz.DAOBizFactory;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.superyellowpage.modelbean.TelephoneNum;
import com.velroto.yellowpage.R;
import com.velroto.yellowpage.app.SdkManager;
import com.velroto.yellowpage.util.DisplayOptions;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

import server.YellowPageServer;

/** Job 5: a ringing call reaches PhoneStatReceiver, the service resolves the number and shows its window. */
@RunWith(RobolectricTestRunner.class)
public class TelNumPeggingServiceTest {
    private Application app;
    private ShadowTelephonyManager telephony;
    private boolean ended;
    private ServiceController<TelNumPeggingService> service;

    @BeforeClass
    public static void startServer() {
        YellowPageServer.start();
    }

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_CALL_LOG);
        telephony = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        telephony.setSimState(TelephonyManager.SIM_STATE_READY);
        // the caller-ID window and the harassment intercept switched on, as IncomingSetting/InterceptActivity store them
        SdkManager.getInstance().prefs.putBoolean("incoming", true);
        SdkManager.getInstance().prefs.putBoolean("crank", true);
        ShadowServiceManager.addBinderService(Context.TELEPHONY_SERVICE, ITelephony.class, new ITelephony.Stub() {
            @Override
            public boolean endCall() {
                ended = true;
                return true;
            }

            @Override
            public boolean showCallScreen() {
                return false;
            }
        });
    }

    /** Rings, passes the receiver's service start to the service and waits for its window. */
    private View ring(String number) throws Exception {
        telephony.setCallState(TelephonyManager.CALL_STATE_RINGING, number);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, DisplayOptions.callState);
        Intent start = shadowOf(app).getNextStartedService();
        while (start != null && !TelNumPeggingService.class.getName().equals(start.getComponent().getClassName())) {
            start = shadowOf(app).getNextStartedService();
        }
        assertEquals(TelNumPeggingService.class.getName(), start.getComponent().getClassName());

        service = Robolectric.buildService(TelNumPeggingService.class, start).create().startCommand(0, 1);
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        List<View> windows = wm.getViews();
        for (int i = 0; i < 200 && windows.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            windows = wm.getViews();
        }
        assertEquals(1, windows.size());
        return windows.get(0);
    }

    @Test
    public void ringingNumberIsResolvedAndShownInTheOverlay() throws Exception {
        View window = ring("01065550101");
        assertEquals("京味烤鸭店", ((TextView) window.findViewById(R.id.tv_shop_name)).getText().toString());
        assertEquals("01065550101", ((TextView) window.findViewById(R.id.tv_tel)).getText().toString());
        assertTrue(!ended);
    }

    @Test
    public void interceptSettingEndsAFlaggedCall() throws Exception {
        View window = ring("13912340001");
        assertEquals("35人标记为骚扰电话", ((TextView) window.findViewById(R.id.tv_flag)).getText().toString());
        assertTrue(ended);
    }

    @Test
    public void aFlaggedNumberCalledOutLeavesTheNextIncomingCallRinging() throws Exception {
        app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "13912340001"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(app).getNextStartedService();
        while (start != null && !TelNumPeggingService.class.getName().equals(start.getComponent().getClassName())) {
            start = shadowOf(app).getNextStartedService();
        }
        service = Robolectric.buildService(TelNumPeggingService.class, start).create().startCommand(0, 1);
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        for (int i = 0; i < 200 && wm.getViews().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(1, wm.getViews().size());
        service.destroy();
        ring("01065550101");
        assertFalse(ended);
    }

    @Test
    public void eachInterceptSwitchEndsCallsOfItsCategory() throws Exception {
        // the stand-in's agency number has 9 tags, under the default level of 10: this one was resolved before
        RecognitionTelephone agency = new RecognitionTelephone();
        TelephoneNum tel = new TelephoneNum();
        tel.setTelNum("13700005555");
        agency.setTel(tel);
        TelephoneFlag flag = new TelephoneFlag();
        flag.setType("房产中介");
        flag.setNum(20);
        agency.setFlag(flag);
        DAOBizFactory.createRecognizeDaoBiz(app).insert(agency);

        String[] numbers = {"13912340077", "15800001111", "13700005555"};
        String[] switches = {"sales", "swindle", "intermediary"};
        for (int i = 0; i < numbers.length; i++) {
            SdkManager.getInstance().prefs.putBoolean(switches[i], true);
            ended = false;
            ring(numbers[i]);
            service.destroy();
            assertTrue(numbers[i], ended);

            SdkManager.getInstance().prefs.putBoolean(switches[i], false);
            ended = false;
            ring(numbers[i]);
            service.destroy();
            assertFalse(numbers[i], ended);
        }
    }
}
