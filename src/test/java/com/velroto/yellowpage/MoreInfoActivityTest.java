package com.velroto.yellowpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.YellowPageServer;
import com.velroto.superyellowpage.TestSdk;

/** A company's page opens the full text of its intro and its registration details. Text is measured as on a device (native graphics). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoreInfoActivityTest {

    @BeforeClass
    public static void startServer() {
        YellowPageServer.start();
    }

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    /** The page of the sample company, from the server. */
    private static View companyPage(ShopDetailActivity[] shop) throws Exception {
        DirectoryTestSupport.device(true);
        final ShopDetailActivity activity = Robolectric.buildActivity(ShopDetailActivity.class,
                new Intent().putExtra("shopId", "10007")).setup().get();
        DirectoryTestSupport.waitUntil("the company", () -> ShopDetailActivityTest.page(activity) != null);
        shadowOf(Looper.getMainLooper()).idle();
        shop[0] = activity;
        return ShopDetailActivityTest.page(activity).getView();
    }

    @Test
    public void showsTheIntroAndGoesBack() throws Exception {
        ShopDetailActivity[] shop = new ShopDetailActivity[1];
        // the intro is cut at three lines: its row opens it in full
        companyPage(shop).findViewById(R.id.cd_moreinfo_layout).performClick();
        MoreInfoActivity info = Robolectric.buildActivity(MoreInfoActivity.class, shadowOf(shop[0]).getNextStartedActivity()).setup().get();
        assertTrue(((TextView) info.findViewById(R.id.more_info_text)).getText().toString().startsWith("京华酒店餐饮集团创办于1998年"));
        info.findViewById(R.id.back_button).performClick();
        assertTrue(info.isFinishing());
    }

    @Test
    public void showsTheRegistrationDetails() throws Exception {
        ShopDetailActivity[] shop = new ShopDetailActivity[1];
        companyPage(shop).findViewById(R.id.cd_rl_reportinfo).performClick();
        RegistInfoActivity regist = Robolectric.buildActivity(RegistInfoActivity.class, shadowOf(shop[0]).getNextStartedActivity()).setup().get();
        assertEquals("京华酒店餐饮集团有限公司", ((TextView) regist.findViewById(R.id.info_shopname)).getText().toString());
        assertEquals("500万元", ((TextView) regist.findViewById(R.id.info_capital)).getText().toString());
        regist.findViewById(R.id.return_info_button).performClick();
        assertTrue(regist.isFinishing());
    }
}
