package com.velroto.supersms.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.velroto.smartsms.bean.ContentInfo;
import com.velroto.smartsms.bean.Order;
import com.velroto.smartsms.bean.SmsMenu;
import com.velroto.supersms.FakeSmsProvider;
import com.velroto.supersms.R;
import com.velroto.supersms.activity.adapter.NormalAdapter;
import com.velroto.supersms.activity.adapter.OrderAdapter;
import com.velroto.supersms.activity.adapter.OrderAdapterExpress;
import com.velroto.supersms.activity.adapter.holder.BaseHolder;
import com.velroto.supersms.activity.adapter.holder.OrderHolderExpress;
import com.velroto.supersms.activity.adapter.holder.OrderHolderTrain;
import com.velroto.supersms.b.SmsInfo;
import com.velroto.supersms.d.SmsUtils;
import com.velroto.supersms.utill.utillFactory;
import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

/** Job 5: the older screens on the new SDK open by their Intents. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmsListActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
        // as MyApplication starts the new SDK
        utillFactory.createUtillApi().init(app);
        shadowOf(Looper.getMainLooper()).idle();
        FakeSmsProvider.install();
        FakeSmsProvider.add("95588", "您尾号1234的账户支出100.00元【工商银行】", 1000L, 1, "1");
        FakeSmsProvider.add("13912345678", "晚上一起吃饭", 2000L, 1, "2");
    }

    @After
    public void tearDown() {
        ShadowPausedAsyncTask.overrideExecutor(null);
        TestSdk.reset();
    }

    static void waitFor(ListView list) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (list.getAdapter() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void listsTheNoticeRowAndOpensTheTabsScreensWithTheirSmsInfo() throws Exception {
        SmsListActivity activity = Robolectric.buildActivity(SmsListActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(VelrotoResourceMap.getViewId(app, "listview_smsinfos"));
        waitFor(list);

        assertEquals(2, list.getAdapter().getCount());
        View notice = list.getAdapter().getView(0, null, list);
        assertEquals("通知类", ((TextView) notice.findViewById(VelrotoResourceMap.getViewId(app, "iv_smsinfo_name"))).getText().toString());

        list.performItemClick(list, 1, 1);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        SmsInfo info = (SmsInfo) chat.getSerializableExtra("SmsInfo");
        assertEquals("13912345678", info.getPhoneNumber());
        assertEquals("2", info.getThreadId());

        list.performItemClick(list, 0, 0);
        assertEquals(NoticeSmsListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        List<SmsInfo> notices = SmsUtils.loadList(new File(activity.getFilesDir(), "smart.txt"));
        assertEquals("95588", notices.get(0).getPhoneNumber());
    }

    @Test
    public void anInboxWithoutNoticesListsItsConversations() throws Exception {
        FakeSmsProvider.install();
        FakeSmsProvider.add("13912345678", "晚上一起吃饭", 2000L, 1, "2");
        SmsListActivity activity = Robolectric.buildActivity(SmsListActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(VelrotoResourceMap.getViewId(app, "listview_smsinfos"));
        waitFor(list);

        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("晚上一起吃饭", ((TextView) row.findViewById(VelrotoResourceMap.getViewId(app, "iv_smsinfo_content"))).getText().toString());
    }

    @Test
    public void chatActivity2ShowsTheCardAndTheSendersMenusOfTheSmsItIsGiven() {
        Intent intent = new Intent(app, ChatActivity2.class).putExtra("tel", "12306")
                .putExtra("cont", "订单号E953080524，张先生您已购10月31日K273次07车06号中铺，北京北23:47开。【铁路客服】");
        ChatActivity2 activity = Robolectric.buildActivity(ChatActivity2.class, intent).setup().get();

        ListView list = (ListView) activity.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        View card = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, card.findViewById(VelrotoResourceMap.getViewId(app, "rl_format")).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_left).getVisibility());
        assertTrue(((TextView) activity.findViewById(R.id.tv_left)).getText().length() > 0);
    }

    @Test
    public void anOrderWithoutACategoryStillShowsItsCard() {
        List<com.velroto.yellowpage.entity.SmsInfo> rows = Arrays.asList(received("您的订单已确认", new Order(), 1));
        View row = new OrderAdapter(app, rows).getView(0, null, new ListView(app));
        assertEquals(View.VISIBLE, row.findViewById(VelrotoResourceMap.getViewId(app, "rl_format")).getVisibility());
        View card = new com.velroto.smartsms.view.adapter.OrderAdapter(app, rows).getView(0, null, new ListView(app));
        assertEquals(View.VISIBLE, card.findViewById(VelrotoResourceMap.getViewId(app, "rl_format")).getVisibility());
    }

    @Test
    public void anExpressOrderFillsItsCardAndHidesTheServicesOfTheMessageBoundBefore() {
        Order order = new Order();
        order.setTracking_number("SF1234567890");
        com.velroto.yellowpage.entity.SmsInfo express = received("您的快件SF1234567890已发出", order, 1);
        express.getContentInfo().setName("顺丰速运");
        express.setPhoneNumber("95338");
        View card = new OrderAdapterExpress(app, Arrays.asList(express)).getView(0, null, new ListView(app));
        assertEquals("顺丰速运", ((TextView) card.findViewById(R.id.shop_name)).getText().toString());
        assertEquals("95338", ((TextView) card.findViewById(R.id.shop_number)).getText().toString());
        assertEquals("您的快件SF1234567890已发出", ((TextView) card.findViewById(R.id.sms_body)).getText().toString());

        OrderHolderExpress holder = new OrderHolderExpress(app);
        holder.renderView(0, received("您的余额为12.50元", null, 2));
        holder.renderView(1, express);
        assertEquals(View.GONE, holder.getView().findViewById(VelrotoResourceMap.getViewId(app, "velroto_supersms_rl_services")).getVisibility());
    }

    @Test
    public void aRecycledRowWithSeveralServicesLaysThemOutInTwoColumns() {
        List<com.velroto.yellowpage.entity.SmsInfo> rows = Arrays.asList(received("查话费", null, 1), received("查流量", null, 2));
        NormalAdapter normal = new NormalAdapter(app, rows);
        ListView list = new ListView(app);
        assertEquals(2, columns(normal.getView(1, normal.getView(0, null, list), list), "velroto_supersms_gv_service"));
        com.velroto.smartsms.view.adapter.OrderAdapter cards = new com.velroto.smartsms.view.adapter.OrderAdapter(app, rows);
        assertEquals(2, columns(cards.getView(1, cards.getView(0, null, list), list), "text_tv_service"));
        for (BaseHolder<com.velroto.yellowpage.entity.SmsInfo> holder : Arrays.asList(new OrderHolderTrain(app), new OrderHolderExpress(app))) {
            holder.renderView(0, rows.get(0));
            holder.renderView(1, rows.get(1));
            assertEquals(2, columns(holder.getView(), "text_tv_service"));
        }
    }

    /** The columns the named grid of a row lays out at a phone's width. */
    private int columns(View row, String grid) {
        row.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
        return ((GridView) row.findViewById(VelrotoResourceMap.getViewId(app, grid))).getNumColumns();
    }

    /** A received message on the new SDK with the given order and as many dial menus. */
    private static com.velroto.yellowpage.entity.SmsInfo received(String body, Order order, int menus) {
        ContentInfo content = new ContentInfo();
        content.setOrder(order);
        List<SmsMenu> services = new ArrayList<SmsMenu>();
        for (int i = 0; i < menus; i++) {
            SmsMenu menu = new SmsMenu();
            menu.setTitle("拨号");
            menu.setAction("dial");
            menu.setData("95588");
            services.add(menu);
        }
        content.setService(services);
        com.velroto.yellowpage.entity.SmsInfo sms = new com.velroto.yellowpage.entity.SmsInfo();
        sms.setType("1");
        sms.setSmsbody(body);
        sms.setDate("10-31");
        sms.setContentInfo(content);
        return sms;
    }
}
