package com.velroto.supersms.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velroto.analytics.AnalyticsPolicy;
import com.velroto.analytics.cfg.AnalyticsConfig;
import com.velroto.sdk.smartsms.api.impl.SmartSMSApiImpl;
import com.velroto.supersms.FakeSmsProvider;
import com.velroto.supersms.b.SmsInfo;
import com.velroto.supersms.d.SmsUtils;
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

import java.io.File;
import java.util.concurrent.Callable;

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
        auth.registerAccount(AppConfig.apiKey, "13800001234", 1);
        auth.authenticateAccount(AppConfig.apiKey, "13800001234", "13800001234", "001234");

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

    @Test
    public void anInboxWithoutNoticesListsItsConversations() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestSdk.configure();
        FakeSmsProvider.install();
        FakeSmsProvider.add("13912345678", "晚上一起吃饭", 2000L, 1, "2");
        Activity host = openTabSignedIn(app);
        final ListView list = (ListView) host.getFragmentManager().findFragmentById(id(app, "fl_dial")).getView()
                .findViewById(id(app, "listview_smsinfos"));
        ChatActivityTest.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("晚上一起吃饭", text(list.getAdapter().getView(0, null, list), "iv_smsinfo_content"));
    }

    @Test
    public void aTrainAndABankNoticeOpenInTheChatWithTheirOrderCards() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        TestSdk.configure();
        // the usage log, as MyApplication starts it (the notice row reports its tap)
        AnalyticsPolicy.getInstance().init(new AnalyticsConfig.Builder(app)
                .apiKey("YOUR_ANALYTICS_API_KEY").secret("YOUR_ANALYTICS_SECRET").create());
        // the tab's first opening: its first sender lookup unpacks the SDK's data and answers null
        new SmartSMSApiImpl(app).querySmsInfo("12306");
        FakeSmsProvider.install();
        FakeSmsProvider.add("12306", "订单号E731245,李女士您已购6月18日D2231次11车7号,杭州东08:35开。【铁路客服】", 2000L, 1, "1");
        FakeSmsProvider.add("95588", "您尾号6629的账户支出(消费)388.20元,余额9,611.80元【工商银行】", 1000L, 1, "2");
        Activity host = openTabSignedIn(app);
        final ListView list = (ListView) host.getFragmentManager().findFragmentById(id(app, "fl_dial")).getView()
                .findViewById(id(app, "listview_smsinfos"));
        // the tab saves its notices, with the sender types it looked up, for the notice list
        final File saved = new File(app.getFilesDir(), "smart.txt");
        ChatActivityTest.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && saved.length() > 0 && SmsUtils.loadList(saved) != null;
            }
        });
        list.performItemClick(list, 0, 0);
        NoticeSmsListActivity notices = Robolectric.buildActivity(NoticeSmsListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        final ListView noticeList = (ListView) notices.findViewById(id(app, "ListView_NoticeSms"));
        ChatActivityTest.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return noticeList.getAdapter() != null && noticeList.getAdapter().getCount() == 2;
            }
        });

        // the train notice (newest first): the ticket card with the figures of its own text
        View train = openCard(notices, noticeList, 0);
        assertEquals("订单号:E731245", text(train, "sms_order_num"));
        assertEquals("D2231", text(train, "sms_order_train_num"));
        assertEquals("杭州东", text(train, "sms_order_train_start_place"));
        assertEquals("08:35", text(train, "start_train_time"));
        ListView seats = (ListView) train.findViewById(id(app, "passenger_num_name"));
        assertEquals("11车7号", seats.getAdapter().getItem(0));

        // the bank notice: the order card instead of the plain bubble, its text with amount and balance
        View bank = openCard(notices, noticeList, 1);
        assertEquals(View.VISIBLE, bank.findViewById(id(app, "rl_format")).getVisibility());
        assertEquals(View.GONE, bank.findViewById(id(app, "rl_content")).getVisibility());
        assertTrue(text(bank, "tv_xl").contains("388.20元,余额9,611.80元"));
    }

    /** Taps a notice and returns the first row of the chat it opens, once its card data is in. */
    private static View openCard(NoticeSmsListActivity notices, ListView noticeList, int row) throws Exception {
        noticeList.performItemClick(noticeList, row, 0);
        Intent open = shadowOf(notices).getNextStartedActivity();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        final ListView thread = (ListView) chat.findViewById(id(chat, "listview"));
        ChatActivityTest.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return thread.getAdapter() != null && thread.getAdapter().getCount() > 0
                        && ((SmsInfo) thread.getAdapter().getItem(0)).getContentInfo() != null;
            }
        });
        return thread.getAdapter().getView(0, null, thread);
    }

    /** Signs in with every permission granted, then opens the tab as the visible page. */
    private static Activity openTabSignedIn(Application app) throws Exception {
        shadowOf(app).grantPermissions(PermissionUtils.REQUIRED_PERMISSIONS);
        shadowOf(app).grantPermissions(PermissionUtils.PERMISSIONS);
        AuthenticationApi auth = VelrotoApiFactory.createAuthenticationApi(app);
        auth.registerAccount(AppConfig.apiKey, "13800001234", 1);
        auth.authenticateAccount(AppConfig.apiKey, "13800001234", "13800001234", "001234");

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SmsContainerFragment tab = new SmsContainerFragment();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.setUserVisibleHint(true);
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    private static int id(Context context, String name) {
        return VelrotoResourceMap.getViewId(context, name);
    }

    private static String text(View row, String name) {
        return ((TextView) row.findViewById(id(row.getContext(), name))).getText().toString();
    }
}
