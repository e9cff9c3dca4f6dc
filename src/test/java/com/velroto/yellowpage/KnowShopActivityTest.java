package com.velroto.yellowpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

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

/** Reporting a shop: a new one, or corrections of the shop being shown, posted to the server. */
@RunWith(RobolectricTestRunner.class)
public class KnowShopActivityTest {

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Test
    public void postsANewShopAndACorrection() throws Exception {
        YellowPageServer.start();
        DirectoryTestSupport.device(true);
        KnowShopActivity report = Robolectric.buildActivity(KnowShopActivity.class).setup().get();
        report.findViewById(R.id.submitButton).performClick();
        assertEquals("请填写商户名称和电话", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.nameEdit)).setText("街角面馆");
        ((EditText) report.findViewById(R.id.telNumEdit)).setText("01066668888");
        report.findViewById(R.id.addTelButton).performClick();
        report.findViewById(R.id.submitButton).performClick();
        DirectoryTestSupport.waitUntil("the new shop answer", report::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("提交成功"));

        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        Shop shop = new Shop();
        shop.setName("京味烤鸭店(前门店)");
        Telephone tel = new Telephone();
        tel.setTel_des("订座");
        tel.setTel_num("01065550101");
        shop.setTel(new Telephone[] { tel });
        app.shop = shop;
        app.shopId = "10003";
        KnowShopActivity edit = Robolectric.buildActivity(KnowShopActivity.class,
                new android.content.Intent(app, KnowShopActivity.class).putExtra("hasData", true)).setup().get();
        assertEquals("京味烤鸭店", ((EditText) edit.findViewById(R.id.nameEdit)).getText().toString());
        assertEquals("前门店", ((EditText) edit.findViewById(R.id.branchEdit)).getText().toString());
        ((EditText) edit.findViewById(R.id.telDesEdit)).setText("外卖");
        edit.findViewById(R.id.submitButton).performClick();
        DirectoryTestSupport.waitUntil("the correction answer", edit::isFinishing);
        assertTrue(edit.telAlterChanged);
    }

    @Test
    public void editsAShopWithoutNumbers() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        Shop shop = new Shop();
        shop.setName("京味烤鸭店(前门店)");
        app.shop = shop;
        KnowShopActivity edit = Robolectric.buildActivity(KnowShopActivity.class,
                new android.content.Intent(app, KnowShopActivity.class).putExtra("hasData", true)).setup().get();
        assertEquals("前门店", ((EditText) edit.findViewById(R.id.branchEdit)).getText().toString());
    }
}
