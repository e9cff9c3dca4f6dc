package com.velroto.yellowpage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.YellowPageServer;
import com.velroto.superyellowpage.TestSdk;

/** All numbers of a shop, opened from its page, from its details on the server; a number is called after asking. */
@RunWith(RobolectricTestRunner.class)
public class MoreTelsActivityTest {

    @BeforeClass
    public static void startServer() {
        YellowPageServer.start();
    }

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Test
    public void listsTheShopsNumbersAndCallsOne() throws Exception {
        DirectoryTestSupport.device(true);
        // a company of three numbers: its page opens them all
        final ShopDetailActivity shop = Robolectric.buildActivity(ShopDetailActivity.class,
                new Intent().putExtra("shopId", "10007")).setup().get();
        DirectoryTestSupport.waitUntil("the company", () -> ShopDetailActivityTest.page(shop) != null);
        ShopDetailActivityTest.page(shop).getView().findViewById(R.id.cd_rl_moretels).performClick();
        MoreTelsActivity activity = Robolectric.buildActivity(MoreTelsActivity.class,
                shadowOf(shop).getNextStartedActivity()).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.moreTelsList);
        DirectoryTestSupport.waitUntil("the numbers", () -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());

        // the popup is shown over the tapped row's window
        list.performItemClick(list, 2, 2);
        activity.telPopup.getContentView().findViewById(R.id.contact_service_call).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01065550303", dial.getDataString());
    }
}
