package com.velroto.superyellowpage.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.velroto.superyellowpage.ScreensTestSupport;
import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older suggestion screen: typing asks the server for suggestions, a tap searches the suggestion. */
@RunWith(RobolectricTestRunner.class)
public class SuggestionActivityTest {

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Before
    public void startTheSdk() throws Exception {
        TestSdk.configure();
    }

    @Test
    public void suggestsAndSearchesTheSuggestion() throws Exception {
        SuggestionActivity activity = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
        ((EditText) activity.findViewById(VelrotoResourceMap.getViewId(activity, "velroto_superyellowpage_et_search"))).setText("烤");
        final ListView suggestions = (ListView) activity.findViewById(
                VelrotoResourceMap.getViewId(activity, "velroto_superyellowpage_suggestionListView"));
        ScreensTestSupport.waitUntil("the suggestions", () -> indexOf(suggestions.getAdapter(), "烤鸭") >= 0);
        int position = indexOf(suggestions.getAdapter(), "烤鸭");
        suggestions.performItemClick(null, position, position);
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchListActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("烤鸭", search.getStringExtra("keywords"));
    }

    private static int indexOf(ListAdapter adapter, String text) {
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (text.equals(adapter.getItem(i))) {
                return i;
            }
        }
        return -1;
    }
}
