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

/** All numbers of a shop, from its details on the server; a number is called after asking. */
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
        MoreTelsActivity activity = Robolectric.buildActivity(MoreTelsActivity.class,
                new Intent().putExtra("shopId", "10001")).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.moreTelsList);
        DirectoryTestSupport.waitUntil("the numbers", () -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());

        // the popup is shown over the tapped row's window
        list.performItemClick(list, 1, 1);
        activity.telPopup.getContentView().findViewById(R.id.contact_service_call).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4006095501", dial.getDataString());
    }
}
