package com.velroto.yellowpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.provider.CallLog;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.yellowpage.app.ApplicationContext;
import com.velroto.yellowpage.entity.CallLogBean;
import com.velroto.yellowpage.fragment.DialGuideFragment;
import com.velroto.yellowpage.fragment.DialListFragment;
import com.velroto.yellowpage.util.CommonUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import server.YellowPageServer;

/** The recognize tab: the guide first; once it has recognised the call log, or read numbers are looked up, the call list follows. */
@RunWith(RobolectricTestRunner.class)
public class DialLogActivityTest {

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Test
    public void guideThenTheListAndNumbersLookedUp() throws Exception {
        YellowPageServer.start();
        DirectoryTestSupport.device(true);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_SMS, Manifest.permission.ACCESS_FINE_LOCATION);
        FakeCallLogProvider.CALLS.clear();
        FakeCallLogProvider.call("01065550101", CallLog.Calls.INCOMING_TYPE, 1700000000000L);
        FakeCallLogProvider.call("02088886666", CallLog.Calls.MISSED_TYPE, 1700000000000L - 60000L);
        FakeCallLogProvider.serveWithCache(app);
        LogicBizFactory.init().createSharedPreferencesUtility(app).putString("auth_id", "A-1");
        final DialLogActivity dialLog = Robolectric.buildActivity(DialLogActivity.class).setup().get();
        assertTrue(dialLog.getFragmentManager().findFragmentById(R.id.content_fragment_layout) instanceof DialGuideFragment);

        // the guide recognises the call log and hands over to its host, which shows the call list
        dialLog.findViewById(R.id.bt_dail_recoginize).performClick();
        DirectoryTestSupport.waitUntil("the call list", () -> dialLog.getFragmentManager()
                .findFragmentById(R.id.content_fragment_layout) instanceof DialListFragment);
        LogicBizFactory.init().createSharedPreferencesUtility(app).putString("auth_id", "");
        assertTrue(CommonUtil.getSharedPreferences(dialLog).getBoolean("isRecGuide", false));

        // numbers handed to the host are looked up
        dialLog.onTelsResolved(Arrays.asList("010-6555-0101"));
        DirectoryTestSupport.waitUntil("the number's shop",
                () -> ApplicationContext.getInstance().recognizeStore.get("01065550101") != null);
        assertEquals("京味烤鸭店", ApplicationContext.getInstance().recognizeStore.get("01065550101").getName());

        DialLogActivity again = Robolectric.buildActivity(DialLogActivity.class).setup().get();
        assertTrue(again.getFragmentManager().findFragmentById(R.id.content_fragment_layout) instanceof DialListFragment);
    }

    @Test
    public void aCallsDetailTakesTheGuidesPlaceUntilBack() {
        YellowPageServer.start();
        DialLogActivity dialLog = Robolectric.buildActivity(DialLogActivity.class).setup().get();
        ViewGroup content = (ViewGroup) dialLog.findViewById(R.id.content_fragment_layout);
        CallLogBean call = new CallLogBean();
        call.setNumber("13700000009");
        dialLog.onDialItemClick(0, call);
        shadowOf(dialLog.getMainLooper()).idle();
        assertEquals(1, content.getChildCount());

        assertTrue(dialLog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        shadowOf(dialLog.getMainLooper()).idle();
        assertEquals(1, content.getChildCount());
        assertTrue(dialLog.getFragmentManager().findFragmentById(R.id.content_fragment_layout) instanceof DialGuideFragment);
    }
}
