package com.velroto.superyellowpage.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.GridView;
import android.widget.TextView;

import com.velroto.superyellowpage.ScreensTestSupport;
import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.activity.HomeActivity;
import com.velroto.superyellowpage.activity.SearchListActivity;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Tab 0, the yellow-pages home: categories from the server, the city from the location, the search bar, the business centre. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Before
    public void startTheSdk() throws Exception {
        TestSdk.configure();
    }

    @Test
    public void showsCategoriesAndTheLocatedCityAndOpensSearch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location shanghai = new Location(LocationManager.GPS_PROVIDER);
        shanghai.setLatitude(31.2304);
        shanghai.setLongitude(121.4737);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, shanghai);

        final HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final GridView categories = (GridView) activity.findViewById(
                VelrotoResourceMap.getViewId(activity, "velroto_superyellowpage_gv_common_number"));
        final TextView city = (TextView) activity.findViewById(
                VelrotoResourceMap.getViewId(activity, "velroto_yellowpage_home_city_name"));
        ScreensTestSupport.waitUntil("the home categories",
                () -> categories.getAdapter() != null && categories.getAdapter().getCount() > 0);
        ScreensTestSupport.waitUntil("the located city", () -> city.getText().toString().contains("上海"));

        activity.findViewById(VelrotoResourceMap.getViewId(activity, "superyellowpage_home_searchView_imfo")).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchListActivity.class.getName(), search.getComponent().getClassName());
        assertTrue(search.getStringExtra("chioiceCity").contains("上海"));

        // the business centre opens as a page
        activity.findViewById(VelrotoResourceMap.getViewId(activity, "velroto_superyellowpage_dianhuabang_center")).performClick();
        Intent centre = shadowOf(activity).getNextStartedActivity();
        assertTrue(ScreensTestSupport.page(centre.getDataString()).contains("商家中心"));
    }
}
