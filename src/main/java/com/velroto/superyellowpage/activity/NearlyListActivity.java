/*
 * Shows a paged list of nearby merchants. Once location permissions are granted, it reads a query
 * and title from the launching intent and starts the location service on a pooled thread. When a
 * location fix resolves to a known city id, it requests a page using the stored latitude,
 * longitude, offset and page size. Results and errors come back through onEventMainThread, which
 * fills shopList, attaches or removes the load-more footer and switches the loading, no-result,
 * reload and relocation views. Scrolling onto the footer while no request is running advances
 * stepIndex by pageSize and asks for the next page; a failed page moves the offset back.
 */
package com.velroto.superyellowpage.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velroto.android.common.BaseActivity;
import com.velroto.android.common.http.NetUtils;
import com.velroto.android.common.job.AsyncJob;
import com.velroto.android.common.pool.ThreadManager;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.LocationService;
import com.velroto.superyellowpage.adapter.SearchAdapter;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.biz.actionBar.ActionBarConfigurator;
import com.velroto.superyellowpage.biz.actionBar.intfImpl.ActionBarConfigDefaultImpl;
import com.velroto.superyellowpage.biz.nearby.NearlyListBiz;
import com.velroto.superyellowpage.app.ApplicationMap;
import com.velroto.superyellowpage.cache.VelrotoDataManager;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.job.MerchantQueryRequest;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.modelbean.SearchEntity;
import com.velroto.superyellowpage.modelbean.ShopItem;
import com.velroto.superyellowpage.modelbean.VelrotoLocation;
import com.velroto.superyellowpage.utils.AppConfig;
import com.velroto.superyellowpage.utils.Constant;
import com.velroto.superyellowpage.utils.PermissionUtils;
import com.velroto.superyellowpage.utils.VelrotoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近列表页
 */
