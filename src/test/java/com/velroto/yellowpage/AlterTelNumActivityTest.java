package com.velroto.yellowpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.LinearLayout;

import com.velroto.superyellowpage.TestSdk;
import com.velroto.yellowpage.app.MyApplication;
import com.velroto.yellowpage.entity.Shop;
import com.velroto.yellowpage.entity.Telephone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.YellowPageServer;

/** A shop's numbers are edited: the changed, added and removed ones are posted to the server. */
@RunWith(RobolectricTestRunner.class)
public class AlterTelNumActivityTest {

    private static Telephone tel(String des, String num) {
        Telephone tel = new Telephone();
        tel.setTel_des(des);
        tel.setTel_num(num);
        return tel;
    }

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Test
    public void postsTheChangedNumbers() throws Exception {
        YellowPageServer.start();
        DirectoryTestSupport.device(true);
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        Shop shop = new Shop();
        shop.setTel(new Telephone[] { tel("订座", "01065550101"), tel("外卖", "01065550102") });
        app.shop = shop;
        app.shopId = "10003";
        AlterTelNumActivity alter = Robolectric.buildActivity(AlterTelNumActivity.class).setup().get();
        LinearLayout tags = (LinearLayout) alter.findViewById(R.id.ll_tel_tag_container);
        assertEquals(1, tags.getChildCount());
        tags.getChildAt(0).findViewById(R.id.btn_remove_tel).performClick();
        alter.findViewById(R.id.btn_add_tel).performClick();
        ((EditText) tags.getChildAt(0).findViewById(R.id.tel_number)).setText("01065550103");
        ((EditText) alter.findViewById(R.id.et_tel_des)).setText("前台");
        alter.findViewById(R.id.btn_submit).performClick();
        DirectoryTestSupport.waitUntil("the correction answer", alter::isFinishing);
        assertTrue(alter.telAltered && alter.telAdded && alter.telDeleted);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("提交成功"));
    }

    @Test
    public void opensForAShopWithoutNumbers() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.shop = new Shop();
        AlterTelNumActivity alter = Robolectric.buildActivity(AlterTelNumActivity.class).setup().get();
        assertEquals(0, ((LinearLayout) alter.findViewById(R.id.ll_tel_tag_container)).getChildCount());
    }
}
