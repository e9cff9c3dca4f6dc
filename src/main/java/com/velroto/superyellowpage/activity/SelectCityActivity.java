/*
 * Shows a city picker: a grid of cities under pinned section headers, with a letter index beside
 * it, that returns the tapped city to the caller. processLogic starts loadAllCity on a pool
 * thread. That thread fills cityList with hot cities followed by every city sorted by sort key,
 * computes each section's row count and start position, then posts LOAD_CITY_FINISH. On the main
 * thread that message inserts row 0 for the location city, builds the adapters, drops empty
 * sections and wires up scrolling. ALPHABET, sections, counts and mPositions are indexed alike by
 * section, and both letter touches and scroll events read them.
 */
package com.velroto.superyellowpage.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velroto.android.common.BaseActivity;
import com.velroto.android.common.job.AsyncJob;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.LocationApi;
import com.velroto.superyellowpage.adapter.CityListAdapter;
import com.velroto.superyellowpage.adapter.CitySearchAdapter;
import com.velroto.superyellowpage.adapter.SimplePinnedHeaderGridAdapter;
import com.velroto.superyellowpage.adapter.SimplePinnedHeaderGridAdapter.Section;
import com.velroto.superyellowpage.app.ApplicationMap;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.biz.actionBar.ActionBarConfigurator;
import com.velroto.superyellowpage.biz.actionBar.intfImpl.ActionBarConfigDefaultImpl;
import com.velroto.superyellowpage.biz.statics.StaticsBiz;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.lib.view.MyLetterListView;
import com.velroto.superyellowpage.lib.view.PinnedHeaderGridView;
import com.velroto.superyellowpage.modelbean.City;
import com.velroto.superyellowpage.modelbean.VelrotoLocation;
import com.velroto.superyellowpage.utils.Constant;
import com.velroto.superyellowpage.utils.FileUtil;
import com.velroto.superyellowpage.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SelectCityActivity extends BaseActivity implements
        MyLetterListView.OnTouchingLetterChangedListener, View.OnClickListener,
        AdapterView.OnItemClickListener {

    private static final String TAG = SelectCityActivity.class.getSimpleName();

    /**
     * Index i of this string lines up with sections[i], counts[i] and mPositions[i]. The first two
     * characters hold the slots of the location and hot-city headers, so a sort key "b"
     * upper-cases to "B" and lands at index 3.
     */
    private static final String ALPHABET = "*#ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private RelativeLayout rl_loading;

    /**
     * Stays null until the first LOAD_CITY_FINISH, and that handler uses its null state to choose
     * between building the grid and just refreshing it.
     */
    private CityListAdapter mAdapter;
    private LocationApi locationApi;
    private MyLetterListView mLetterListView;

    private EditText et_search;

    private PinnedHeaderGridView phgv;
    private ApplicationMap act;
    private CitySearchAdapter citySearchAdapter;

    /**
     * Read from preferences as floats at start and written back unchanged in setDataInfo; no other
     * method of this class assigns them.
     */
    private double lat, lng;


    @Override
    protected int loadActivityLayoutRes() {

        setTheme(VelrotoResourceMap.getStyleId(SelectCityActivity.this, "velroto_actionBar_notShadow"));

        return VelrotoResourceMap.getLayoutId(this.getApplicationContext(), "velroto_superyellowpage_activity_select_city");
    }

    private StaticsBiz staticsBiz;


    @Override
    protected void findViewById() {
        rl_loading = (RelativeLayout) this
                .findViewById(VelrotoResourceMap.getViewId(this.getApplicationContext(), "velroto_superyellowpage_view_loading"));
        mLetterListView = (MyLetterListView) this
                .findViewById(VelrotoResourceMap.getViewId(this.getApplicationContext(), "velroto_superyellowpage_mLetterListView"));

        phgv = (PinnedHeaderGridView) findViewById(VelrotoResourceMap.getViewId(this.getApplicationContext(), "velroto_superyellowpage_phgv"));
    }

    @Override
    protected void setListener() {
        mLetterListView.setOnTouchingLetterChangedListener(this);
        phgv.setOnItemClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

        act = ApplicationMap.getInstance();
        // The stored location, which setDataInfo writes back with the picked city.
        lat = act.spUtil.getFloat("lat", 0);
        lng = act.spUtil.getFloat("lng", 0);

        staticsBiz = LogicBizFactory.init().createStaticsBiz(this);
        staticsBiz.requestForStatics(this, 6, null, null, this.getApplicationContext());

        initActionBar();

        // Loading runs on a pool thread and reports back with LOAD_CITY_FINISH, so the grid is built
        // later in onMessageMainThread.
        loadAllCity();
    }

    private void initActionBar() {

        ActionBar actionBar = getActionBar();

        // The title is applied only when an action bar exists and the title string resolves to
        // non-empty text; otherwise the bar keeps its default setup.
        if (actionBar != null) {

            String title = getString(VelrotoResourceMap.getStringId(this.getApplicationContext(), "velroto_superyellowpage_title_city"));

            if (!TextUtils.isEmpty(title)) {

                ActionBarConfigurator.config(actionBar, ActionBarConfigDefaultImpl.init(this,
                        getResources().getString(VelrotoResourceMap.getStringId(this.getApplicationContext(), "velroto_superyellowpage_title_city"))));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes the picker without setting a result; the item is still passed to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Grid positions count header cells as well as cities. The sectioned adapter maps a
        // position back to an index in cityList, which backs mAdapter, and a result of -1 is
        // ignored.
        int sectionPosition = simpleSectionedGridAdapter
                .sectionedPositionToPosition(position);
        if (-1 != sectionPosition) {
            City city = cityList.get(sectionPosition);
            // An id of -1 marks the placeholder row 0 that LOAD_CITY_FINISH adds when no location
            // has been saved, so tapping it shows a toast instead of returning a city.
            if (city.getId() != -1) {
                setDataInfo(city);
            } else {
                Toast.makeText(SelectCityActivity.this, "定位失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void loadAllCity() {

        Runnable runnable = new Runnable() {

            @Override
            public void run() {

                // The city JSON is read from file into the application only when its list is null
                // or empty, so later openings of the picker reuse the cities already loaded.
                if(ApplicationMap.getInstance().cityList == null || ApplicationMap.getInstance().cityList.size() <1 ){

                    ApplicationMap.getInstance().setCityJsonStr(FileUtil.readCityJsonStr());
                }

                List<City> all = act.getCityList();
                List<City> hotList = new ArrayList<City>();

                for (City j : all) {
                    // Hot cities are collected before the sort, so the hot section keeps the order
                    // getCityList returned. They also stay in all, so each hot city appears twice:
                    // once in the hot section and once under its letter.
                    if( j.getHot() == 1) {
                        hotList.add(j);
                    }
                }

                // Collections.sort reorders the list returned by getCityList in place, using
                // MyComparator.
                Collections.sort(all, new MyComparator());

                // cityList holds the hot cities, then all cities by letter. Row 0 is inserted
                // later on the main thread, which is why counts[0] is reserved as 1 below.
                cityList.addAll(hotList);
                cityList.addAll(all);

                counts[0] = 1;
                counts[1] = hotList.size();

                for (City city : all) {
                    // The upper-cased sort key must be one of the characters in ALPHABET; its index is the
                    // section counter to bump.
                    int section = ALPHABET.indexOf(city.getSortKey().toUpperCase());
                    counts[section]++;
                }

                // Prefix sums turn counts into each section's start index in cityList once row 0
                // is in place. Example: counts 1, 3, 2, 0, 4 for location, hot, A, B and C give
                // starts 0, 1, 4, 6, 6. B and C share 6, which LOAD_CITY_FINISH reads as B being
                // empty.
                int pos = 0;
                for (int i = 0; i < counts.length; i++) {
                    mPositions[i] = pos;
                    pos += counts[i];
                }

                Logger.i(TAG, "city all:" + all.size() + ",hot=" + hotList.size());

                // Clearing only empties the temporary list, because addAll already copied the same
                // City references into cityList.
                hotList.clear();

                // all cities loaded
                mHandler.sendEmptyMessage(Constant.LOAD_CITY_FINISH);
            }
        };

        mThreadManager.getShortPool().execute(runnable);
    }

    @Override
    protected void onEventMainThread(int taskId, AsyncJob job) {
    }

    @Override
    public void onTouchingLetterChanged(int section, String str, int y) {

        // Touches that report no section or no letter string are ignored.
        if(section < 0 || str == null ){
            return;
        }
        int sectionTemp = section;
        while (mPositions[sectionTemp] == -1 && sectionTemp < mPositions.length) {
            sectionTemp++;
        }
        // Empty sections get no header, so the touched index is shifted down past them to become
        // an index into sectionList.
        int position = calculateEmptyIndex(section);

        // This is null until LOAD_CITY_FINISH builds the grid, so touches before loading ends do
        // nothing.
        if (simpleSectionedGridAdapter == null) {
            return;
        }
        // Adding 1 moves past the header cell to the first city of that section.
        int destPos = simpleSectionedGridAdapter.getSectionHeaderPosition(position) + 1;
        if (destPos > -1) {
            phgv.setSelection(destPos);
        }
    }

    /**
     * Subtracts the sections before position that are marked -1 as empty. Example: with sections 3
     * and 5 empty, position 6 maps to 4. The -1 marks only exist after LOAD_CITY_FINISH.
     */
    private int calculateEmptyIndex(int position) {

        int emptyCount = 0;
        for (int i = 0; i < position; i++) {
            if (mPositions[i] == -1) {
                emptyCount++;
            }
        }
        return position - emptyCount;
    }

    @Override
    public void onClick(View v) {
        // The view's Integer tag picks the action: 2 clears the search box, 4 closes the picker,
        // and any other value does nothing.
        int tag = (Integer) v.getTag();
        switch (tag) {
            case 2:
                et_search.setText("");
                break;
            case 4:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Stores lat and lng, the location read at start, as floats, then returns result code 1 with
     * the city name and id and closes the picker.
     */
    protected void setDataInfo(City cityInfo) {

        Intent data = new Intent();

        act.spUtil.putFloat("lat", (float) lat);

        act.spUtil.putFloat("lng", (float) lng);

        Logger.i(TAG, "cityId:" + cityInfo.getId());

        data.putExtra("currentCityName", cityInfo.getName());
        data.putExtra("currentCityId", cityInfo.getId());
        setResult(1, data);
        finish();

    }

    /**
     * Finds the section with a matching title and returns the one before it in sectionList. It
     * returns null for the first section or for a title not in the list. The upward-scroll handler
     * uses it to choose which letter to highlight.
     */
    public Section getPreviousSection(Section section) {

        // Could be made better with a binary search implementation
        for (int i = 1; i < sectionList.size(); i++) {
            if (sectionList.get(i).getTitle() == section.getTitle()) {
                return sectionList.get(i - 1);
            }
        }
        return null;
    }

    static class ViewHolder {
        public TextView tv_cityName;
    }

    public class MyComparator implements Comparator<City> {

        @Override
        public int compare(City cityBean1, City cityBean2) {
            // Orders sort keys with String.compareTo, which compares UTF-16 code units, so
            // upper-case and lower-case keys sort apart.
            return cityBean1.getSortKey().compareTo(cityBean2.getSortKey());
        }

    }

    /**
     * Direction tracking for the scroll listener: lastVisibleItemPosition is the first visible
     * grid position seen during the last drag, and isDownScroll starts as true.
     */
    private int lastVisibleItemPosition;
    private boolean isDownScroll = true;
    protected SimplePinnedHeaderGridAdapter simpleSectionedGridAdapter;
    /**
     * Header titles, one per slot of ALPHABET: the first two are for the location row and the hot
     * cities, then one follows for each letter.
     */
    private String[] sections = {"定位城市", "热门城市", "A", "B", "C", "D", "E", "F",
            "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
            "T", "U", "V", "W", "X", "Y", "Z"};
    private int[] counts = new int[sections.length];
    private int[] mPositions = new int[sections.length];
    /**
     * Holds only non-empty sections, in order, each with its start index in cityList; it is built
     * once, when the grid is first created.
     */
    private List<SimplePinnedHeaderGridAdapter.Section> sectionList = new ArrayList<SimplePinnedHeaderGridAdapter.Section>();
    private List<City> cityList = new ArrayList<City>();
    /**
     * True only while the user drags the grid; flings and the idle state clear it.
     */
    boolean scrollFlag = false;


    @Override
    protected void onMessageMainThread(Message msg) {
        switch (msg.what) {
            // location result
            case Constant.REQUEST_LOCATION_SUCCESS:
                // Row 0 is replaced here, so this expects LOAD_CITY_FINISH to have inserted it
                // already.
                cityList.remove(0);
                City _city = new City();
                VelrotoLocation myLocation = (VelrotoLocation) msg.obj;
                if (myLocation != null) {
                    String city = myLocation.getCityName();
                    if (city != null && city.length() > 0) {
                        // One trailing 市 character is dropped before the name is looked up with
                        // findCityByName.
                        if (city.endsWith("市")) {
                            city = city.substring(0, city.length() - 1);
                        }
                        // When no city matches, row 0 becomes a City with only its default fields
                        // and nothing is saved.
                        City mCity = act.findCityByName(city);
                        if (mCity != null) {
                            _city.setId(mCity.getId());
                            _city.setName(mCity.getName());

                            // A successful fix becomes both the current city and the saved
                            // location city, which LOAD_CITY_FINISH reads back on a later load.
                            act.spUtil.putString("currentCityName", mCity.getName());
                            act.spUtil.putInt("currentCityId", mCity.getId());

                            // 定位相关
                            act.spUtil.putBoolean("isLocationed", true);
                            act.spUtil.putString("LocationCityName", mCity.getName());
                            act.spUtil.putInt("LocationCityId", mCity.getId());

                            act.spUtil.putString("addressJson", myLocation.getResponseJson());

                            Logger.i(TAG, "currentCityId = " + mCity.getId() + " currentCityName=" + mCity.getName());
                        }
                    } else {
                        Logger.e(TAG, "定位失败");
                        _city.setName("定位失败");
                    }
                } else {
                    Logger.e(TAG, "定位失败");
                    _city.setName("定位失败");
                }

                // Both adapters are refreshed when present, since the grid shows cityList through
                // them.
                cityList.add(0, _city);
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                if (simpleSectionedGridAdapter != null) {
                    simpleSectionedGridAdapter.notifyDataSetChanged();
                }
                break;
            // all cities loaded
            case Constant.LOAD_CITY_FINISH:
                // Row 0 is filled from the last saved location when one has been saved, and is
                // otherwise a placeholder.
                if (act.spUtil.getBoolean("isLocationed", false)) {
                    City isLocationed = new City();
                    isLocationed.setName(act.spUtil.getString("LocationCityName", ""));
                    isLocationed.setId(act.spUtil.getInt("LocationCityId", 0));

                    // Inserting at 0 shifts every hot and letter row down by one, which the
                    // reserved counts[0] of 1 already accounts for in mPositions.
                    cityList.add(0, isLocationed);
                } else {
                    City noLocation = new City();
                    noLocation.setId(-1);
                    noLocation.setName("");
                    cityList.add(0, noLocation);
                }

                rl_loading.setVisibility(View.GONE);

                if (mAdapter == null) {
                    mAdapter = new CityListAdapter(
                            this.getApplicationContext(), cityList);

                    simpleSectionedGridAdapter = new SimplePinnedHeaderGridAdapter(
                            this, mAdapter, VelrotoResourceMap.getLayoutId(this.getApplicationContext(), "velroto_superyellowpage_select_city_grid_header"),
                            VelrotoResourceMap.getViewId(this.getApplicationContext(), "velroto_superyellowpage_header_layout"),
                            VelrotoResourceMap.getViewId(this.getApplicationContext(), "velroto_superyellowpage_tv_sort_key"));
                    simpleSectionedGridAdapter.setGridView(phgv);

                    // A section whose start equals the next section's start has no rows, so its
                    // mPositions slot becomes -1 and it gets no header. The last slot is never
                    // compared and is always added. Example: starts 4, 6, 6 for A, B and C mark B
                    // as -1 and keep A and C.
                    for (int i = 0; i < mPositions.length; i++) {
                        Logger.i(TAG, "mPositions[" + i + "]=" + mPositions[i] + "--sections[" + i + "]=" + sections[i]);
                        // 相邻的section的position值相同，说明新section包含的记录为0，这里需要过滤
                        if (i != mPositions.length - 1 && mPositions[i] == mPositions[i + 1]) {
                            mPositions[i] = -1;
                        } else {
                            sectionList.add(new Section(mPositions[i],
                                    sections[i]));
                        }
                    }
                    simpleSectionedGridAdapter.setSections(sectionList
                            .toArray(new Section[0]));
                    phgv.setAdapter(simpleSectionedGridAdapter);

                    phgv.setOnScrollListener(new AbsListView.OnScrollListener() {

                        @Override
                        public void onScrollStateChanged(AbsListView view, int scrollState) {
                            // Only a finger drag sets scrollFlag; flings and the idle state clear
                            // it, so the direction is updated only while dragging.
                            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                                scrollFlag = true;
                            } else {
                                scrollFlag = false;
                            }
                        }

                        @Override
                        public void onScroll(AbsListView view,
                                             int firstVisibleItem, int visibleItemCount,
                                             int totalItemCount) {

                            if (scrollFlag) {
                                // During a drag the first visible position is compared with the
                                // last one to set the direction, and an unchanged position returns
                                // early. Example: 10 after 8 means down, 8 after 10 means up.
                                if (firstVisibleItem > lastVisibleItemPosition) {
                                    isDownScroll = true;
                                }
                                if (firstVisibleItem < lastVisibleItemPosition) {
                                    isDownScroll = false;
                                }
                                if (firstVisibleItem == lastVisibleItemPosition) {
                                    return;
                                }
                                lastVisibleItemPosition = firstVisibleItem;
                            }
                            // When the first visible cell is a header, the letter index highlights
                            // it while scrolling down and highlights the section before it while
                            // scrolling up. The first section has no earlier section, so scrolling
                            // up onto it changes nothing.
                            Object item = simpleSectionedGridAdapter.getItem(firstVisibleItem);
                            if (item == null) {
                                return;
                            }
                            if (item instanceof Section) {
                                Section section = (Section) item;
                                if (isDownScroll) {
                                    mLetterListView.setSelection(section
                                            .getTitle().toString());
                                } else {
                                    Section previousSection = getPreviousSection(section);
                                    if (previousSection == null) {
                                        return;
                                    }
                                    mLetterListView
                                            .setSelection(previousSection.getTitle().toString());
                                }
                            }
                        }

                    });
                } else {
                    // A repeated LOAD_CITY_FINISH only refreshes the existing grid; sections and
                    // the scroll listener are not rebuilt.
                    mAdapter.notifyDataSetChanged();
                }
                break;
            // refresh search results
            case Constant.SEARCH_CITY_FINISH:
                Logger.i(TAG, "refresh");
                // SEARCH_CITY_FINISH refreshes the search adapter only if one exists.
                if (citySearchAdapter != null) {
                    citySearchAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
        // Every message, handled or not, is then passed to the superclass.
        super.onMessageMainThread(msg);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d("mile","onRequestPermissionsResult");
        // Once the city permissions are granted, the whole start-up sequence runs again, including
        // another statistics request and another city load.
        if(PermissionUtils.checkPermission(PermissionUtils.CITY_PERMISSIONS,this)){
            processLogic(null);
        }

    }
}
