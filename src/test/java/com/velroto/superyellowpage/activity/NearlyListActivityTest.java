package com.velroto.superyellowpage.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.velroto.superyellowpage.ScreensTestSupport;
import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.modelbean.ShopItem;
import com.velroto.superyellowpage.utils.PermissionUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The nearby list ("yulorepage-list:...o=2") locates the phone and lists the shops around it. */
@RunWith(RobolectricTestRunner.class)
public class NearlyListActivityTest {

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Before
    public void startTheSdk() throws Exception {
        TestSdk.configure();
    }

    @Test
    public void listsTheShopsAroundTheLocation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PermissionUtils.REQUIRED_PERMISSIONS);
        Location beijing = new Location(LocationManager.GPS_PROVIDER);
        beijing.setLatitude(39.9042);
        beijing.setLongitude(116.4074);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, beijing);
        TestSdk.signIn("13800001234");

        Intent link = new Intent().putExtra("link", "yulorepage-list:cat_id=101&o=2").putExtra("title", "附近美食");
        NearlyListActivity activity = Robolectric.buildActivity(NearlyListActivity.class, link).setup().get();
        final ListView list = (ListView) activity.findViewById(VelrotoResourceMap.getViewId(activity, "velroto_superyellowpage_mListView"));
        ScreensTestSupport.waitUntil("the shops nearby", () -> indexOf(list.getAdapter(), "京味烤鸭店") >= 0);

        int position = indexOf(list.getAdapter(), "京味烤鸭店");
        list.performItemClick(null, position, position);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("京味烤鸭店", ((ShopItem) detail.getParcelableExtra("shopItem")).getName());
    }

    private static int indexOf(ListAdapter adapter, String name) {
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof ShopItem && name.equals(((ShopItem) item).getName())) {
                return i;
            }
        }
        return -1;
    }
}
