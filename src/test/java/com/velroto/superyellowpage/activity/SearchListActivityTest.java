package com.velroto.superyellowpage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SearchView;

import com.velroto.superyellowpage.ScreensTestSupport;
import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.cache.VelrotoDataManager;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.modelbean.ShopItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Search: suggestions while typing, results for the keyword, the keyword kept in the history, and a change of city. */
@RunWith(RobolectricTestRunner.class)
public class SearchListActivityTest {

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Before
    public void startTheSdk() throws Exception {
        TestSdk.configure();
    }

    @Test
    public void suggestsSearchesKeepsHistoryAndFollowsTheCity() throws Exception {
        TestSdk.signIn("13800001234");
        Intent intent = new Intent().putExtra("chioiceCity", "北京").putExtra("cityId", 1);
        final SearchListActivity activity = Robolectric.buildActivity(SearchListActivity.class, intent).setup().get();
        SearchView searchView = (SearchView) activity.findViewById(VelrotoResourceMap.getViewId(activity, "search_view"));
        final ListView suggestions = (ListView) activity.findViewById(
                VelrotoResourceMap.getViewId(activity, "velroto_superyellowpage_suggestionListView"));
        final ListView results = (ListView) activity.findViewById(
                VelrotoResourceMap.getViewId(activity, "velroto_superyellowpage_mListView"));

        searchView.setQuery("烤", false);
        ScreensTestSupport.waitUntil("suggestions from the server", () -> contains(suggestions.getAdapter(), "烤鸭"));

        searchView.setQuery("烤鸭", true);
        ScreensTestSupport.waitUntil("the results", () -> names(results.getAdapter()).contains("京味烤鸭店"));
        assertTrue(VelrotoDataManager.getInstance().searchHistory.containsKey("烤鸭"));

        // the city picker answers: the keyword is searched again there, where no shop matches it
        Intent picked = new Intent().putExtra("currentCityId", 2).putExtra("currentCityName", "上海");
        activity.onActivityResult(0, 1, picked);
        assertEquals(2, LogicBizFactory.init().createSharedPreferencesUtility(activity).getInt("currentCityId", 0));
        ScreensTestSupport.waitUntil("the results in the new city", () -> activity.findViewById(
                VelrotoResourceMap.getViewId(activity, "velroto_superyellowpage_search_no_results")).isShown());
        assertTrue(!names(results.getAdapter()).contains("京味烤鸭店"));
    }

    private static boolean contains(ListAdapter adapter, String text) {
        if (adapter == null) {
            return false;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            if (text.equals(adapter.getItem(i))) {
                return true;
            }
        }
        return false;
    }

    private static String names(ListAdapter adapter) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof ShopItem) {
                names.append(((ShopItem) item).getName()).append(',');
            }
        }
        return names.toString();
    }
}
