package com.velroto.superyellowpage.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.velroto.superyellowpage.ScreensTestSupport;
import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.activity.CategoryListActivity;
import com.velroto.superyellowpage.activity.HomeActivity;
import com.velroto.superyellowpage.activity.SearchListActivity;
import com.velroto.superyellowpage.adapter.ShopGridAdapter;
import com.velroto.superyellowpage.adapter.holder.FavoritiesHolder;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.modelbean.Category;
import com.velroto.superyellowpage.modelbean.ShopItem;
import com.velroto.yellowpage.activity.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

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

    @Test
    public void commonNumbersOpenTheListOfTheirCategory() throws Exception {
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final GridView categories = (GridView) home.findViewById(
                VelrotoResourceMap.getViewId(home, "velroto_superyellowpage_gv_common_number"));
        ScreensTestSupport.waitUntil("the common numbers", () -> positionOf(categories, "叫车") >= 0);
        String[][] tapped = { { "美食", "京味烤鸭店" }, { "快递", "迅达快递" }, { "叫车", "蓝天航空服务热线" } };
        for (String[] each : tapped) {
            int position = positionOf(categories, each[0]);
            categories.performItemClick(null, position, position);
            Intent open = shadowOf(home).getNextStartedActivity();
            assertEquals(CategoryListActivity.class.getName(),
                    home.getPackageManager().resolveActivity(open, 0).activityInfo.name);
            CategoryListActivity list = Robolectric.buildActivity(CategoryListActivity.class, open).setup().get();
            final ExpandableListView groups = (ExpandableListView) list.findViewById(
                    VelrotoResourceMap.getViewId(list, "velroto_superyellowpage_mListView"));
            ScreensTestSupport.waitUntil("the shops of " + each[0], () -> groups.getExpandableListAdapter() != null
                    && groups.getExpandableListAdapter().getGroupCount() > 0
                    && groups.getExpandableListAdapter().getChildrenCount(0) > 0);
            ExpandableListAdapter shops = groups.getExpandableListAdapter();
            assertEquals(each[1], ((ShopItem) shops.getChild(0, 0)).getName());
        }
    }

    @Test
    public void settingsIconOpensTheAppSettings() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(VelrotoResourceMap.getViewId(home, "velroto_yellowpage_home_iv_setting")).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), home.getPackageManager().resolveActivity(open, 0).activityInfo.name);
    }

    @Test
    public void aReusedFavouriteCellShowsNoEarlierTitle() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ShopItem named = new ShopItem();
        named.setId("1");
        named.setName("京味烤鸭店");
        ShopItem unnamed = new ShopItem();
        unnamed.setId("2");
        unnamed.setName("");
        ShopGridAdapter adapter = new ShopGridAdapter(app, Arrays.asList(named, unnamed));
        int title = VelrotoResourceMap.getViewId(app, "superyellowpage_tv_favorities_shop_title");

        // the home grid's cell, recycled for a shop without a name
        View cell = adapter.getView(1, adapter.getView(0, null, null), null);
        assertEquals("", ((TextView) cell.findViewById(title)).getText().toString());

        // the other holder of the same cell, reused for the add cell and for a shop without a name
        FavoritiesHolder holder = new FavoritiesHolder(app, adapter);
        TextView holderTitle = (TextView) holder.getView().findViewById(title);
        holder.renderView(0, named);
        holder.renderView(2, null);
        assertEquals("", holderTitle.getText().toString());
        holder.renderView(0, named);
        holder.renderView(1, unnamed);
        assertEquals("", holderTitle.getText().toString());
    }

    private static int positionOf(GridView grid, String name) {
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            if (name.equals(((Category) grid.getAdapter().getItem(i)).getName())) {
                return i;
            }
        }
        return -1;
    }
}
