package com.velroto.supersms.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velroto.sdk.smartsms.api.impl.SmartSMSApiImpl;
import com.velroto.sdk.smartsms.bean.ContentInfo;
import com.velroto.sdk.smartsms.bean.Menu;
import com.velroto.supersms.FakeSmsProvider;
import com.velroto.supersms.activity.chat.ChatAdapter;
import com.velroto.supersms.activity.chat.ChatMessageAdapter;
import com.velroto.supersms.activity.holder.TrainOrderHolder;
import com.velroto.supersms.b.SmsInfo;
import com.velroto.supersms.d.SmsUtils;
import com.velroto.supersms.inbox.SmsLoader;
import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.modelbean.Tag;
import com.velroto.superyellowpage.utils.PermissionUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** Job 2: the notice list and one thread with its cards, menus and number popup with its tag icons. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // the yellow-pages SDK as the Application sets it up, with the server stand-in's keys
        TestSdk.configure();
        shadowOf(app).grantPermissions(PermissionUtils.REQUIRED_PERMISSIONS);
        FakeSmsProvider.install();
    }

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    static void waitUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!done.call() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private int id(String name) {
        return VelrotoResourceMap.getViewId(app, name);
    }

    private String name(ListView list, int row) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id("iv_smsinfo_name"))).getText().toString();
    }

    @Test
    public void theNoticesAreNamedAndOneOpensItsThreadWithCardsAndTheSendersMenus() throws Exception {
        FakeSmsProvider.add("10086", "您的余额为12.50元【中国移动】", 1000L, 1, "7");
        FakeSmsProvider.add("10086", "您本月已用流量1.2GB【中国移动】", 2000L, 1, "7");
        FakeSmsProvider.add("95501", "您的账户余额变动", 500L, 1, "8");
        // the notice list as the SMS tab saves it
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<SmsInfo> notices = new SmsLoader(host, Uri.parse("content://sms/")).queryMessages("");
        SmsUtils.saveList(notices, new File(app.getFilesDir(), "smart.txt"));
        // the tab looks each sender up as it lists them; the first lookup unpacks the SDK's data
        for (SmsInfo sms : notices) {
            new SmartSMSApiImpl(app).querySmsInfo(sms.getPhoneNumber());
        }

        NoticeSmsListActivity noticeList = Robolectric.buildActivity(NoticeSmsListActivity.class).setup().get();
        final ListView notice = (ListView) noticeList.findViewById(id("ListView_NoticeSms"));
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return notice.getAdapter() != null && "华信银行客服中心".equals(name(notice, 1));
            }
        });
        assertEquals(2, notice.getAdapter().getCount());
        assertEquals("华信银行客服中心", name(notice, 1));
        notice.performItemClick(notice, 0, 0);
        Intent open = shadowOf(noticeList).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        final ListView thread = (ListView) chat.findViewById(id("listview"));
        final TextView left = (TextView) chat.findViewById(id("tv_left"));
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return thread.getAdapter() != null && left.getText().length() > 0
                        && ((SmsInfo) thread.getAdapter().getItem(0)).getContentInfo() != null;
            }
        });
        assertEquals(2, thread.getAdapter().getCount());
        assertEquals("查话费", left.getText().toString());
        assertEquals(View.VISIBLE, chat.findViewById(id("rl_left")).getVisibility());
        // the message's card: the services its content offers
        View row = thread.getAdapter().getView(0, null, thread);
        assertEquals(View.VISIBLE, row.findViewById(id("velroto_supersms_rl_services")).getVisibility());
        GridView services = (GridView) row.findViewById(id("velroto_supersms_gv_service"));
        View service = services.getAdapter().getView(0, null, services);
        assertEquals("充值", ((TextView) service.findViewById(id("tv_name"))).getText().toString());
    }

    @Test
    public void theCallBarOfAPersonalThreadOpensTheNumberPopup() throws Exception {
        FakeSmsProvider.add("13912345678", "晚上一起吃饭", 1000L, 1, "2");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SmsInfo personal = new SmsLoader(host, Uri.parse("content://sms/")).queryMessages("").get(0);
        // how the SMS list marks a personal thread
        personal.setTypeCategory(129);
        Intent intent = new Intent(app, ChatActivity.class).putExtra("SmsInfo", personal).putExtra("SmsNormal", true);

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        final ListView thread = (ListView) chat.findViewById(id("listview"));
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return thread.getAdapter() != null;
            }
        });
        chat.findViewById(id("topcallbar")).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ListView actions = (ListView) popup.getContentView();
        assertEquals(4, actions.getAdapter().getCount());
        actions.performItemClick(actions, 0, 0);
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13912345678", dial.getDataString());

        // 标记: the tag grid shows each tag's icon
        chat.findViewById(id("topcallbar")).performClick();
        actions = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        actions.performItemClick(actions, 1, 1);
        final GridView signs = (GridView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(id("lv_sign"));
        waitUntil(() -> signs.getAdapter().getCount() > 0);
        ImageView icon = (ImageView) signs.getAdapter().getView(0, null, signs).findViewById(id("iv_addsign"));
        assertEquals(app.getResources().getIdentifier("micon_" + ((Tag) signs.getAdapter().getItem(0)).getId(), "drawable",
                app.getPackageName()), shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aCopyMenuWhoseDataIsNotInTheBodyLeavesTheMessageTextAsItIs() {
        SmsInfo sms = smsWithMenu("1", "您的余额为12.50元", "copy", "1234");
        View row = new ChatMessageAdapter(app, Arrays.asList(sms)).getView(0, null, new ListView(app));
        assertEquals("您的余额为12.50元", ((TextView) row.findViewById(id("tv_chatcontent"))).getText().toString());
    }

    @Test
    public void aSentMessageShowsNoServicesAndKeepsThem() {
        SmsInfo sms = smsWithMenu("2", "查话费", "dial", "10086");
        View row = new ChatAdapter(app, Arrays.asList(sms)).getView(0, null, new ListView(app));
        assertEquals(View.GONE, row.findViewById(id("velroto_supersms_rl_services")).getVisibility());
        assertEquals(1, sms.getContentInfo().getService().size());
    }

    @Test
    public void aRecycledRowWithSeveralServicesLaysThemOutInTwoColumns() {
        SmsInfo several = smsWithMenu("1", "查流量", "dial", "10086");
        several.getContentInfo().getService().addAll(smsWithMenu("1", "", "dial", "10010").getContentInfo().getService());
        for (Menu menu : several.getContentInfo().getService()) {
            menu.setTitle("拨号");
        }
        ChatAdapter adapter = new ChatAdapter(app, Arrays.asList(smsWithMenu("1", "查话费", "dial", "10086"), several));
        ListView list = new ListView(app);
        View row = adapter.getView(1, adapter.getView(0, null, list), list);
        row.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
        assertEquals(2, ((GridView) row.findViewById(id("velroto_supersms_gv_service"))).getNumColumns());
        TrainOrderHolder holder = new TrainOrderHolder(app);
        holder.renderView(0, adapter.getItem(0));
        holder.renderView(1, several);
        holder.getView().measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
        assertEquals(2, ((GridView) holder.getView().findViewById(id("text_tv_service"))).getNumColumns());
    }

    /** A message of the given type and body whose content offers one menu. */
    private static SmsInfo smsWithMenu(String type, String body, String action, String data) {
        Menu menu = new Menu();
        menu.setAction(action);
        menu.setData(data);
        ContentInfo content = new ContentInfo();
        content.setService(new ArrayList<Menu>(Arrays.asList(menu)));
        SmsInfo sms = new SmsInfo();
        sms.setType(type);
        sms.setSmsBody(body);
        sms.setContentInfo(content);
        return sms;
    }
}
