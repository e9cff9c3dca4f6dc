package com.velroto.superyellowpage.modelbean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.velroto.smartsms.Identify.offline.ActionMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ShopItemTest {

    @Test
    public void shopItemSurvivesAParcelRoundTrip() {
        ShopItem item = new ShopItem();
        item.setId("42");
        item.setName("中国移动");
        TelephoneNum tel = new TelephoneNum();
        tel.setTelNum("10086");
        tel.setTelDesc("客服");
        item.setTels(new TelephoneNum[]{tel});
        item.setCatIds(new String[]{"3", "7"});
        item.setLat(39.9);
        item.setLng(116.4);
        item.setScore(4.5f);
        item.setDist(120);
        item.setHightLight(true);
        ActionMenu menu = new ActionMenu();
        menu.setAction("android.intent.action.VIEW");
        item.setActionMenu(menu);
        CustomMenu custom = new CustomMenu();
        custom.setTitle("充值");
        item.setCustoms(new CustomMenu[]{custom});

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(item, 0);
        parcel.setDataPosition(0);
        ShopItem copy = parcel.readParcelable(ShopItem.class.getClassLoader());
        parcel.recycle();

        assertEquals("42", copy.getId());
        assertEquals("中国移动", copy.getName());
        assertEquals("10086", copy.getTels()[0].getTelNum());
        assertEquals("客服", copy.getTels()[0].getTelDesc());
        assertArrayEquals(new String[]{"3", "7"}, copy.getCatIds());
        assertEquals(39.9, copy.getLat(), 0);
        assertEquals(116.4, copy.getLng(), 0);
        assertEquals(4.5f, copy.getScore(), 0);
        assertEquals(120, copy.getDist());
        assertEquals(true, copy.isHightLight());
        assertEquals(menu, copy.getActionMenu());
    }
}
