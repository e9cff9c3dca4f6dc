package com.velroto.yellowpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.CallLog;
import android.widget.ListView;

import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.modelbean.DailListCalllogBean;
import com.velroto.yellowpage.app.ApplicationContext;
import com.velroto.yellowpage.entity.Incoming;
import com.velroto.yellowpage.entity.Sign;
import com.velroto.superyellowpage.lib.view.MyGridView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.YellowPageServer;

/**
 * Unknown numbers of the call log (no contact, no shop, no tag yet) are listed; one is tagged,
 * the tag kept and reported, and the server's count shown.
 */
@RunWith(RobolectricTestRunner.class)
public class StrangeNumberActivityTest {

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Test
    public void tagsAnUnknownNumberAndReportsIt() throws Exception {
        YellowPageServer.start();
        DirectoryTestSupport.device(true);
        Robolectric.setupContentProvider(FakeCallLogProvider.class, CallLog.AUTHORITY);
        FakeCallLogProvider.CALLS.clear();
        FakeCallLogProvider.call("13700000001", CallLog.Calls.INCOMING_TYPE, 3000);
        FakeCallLogProvider.call("13700000002", CallLog.Calls.MISSED_TYPE, 2000);
        FakeCallLogProvider.call("01065550101", CallLog.Calls.OUTGOING_TYPE, 1000);
        ApplicationContext context = ApplicationContext.getInstance();
        context.markStore.sign("13700000002", "快递物流", "");
        Incoming shop = new Incoming();
        shop.setTelnum("01065550101");
        shop.setName("京味烤鸭店");
        context.recognizeStore.save(shop);

        final StrangeNumberActivity strange = Robolectric.buildActivity(StrangeNumberActivity.class).setup().get();
        final ListView list = (ListView) strange.findViewById(R.id.lv_strange);
        DirectoryTestSupport.waitUntil("the unknown numbers", () -> strange.initialized && list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        DailListCalllogBean bean = (DailListCalllogBean) list.getAdapter().getItem(0);
        assertEquals("13700000001", bean.getNumber());

        list.performItemClick(null, 0, 0);
        MyGridView tags = (MyGridView) strange.popupWindow.getContentView().findViewById(R.id.lv_sign);
        String tag = ((Sign) tags.getAdapter().getItem(0)).getName();
        tags.performItemClick(null, 0, 0);
        assertTrue(bean.isMarked());
        assertEquals(tag, context.markStore.getMarkedNumbers().get("13700000001"));
        DirectoryTestSupport.waitUntil("the server's count", () -> bean.getFlag_num() == 1);
        assertEquals(tag, bean.getFlag_type());
        assertEquals("13700000001", context.incomingStore.queryAll().get(0).getTelnum());
    }
}