public class NearlyListActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener {
    private static final String TAG = NearlyListActivity.class.getSimpleName();
    /**
     * 当前页面的步长
     */
    private int stepIndex = 0;
    /**
     * 当前页面获取的数量
     */
    private int pageSize = 20;
    /**
     * 是否还有更多的
     */
    private boolean hasMore = true;
    /**
     * 获取的网络数据
     */
    private MerchantQueryRequest searchResultHolder = null;
    /**
     * Backing list shared with shopListAdapter. A first-page success clears it and later pages
     * append to it, so the list shows changes only after notifyDataSetChanged or setAdapter.
     */
    private List<ShopItem> shopList;
    private SearchAdapter shopListAdapter;
    /**
     * Overlay states switched by the location callback, startLocating and the result handlers;
     * promptLayout and locationLayout are the two views whose click tags onClick dispatches on.
     */
    private RelativeLayout loadingLayout,// 加载进度
            noResultsLayout,// 没有结果
            reloadLayout,// 重新加载
            promptLayout,// 点击重新加载
            locationLayout, // 点击重新定位
            relocationLayout; // 需要再次进行定位
    private PopupWindow popupWindow;
    private TextView loadMoreText;
    private ProgressBar loadProgress;
    /**
     * Load-more row, inflated once in findViewById. It is attached only after a full page arrives
     * and removed once the last page is reached; its text and progress bar report the paging
     * state.
     */
    private View footerView;
    private ListView mListView;
    /**
     * Set when a next-page request starts and cleared by the success, error and no-network
     * handlers, so repeated scroll-state changes cannot send a second request for the same page.
     */
    private boolean isLoading;
    /**
     * List position of the last visible row, refreshed on every onScroll; when it equals the
     * adapter count, the footer row is on screen.
     */
    private int lastVisiblePosition;
    private ImageLoader imageLoader;
    /**
     * City id resolved from the located city name and sent with every request.
     */
    private int cityId;
    private VelrotoDataManager cityDataManager;
    /* 申请定位 */
    private LocationService locationService;
    /**
     * Query taken from the intent's data URI or its link extra and passed unchanged to each
     * request.
     */
    private String url;
    private String title;
    /**
     * Coordinates of the last accepted fix; they stay zero until the callback stores one.
     */
    private double lat;
    private double lng;
    /**
     * Receives location results from locationService and is the only place that starts the first
     * data request.
     */
    private LocationService.LocationListener2 locationCallback = new LocationService.LocationListener2() {
        @Override
        public void onLocationChanged(VelrotoLocation locationInfoBean) {
            // A fix with zero latitude or longitude counts as failed and shows the relocation
            // prompt instead of loading.
            if (locationInfoBean != null && locationInfoBean.getLatitude() != 0 && locationInfoBean.getLongitude() != 0) {
                lat = locationInfoBean.getLatitude();
                lng = locationInfoBean.getLongitude();
                if (locationInfoBean.getCityName() != null) {
                    String cityName = locationInfoBean.getCityName();
                    // A trailing 市 is dropped before the map lookup. An unknown name (-1) sends no
                    // request and leaves location running with the loading view still shown.
                    if (cityName.endsWith("市")) {
                        cityName = cityName.substring(0, cityName.length() - 1);
                    }
                    int resolvedCityId = ApplicationMap.getInstance().getCityIdByName(cityName);
                    if (resolvedCityId != -1) {
                        NearlyListActivity.this.cityId = resolvedCityId;

                        // Location updates stop only after a city was resolved and the request was
                        // sent.
                        requestNearbyData();
                        locationService.stopLocation();
                    }
                }
            } else {
                loadingLayout.setVisibility(View.GONE);
                relocationLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onLocationError() {
            loadingLayout.setVisibility(View.GONE);
            relocationLayout.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Pauses image loading while the list moves. On any state change with the footer visible and
     * no request running, it moves to the next page. Example: with 20 shops the footer is position
     * 20, so lastVisiblePosition 20 equals getCount() and stepIndex goes from 0 to 20.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            imageLoader.resume();
        } else {
            imageLoader.pause();
        }
        if (lastVisiblePosition == shopListAdapter.getCount() && !isLoading) {
            if (hasMore) {
                // The offset is advanced before the request; the error handler subtracts pageSize
                // again so a retry asks for the same page.
                stepIndex += pageSize;
                loadMoreText.setText(
                        VelrotoResourceMap.getStringId(getApplicationContext(), "velroto_superyellowpage_load_more_data"));
                loadProgress.setVisibility(View.VISIBLE);
                isLoading = true;
                loadMoreData2();
            } else {
                Logger.e(TAG, "no more data");
            }
            Logger.d(TAG, "load more,step_index_s:" + stepIndex);
        } else {
            Logger.e(TAG, "is loading,waiting");
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: firstVisibleItem 15 with 6 visible rows gives position 20.
        lastVisiblePosition = firstVisibleItem + visibleItemCount - 1;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.i(TAG, "click position:" + position);
        // Positions at or past the list size belong to the footer row, which has no ShopItem.
        if (position >= shopList.size()) {
            return;
        }
        ShopItem shopInfoBean = shopList.get(position);

        // Copies the stored list_url preference into forward_url before the detail page opens.
        cityDataManager.preferences.putString("forward_url", cityDataManager.preferences.getString("list_url", ""));
        VelrotoApiFactory.createYellowPageApi(getApplicationContext()).startDetailActivity(this, shopInfoBean);
    }

    /**
     * Puts the footer into its loading text and sends the request with the stepIndex already
     * advanced by the caller.
     */
    public void loadMoreData2() {
        Log.e("yellowpage", "loadMoreData())");
        loadMoreText.setText(
                VelrotoResourceMap.getStringId(getApplicationContext(), "velroto_superyellowpage_loading_data"));
        loadProgress.setVisibility(View.VISIBLE);
        requestNearbyData();

    }

    @Override
    protected int loadActivityLayoutRes() {
        setTheme(VelrotoResourceMap.getStyleId(this, "velroto_actionBar_notShadow"));
        return VelrotoResourceMap.getLayoutId(getApplicationContext(), "velroto_superyellowpage_activity_list_nearly");
    }

    @Override
    protected void findViewById() {
        // Every id is looked up by resource name; the text and progress views are searched inside
        // the inflated footer, not the activity layout.
        loadingLayout = (RelativeLayout) findViewById(
                VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_view_loading"));
        noResultsLayout = (RelativeLayout) findViewById(
                VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_search_no_results"));
        reloadLayout = (RelativeLayout) findViewById(
                VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_rl_reload"));
        mListView = (ListView) findViewById(
                VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_mListView"));
        footerView = View.inflate(getApplicationContext(),
                VelrotoResourceMap.getLayoutId(getApplicationContext(), "velroto_superyellowpage_listfooter_more"),
                null);
        loadMoreText = (TextView) footerView.findViewById(
                VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_tv_load_more"));
        loadProgress = (ProgressBar) footerView.findViewById(
                VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_pb_load_progress"));
        promptLayout = (RelativeLayout) findViewById(
                VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_rl_prompt"));
        relocationLayout = (RelativeLayout) findViewById(
                VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_rl_relocation"));
        locationLayout = (RelativeLayout) findViewById(
                VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_rl_location"));
    }

    @Override
    protected void setListener() {
        // Only these two views use this activity as click listener, and onClick reads their int
        // tags 2 and 3.
        promptLayout.setTag(2);
        locationLayout.setTag(3);
        promptLayout.setOnClickListener(this);
        locationLayout.setOnClickListener(this);
        mListView.setOnScrollListener(this);
        mListView.setOnItemClickListener(this);
    }

    /**
     * 初始化数据
     */
    public void initData() {
        cityDataManager = VelrotoDataManager.getInstance();
        //获取路由跳过来的数据
        Intent intentUrl = getIntent();
        if (intentUrl != null) {
            // A data URI takes precedence; without one, the query comes from the link extra.
            Uri url1 = intentUrl.getData();
            if (url1 == null) {
                url = intentUrl.getStringExtra("link");
                // A query containing Chinese whose second "="-separated part is "1" gets a "q="
                // prefix, e.g. "term=1" becomes "q=term=1"; other values are kept.
                if (VelrotoUtils.containsChinese(url) && !url.startsWith("q=")) {
                    if (url.split("=").length > 1 && url.split("=")[1].equals("1")) {
                        url = "q=" + url;
                    }

                }
                title = intentUrl.getStringExtra("title");
            } else {
                url = url1.toString();
                Logger.i(TAG, "url = " + url);

                if (VelrotoUtils.containsChinese(url) && !url.startsWith("q=")) {
                    if (url.split("=").length > 1 && url.split("=")[1].equals("1")) {
                        url = "q=" + url;
                    }
                }
                title = intentUrl.getStringExtra("title");
            }
            // When a title was found, it is read again from the extras bundle.
            if (!TextUtils.isEmpty(title)) {
                Bundle titleExtra = intentUrl.getExtras();
                title = titleExtra.getString("title");
            }
            Log.e("yellowpage", url);
        }
        shopList = new ArrayList<ShopItem>();
        shopListAdapter = new SearchAdapter(getApplicationContext(), shopList);
        // 初始化图片加载器
        imageLoader = ImageLoader.getInstance();
        // The location implementation is chosen by AppConfig.locationMode and configured with the
        // application context.
        locationService = VelrotoApiFactory.createLocationApi(AppConfig.locationMode);
        locationService.initLocationParam(getApplicationContext());
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // If any required permission is missing, setup is deferred; the result arrives in
        // onRequestPermissionsResult, which calls this method again or finishes.
        if (!PermissionUtils.checkPermissions(PermissionUtils.REQUIRED_PERMISSIONS, this)) {
            ActivityCompat.requestPermissions(this, PermissionUtils.REQUIRED_PERMISSIONS, 100);
            return;
        }
        initData();
        setupActionBar();
        startLocating();
    }

    private void setupActionBar() {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {

            // A missing title becomes empty text in the action bar.
            String title1 = TextUtils.isEmpty(title) ? "" : title;
            ActionBarConfigurator.config(actionBar, ActionBarConfigDefaultImpl.init(this, title1));

            actionBar.show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Resets the overlays to the loading state, then runs startLocation on the short pool. With no
     * network, it posts NETWORK_NOT_AVAILABLE to the handler instead of locating.
     */
    private void startLocating() {
        relocationLayout.setVisibility(View.GONE);
        reloadLayout.setVisibility(View.GONE);
        noResultsLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);

        if (NetUtils.hasNetwork(this)) {
            ThreadManager.getInstance().getShortPool().execute(new Runnable() {
                @Override
                public void run() {
                    locationService.startLocation(locationCallback);
                }
            });
        } else {
            Message msg = new Message();
            msg.what = Constant.NETWORK_NOT_AVAILABLE;
            mHandler.sendMessage(msg);
        }
    }

    @Override
    protected void onMessageMainThread(Message msg) {
        super.onMessageMainThread(msg);
        // 没有网络
        if (msg.what == Constant.NETWORK_NOT_AVAILABLE) {
            // The full reload prompt appears only while on the first page; for later pages only
            // the footer text changes.
            if (stepIndex == 0) {
                reloadLayout.setVisibility(View.VISIBLE);
            }
            if (loadingLayout.getVisibility() == View.VISIBLE) {
                loadingLayout.setVisibility(View.GONE);
            }
            if (noResultsLayout.getVisibility() == View.VISIBLE) {
                noResultsLayout.setVisibility(View.GONE);
            }
            loadMoreText.setText(VelrotoResourceMap.getStringId(getApplicationContext(),
                    "velroto_superyellowpage_network_not_available"));
            loadProgress.setVisibility(View.GONE);
            isLoading = false;
        }
    }

    @Override
    protected void onEventMainThread(int what, AsyncJob job) {
        // Handles the outcome of the request sent by requestNearbyData; both branches read the
        // entity of the request kept in searchResultHolder.
        switch (what) {
            //请求网络成功
            case Constant.REQUEST_SERVER_SUCCESS:
                if (loadingLayout.getVisibility() == View.VISIBLE) {
                    loadingLayout.setVisibility(View.GONE);
                }
                if (reloadLayout.getVisibility() == View.VISIBLE) {
                    reloadLayout.setVisibility(View.GONE);
                }
                if (noResultsLayout.getVisibility() == View.VISIBLE) {
                    noResultsLayout.setVisibility(View.GONE);
                }
                isLoading = false;
                SearchEntity originObj = searchResultHolder.getEntity();
                // A null entity, or a positive status on the first page, ends handling here; if a
                // footer is attached, it shows the failure text.
                if (originObj == null || (originObj.status > 0 && stepIndex == 0)) {
                    loadingLayout.setVisibility(View.GONE);
                    if (mListView.getFooterViewsCount() > 0) {
                        loadMoreText.setText(
                                VelrotoResourceMap.getStringId(getApplicationContext(), "velroto_superyellowpage_loading_data_failed"));
                        loadProgress.setVisibility(View.GONE);

                    }
                    break;
                }
                // Page zero replaces the list contents; later pages append.
                if (stepIndex == 0) {
                    if (shopList != null) {
                        shopList.clear();
                    }
                }
                // Exactly pageSize items means more may follow: the footer and adapter are
                // attached the first time, and hasMore stays true. Example: 20 items at pageSize
                // 20 keep paging, while 7 items fall to the next branch.
                if (originObj.merchantList != null && originObj.merchantList.size() == pageSize && shopList != null) {
                    shopList.addAll(originObj.merchantList);
                    loadMoreText.setText(VelrotoResourceMap.getStringId(getApplicationContext(),
                            "velroto_superyellowpage_load_more_data"));
                    hasMore = true;
                    if (mListView.getFooterViewsCount() == 0 && shopList.size() > 0) {
                        mListView.addFooterView(footerView);
                        mListView.setAdapter(shopListAdapter);
                    }

                    if (shopListAdapter != null) {
                        shopListAdapter.notifyDataSetChanged();
                    }
                    int currentStep = stepIndex;
                } else if (originObj.merchantList != null && originObj.merchantList.size() > 0 && shopList != null) {
                    shopList.addAll(originObj.merchantList);
                    if (mListView.getFooterViewsCount() > 0) {
                        mListView.removeFooterView(footerView);
                    }
                    hasMore = false;
                    if (stepIndex == 0) {
                        mListView.setAdapter(shopListAdapter);
                    } else {
                        shopListAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (mListView.getFooterViewsCount() > 0) {
                        mListView.removeFooterView(footerView);
                    }
                    hasMore = false;
                }
                loadProgress.setVisibility(View.GONE);
                // An empty list after any branch shows the no-result view and drops the footer.
                if (shopList == null || shopList.size() == 0) {
                    noResultsLayout.setVisibility(View.VISIBLE);
                    if (mListView.getFooterViewsCount() > 0) {
                        mListView.removeFooterView(footerView);
                    }
                } else {
                    noResultsLayout.setVisibility(View.GONE);
                }

                break;
            //请求网络失败
            case Constant.REQUEST_SERVER_ERROR:
            case Constant.REQUEST_SERVER_TIMEOUT:
                if (loadingLayout.getVisibility() == View.VISIBLE) {
                    loadingLayout.setVisibility(View.GONE);
                }
                if (noResultsLayout.getVisibility() == View.VISIBLE) {
                    noResultsLayout.setVisibility(View.GONE);
                }
                if (stepIndex == 0) {
                    reloadLayout.setVisibility(View.VISIBLE);
                }

                SearchEntity entity = searchResultHolder.getEntity();
                //点击加载更多时，如果返回的状态码为205，说明没有更多了
                if (entity != null && entity.status == 205) {
                    hasMore = false;
                    if (mListView.getFooterViewsCount() > 0) {
                        mListView.removeFooterView(footerView);
                    }
                    loadProgress.setVisibility(View.GONE);
                } else if (entity != null && entity.status == 403) {
                    loadMoreText.setText(VelrotoResourceMap.getStringId(getApplicationContext(),
                            "velroto_superyellowpage_request_server_error"));
                    loadProgress.setVisibility(View.GONE);
                } else if (entity != null && entity.status > 0) {
                    loadMoreText.setText(VelrotoResourceMap.getStringId(getApplicationContext(),
                            "velroto_superyellowpage_request_server_error"));
                    loadProgress.setVisibility(View.GONE);
                } else {
                    loadMoreText.setText(VelrotoResourceMap.getStringId(getApplicationContext(),
                            "velroto_superyellowpage_request_server_timeout"));
                    loadProgress.setVisibility(View.GONE);
                }

                // Undoes the advance made in onScrollStateChanged so the next scroll asks for the
                // same offset again; after a 205 hasMore is false, so the offset stays. Example: a
                // failed request for offset 40 sets stepIndex back to 20.
                if (stepIndex > 0 && hasMore) {
                    stepIndex -= pageSize;
                }
                isLoading = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // imageLoader and the adapter are null until initData runs, which waits for permissions.
        if (imageLoader != null) {
            imageLoader.resume();
        }
        if (shopListAdapter != null) {
            shopListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.i(TAG, "onPause");
        if (imageLoader != null) {
            imageLoader.pause();
        }
    }

    @Override
    protected void onStop() {
        Logger.i(TAG, "onStop");
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Stops location updates so the callback no longer fires, clears the image memory cache
        // and releases the list and adapter.
        super.onDestroy();
        Logger.e(TAG, "onDestroy");

        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        if (imageLoader != null) {
            imageLoader.clearMemoryCache();
        }
        if (locationService != null) {
            locationService.stopLocation();
        }
        shopListAdapter = null;
        if (shopList != null) {
            shopList.clear();
        }
        shopList = null;
    }

    /**
     * 发送网络查询申请
     */
    public void requestNearbyData() {
        // Sends the current url, city id, offset, page size and coordinates. This activity is
        // passed along, and the returned request is kept in searchResultHolder, where
        // onEventMainThread reads its entity.
        NearlyListBiz biz = LogicBizFactory.init().createNearlyListBiz(context);
        Log.e("yellowpage", url);
        searchResultHolder = biz.requestOnlineData(context, url, this, cityId, stepIndex, pageSize,
                lat, lng);
    }

    /**
     * 点击监听
     */
    @Override
    public void onClick(View v) {
        // Tag 2 restarts the full flow through startLocating after a network error. Tag 3 only
        // hides the relocation view and restarts location on the short pool, without the network
        // check that startLocating makes.
        switch ((int) v.getTag()) {
            // 网络错误，重新加载
            case 2:
                reloadLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                startLocating();
                break;
            // 重新定位
            case 3:
                relocationLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                ThreadManager.getInstance().getShortPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        locationService.startLocation(locationCallback);
                    }
                });
                break;
            default:
                break;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d("debug", "onRequestPermissionsResult");
        // Runs the whole setup again once the permissions are granted; otherwise the page closes.
        if (PermissionUtils.checkPermissions(PermissionUtils.REQUIRED_PERMISSIONS, this)) {
            processLogic(null);
        } else {
            finish();
        }
    }
}
