package com.velroto.yellowpage.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.lib.view.MyGridView;
import com.velroto.yellowpage.DirectoryTestSupport;
import com.velroto.yellowpage.R;
import com.velroto.yellowpage.app.ApplicationContext;
import com.velroto.yellowpage.app.MyApplication;
import com.velroto.yellowpage.entity.Sign;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import server.YellowPageServer;

/**
 * The older caller-ID overlay: a ringing shop number is looked up and shown; an unknown number
 * gets the window to tag it once the call is over, and the tag is kept and reported.
 */
@RunWith(RobolectricTestRunner.class)
public class TelCheckServiceTest {

    private static Intent call(String number, int state) {
        return new Intent(RuntimeEnvironment.getApplication(), TelCheckService.class).putExtra("isReceive", true)
                .putExtra("incomingNumber", number).putExtra("callstate", state);
    }

    private static View window(final int id) throws Exception {
        final ShadowWindowManagerImpl wm = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
        DirectoryTestSupport.waitUntil("the window", () -> {
            List<View> views = wm.getViews();
            return views.size() == 1 && views.get(0).findViewById(id) != null;
        });
        return wm.getViews().get(0);
    }

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Test
    public void showsTheShopAndTagsAnUnknownNumber() throws Exception {
        YellowPageServer.start();
        DirectoryTestSupport.device(true);
        ServiceController<TelCheckService> controller = Robolectric.buildService(TelCheckService.class).create();
        TelCheckService service = controller.get();

        service.onStartCommand(call("01065550101", 3), 0, 1);
        DirectoryTestSupport.waitUntil("the shop", () -> "京味烤鸭店".equals(((TextView) window(R.id.tv_shop_name)
                .findViewById(R.id.tv_shop_name)).getText().toString()));
        assertEquals("京味烤鸭店", ApplicationContext.getInstance().recognizeStore.get("01065550101").getName());

        service.onStartCommand(call("13700000005", 3), 0, 2);
        DirectoryTestSupport.waitUntil("the unknown number", () -> service.unrecognized);
        service.onStartCommand(call("13700000005", 1), 0, 3);
        final MyGridView tags = (MyGridView) window(R.id.lv_sign).findViewById(R.id.lv_sign);
        DirectoryTestSupport.waitUntil("the tags", () -> tags.getAdapter() != null && tags.getAdapter().getCount() > 1);
        String tag = ((Sign) tags.getAdapter().getItem(0)).getName();
        tags.performItemClick(null, 0, 0);
        assertEquals(tag, ((MyApplication) service.getApplication()).signStore.getSign("13700000005").getName());
        DirectoryTestSupport.waitUntil("the reported tag",
                () -> ApplicationContext.getInstance().incomingStore.queryAll().stream()
                        .anyMatch(i -> "13700000005".equals(i.getTelnum()) && tag.equals(i.getFlag_type())));
        assertTrue(service.popupView == null);
        controller.destroy();
    }
}
