package com.velroto.supersms.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.velroto.supersms.FakeSmsProvider;
import com.velroto.superyellowpage.AuthenticationApi;
import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.utils.AppConfig;
import com.velroto.superyellowpage.utils.PermissionUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 1: the SMS tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmsContainerFragmentTest {

    @After
    public void tearDown() {
        // the yellow-pages SDK keeps the binding and its first application for the whole process
        TestSdk.reset();
    }

    @Test
    public void showsTheGuideUntilPermissionsAndBindingPassThenTheConversations() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the keys of the server stand-in, which signs the account binding with them
        TestSdk.configure();
        FakeSmsProvider.install();
        FakeSmsProvider.add("95588", "您尾号1234的账户支出100.00元【工商银行】", 1000L, 1, "1");
        FakeSmsProvider.add("10086", "您的余额为12.50元【中国移动】", 3000L, 1, "3");
        FakeSmsProvider.add("13912345678", "晚上一起吃饭", 2000L, 1, "2");

        // as the pager shows it: added, made the visible page, then committed
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SmsContainerFragment tab = new SmsContainerFragment();
        tab.setUserVisibleHint(false);
        FragmentTransaction adding = host.getFragmentManager().beginTransaction().add(android.R.id.content, tab);
        tab.setUserVisibleHint(true);
        adding.commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        int dial = VelrotoResourceMap.getViewId(app, "fl_dial");
        assertTrue(host.getFragmentManager().findFragmentById(dial) instanceof SmsStartUpFragment);

        shadowOf(app).grantPermissions(PermissionUtils.REQUIRED_PERMISSIONS);
        shadowOf(app).grantPermissions(PermissionUtils.PERMISSIONS);
        AuthenticationApi auth = VelrotoApiFactory.createAuthenticationApi(app);
        auth.registerAccount(AppConfig.cityCode, "13800001234", 1);
        auth.authenticateAccount(AppConfig.cityCode, "13800001234", "13800001234", "001234");

        // the tab is chosen again
        tab.setUserVisibleHint(true);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = host.getFragmentManager().findFragmentById(dial);
        assertTrue(shown instanceof SmsListFragment);

        ListView list = (ListView) shown.getView().findViewById(VelrotoResourceMap.getViewId(app, "listview_smsinfos"));
        long end = System.currentTimeMillis() + 30000;
        while (list.getAdapter() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, list.getAdapter().getCount());
        TextView notice = (TextView) list.getAdapter().getView(0, null, list).findViewById(VelrotoResourceMap.getViewId(app, "iv_smsinfo_name"));
        assertEquals("通知类", notice.getText().toString());
        TextView normal = (TextView) list.getAdapter().getView(1, null, list).findViewById(VelrotoResourceMap.getViewId(app, "iv_smsinfo_content"));
        assertEquals("晚上一起吃饭", normal.getText().toString());
    }
}
