package com.velroto.superyellowpage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.velroto.superyellowpage.ScreensTestSupport;
import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.modelbean.ShopItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** "Top 100 common numbers", for a signed-in user: the carriers and the server's common shops, each opening its page. */
@RunWith(RobolectricTestRunner.class)
public class Top100ActivityTest {

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Before
    public void startTheSdk() throws Exception {
        TestSdk.configure();
    }

    @Test
    public void listsCommonNumbersAndOpensThem() throws Exception {
        TestSdk.signIn("13800001234");
        Top100Activity activity = Robolectric.buildActivity(Top100Activity.class,
                new Intent().putExtra("isauthed", true)).setup().get();
        ViewGroup sticky = (ViewGroup) activity.findViewById(
                VelrotoResourceMap.getViewId(activity, "superyellowpage_listview_recommend_favorites"));
        final ListView list = (ListView) sticky.getChildAt(0);
        ScreensTestSupport.waitUntil("the common numbers", () -> shops(list.getAdapter()) > 3);

        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), detail.getComponent().getClassName());
        activity.findViewById(VelrotoResourceMap.getViewId(activity, "velroto_superyellowpage_recommendfavorites_search_view")).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertTrue(search.getComponent().getClassName().equals(SearchListActivity.class.getName()));
    }

    private static int shops(ListAdapter adapter) {
        int count = 0;
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof ShopItem) {
                count++;
            }
        }
        return count;
    }
}
