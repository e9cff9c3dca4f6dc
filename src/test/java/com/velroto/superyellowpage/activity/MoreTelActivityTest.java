package com.velroto.superyellowpage.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.modelbean.ShopItem;
import com.velroto.superyellowpage.modelbean.TelephoneNum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** All numbers of a shop: a tap dials, a long press offers copying the number. */
@RunWith(RobolectricTestRunner.class)
public class MoreTelActivityTest {

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Before
    public void startTheSdk() throws Exception {
        TestSdk.configure();
    }

    @Test
    public void dialsAndCopiesTheShopsNumbers() {
        ShopItem shop = new ShopItem();
        shop.setName("京味烤鸭店");
        TelephoneNum first = new TelephoneNum();
        first.setTelNum("01065550101");
        TelephoneNum second = new TelephoneNum();
        second.setTelNum("01065550102");
        shop.setTels(new TelephoneNum[] {first, second});
        MoreTelActivity activity = Robolectric.buildActivity(MoreTelActivity.class,
                new Intent().putExtra("shopItem", shop)).setup().get();
        ListView list = (ListView) activity.findViewById(VelrotoResourceMap.getViewId(activity, "velroto_superyellowpage_mListView"));
        assertEquals(2, list.getAdapter().getCount());

        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:01065550102", dial.getData().toString());

        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(0, null, list), 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("01065550101", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
