/*
 * Runs a keyword search over merchant listings for one city, with the action-bar SearchView as
 * input and a single ListView showing paged results. Typing posts an instant one-item suggestion
 * and, after a one-second pause, a server suggestion request. Submitting, or picking a suggestion,
 * history or frequent entry, calls doSearch, which resets paging and calls requestSearchPage.
 * Replies arrive in onEventMainThread, which appends merchants to shopList, may promote the first
 * merchant with category id "4" into a header card, and adds or removes the load-more footer.
 * These steps share keyword, pageStart, shopList, headerShop, headerShown, firstPage and
 * loadingMore, and showState decides which panel is visible.
 */
package com.velroto.superyellowpage.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.InflateException;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.velroto.android.common.BaseActivity;
import com.velroto.android.common.job.AsyncJob;
import com.velroto.android.common.util.Logger;
import com.velroto.android.common.util.SharedPreferencesUtility;
import com.velroto.superyellowpage.LocationService;
import com.velroto.superyellowpage.adapter.SearchFreqAdapter;
import com.velroto.superyellowpage.adapter.SearchAdapter;
import com.velroto.superyellowpage.adapter.SearchHistoryAdapter;
import com.velroto.superyellowpage.adapter.SearchServiceAdapter;
import com.velroto.superyellowpage.adapter.SuggestionAdapter;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.biz.actionBar.ActionBarConfigurator;
import com.velroto.superyellowpage.biz.actionBar.intfImpl.ActionBarConfigDefaultImpl;
import com.velroto.superyellowpage.biz.search.SearchBizImpl;
import com.velroto.superyellowpage.cache.VelrotoDataManager;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.job.SearchTask;
import com.velroto.superyellowpage.job.SuggestionTask;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.lib.view.RoundedImageView;
import com.velroto.superyellowpage.modelbean.CustomMenu;
import com.velroto.superyellowpage.modelbean.SearchEntity;
import com.velroto.superyellowpage.modelbean.ShopItem;
import com.velroto.superyellowpage.modelbean.Suggestion;
import com.velroto.superyellowpage.modelbean.VelrotoLocation;
import com.velroto.superyellowpage.utils.AppConfig;
import com.velroto.superyellowpage.utils.Constant;
import com.velroto.superyellowpage.utils.VelrotoUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The activity is its own listener for most events: clicks are routed through onClick by Integer
 * view tags, result rows through onItemClick, scrolling through onScroll and onScrollStateChanged,
 * and query edits through onQueryTextChange and onQueryTextSubmit.
 */
public class SearchListActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener, SearchView.OnCloseListener, SearchView.OnQueryTextListener {
    private static final String TAG = "SearchListActivity";

    /**
     * City sent with every search and suggestion request. It starts from the stored preference and
     * can be replaced by the launching intent in processLogic or by the city picker reply in
     * onActivityResult.
     */
    private int cityId;
    private String cityName = "城市";
    /**
     * Both coordinates stay 0 unless the intent's chosen city equals the stored city name. getUrl
     * switches its parameters when either one is nonzero, and requestSearchPage sends both with
     * every request.
     */
    private double lng;
    private double lat;
    /**
     * Website of the header shop. bindHeader sets it, and the HOME_PAGE click reads it and may
     * prefix a scheme to it in place.
     */
    private String website;
    /**
     * Written by pickHeaderShop and read by appendMerchants. It counts how many of the first three
     * merchants carry category id "4" (0 to 3), and 3 means no header card is picked.
     */
    private int count = 0;

    private View headerView;
    private LinearLayout frequentHeader;
    private LinearLayout historyHeader;
    private View frequentDivider;
    private View divider;
    private RelativeLayout historyContainer;
    private ListView mListView;
    private ListView serviceListView;
    private ListView suggestionListView;
    private ListView historyListView;
    private SearchView searchView;
    private EditText searchEditText;
    private TextView headerShopName;
    private TextView headerOfficialWebsite;
    private TextView headerHotline1Title;
    private TextView headerHotline1SubTitle;
    private TextView loadMoreText;
    private TextView headerHotline2Title;
    private TextView headerHotline2SubTitle;
    private TextView sloganText;
    private Button clearHistoryButton;
    private GridView frequentGrid;
    private RoundedImageView headerLogo;

    private RelativeLayout reloadLayout;
    private RelativeLayout noResultsLayout;
    private RelativeLayout suggestionLayout;
    private LinearLayout historyLayout;
    private RelativeLayout loadingLayout;
    private RelativeLayout hotline1Layout;
    private RelativeLayout hotline2Layout;
    private RelativeLayout tipsLayout;
    private LinearLayout headerMainLayout;
    private LinearLayout websiteLayout;
    private LinearLayout hotLayout;
    private LinearLayout serviceLayout;
    private View hotline1Divider;
    private View hotline2Divider;
    private ImageButton callButton1;
    private ImageButton callButton2;
    private ImageView sloganImage;

    private ProgressBar loadMoreProgress;

    /**
     * Footer row holding the load-more text and progress bar. It is added only after a full page
     * and removed on partial or empty pages, on a status-205 timeout, on a city change and on each
     * new search.
     */
    private View loadMoreFooter;
    private MenuItem searchMenuItem;
    private SearchAdapter shopAdapter;
    private SearchAdapter resultAdapter;
    private SearchHistoryAdapter historyAdapter;
    private SearchFreqAdapter frequentAdapter;
    private SuggestionAdapter suggestionAdapter;
    private SearchServiceAdapter serviceAdapter;

    /**
     * What-code posted to mHandler so that onMessageMainThread refreshes shopAdapter after
     * shopList has been cleared elsewhere.
     */
    private static final int EVENT_NEW_RESULTS = 100;
    /**
     * What-code for the instant local suggestion posted on each query edit. Its obj carries the
     * keyword as it was when posted, which onMessageMainThread compares with the current keyword.
     */
    private static final int MSG_SUGGESTION = 10010;

    private SharedPreferencesUtility preferences;
    private InputMethodManager inputMethodManager;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    /**
     * Offset of the page being requested. It grows by pageSize when the footer is reached and
     * drops back by pageSize when a later page fails, so the retry asks for the same offset.
     * Example: a request at 40 fails, pageStart returns to 20, and the next time the footer is
     * reached it asks for 40 again.
     */
    private int pageStart = 0;
    /**
     * A reply with exactly this many merchants counts as a full page that may have a successor.
     * Any smaller count ends paging.
     */
    private int pageSize = 20;
    /**
     * Backs the suggestion adapter. It is cleared and refilled in place rather than replaced, so
     * the adapter keeps seeing the same list object.
     */
    private List<String> suggestionList = new ArrayList<String>();
    private Suggestion suggestionData;
    /**
     * Backs serviceListView's adapter. bindHeader replaces it with the reply's custom list
     * together with a new adapter, and the service click handler indexes into it.
     */
    private List<CustomMenu> customMenus;
    private List<ShopItem> shopList;
    /**
     * Snapshot of the history keys given to the history adapter. A click at an index at or past
     * its length is the clear-button footer.
     */
    private String[] historyKeywords;
    /**
     * Adapter position of the last visible row, counting header and footer rows. onScroll updates
     * it and onScrollStateChanged compares it with the footer position.
     */
    private int lastVisibleItem;

    private LinkedHashMap<String, Long> historyMap;
    private SearchBizImpl searchBiz;
    private VelrotoDataManager searchHistoryStore;

    /**
     * Cleared once a reply returns fewer than pageSize merchants or a timeout carries status 205.
     * While it is false, reaching the footer requests nothing.
     */
    private boolean hasMorePages = true;
    /**
     * Set when the scroll handler starts a next-page request and cleared by every search reply, so
     * repeated scroll-state changes at the footer do not stack requests for the same page.
     */
    private boolean loadingMore;
    /**
     * Merchant promoted to the header card. It is reset to null on each first-page reply and
     * picked by appendMerchants; the header click handlers use it for details, dialing and
     * numbers.
     */
    private ShopItem headerShop = null;
    /**
     * Whether headerView occupies adapter position 0. The scroll and click handlers shift
     * positions by one when it is true.
     */
    private boolean headerShown = true;
    /**
     * True from doSearch until the first successful reply is handled. Only while it is true is the
     * header added and the adapter set anew.
     */
    private boolean firstPage = true;
    /**
     * Set before a programmatic setKeywordText so the query change it causes does not post
     * suggestion work. doSearch and refreshHistoryAndFrequent clear it.
     */
    private boolean suggestionPicked = false;
    private int telCount;

    private SearchEntity searchEntity = new SearchEntity();
    /**
     * Current query text. Query edits, picks, submits and the launching intent write it, and
     * suggestion replies are compared with it to drop stale ones.
     */
    private String keyword;

    @Override
    protected int loadActivityLayoutRes() {
        // Layouts, views, strings and drawables are looked up by name through VelrotoResourceMap
        // instead of generated R constants, here and throughout this class.
        return VelrotoResourceMap.getLayoutId(
                getApplicationContext(),
                "velroto_superyellowpage_activity_list_search"
        );
    }

    @Override
    protected void findViewById() {
        // Views come from three places: the activity layout, headerView and loadMoreFooter. The
        // last two are inflated here but are attached to mListView only after a reply that needs
        // them.
        loadingLayout = (RelativeLayout) findViewById(
                VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_view_loading")
        );
        noResultsLayout = (RelativeLayout) findViewById(
                VelrotoResourceMap.getViewId(
                        getApplicationContext(),
                        "velroto_superyellowpage_search_no_results"
                )
        );
        reloadLayout = (RelativeLayout) findViewById(
                VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_rl_reload")
        );
        mListView = (ListView) findViewById(
                VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_mListView")
        );

        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        // Inflated with a null parent so it can be added to and removed from mListView as a footer
        // later.
        loadMoreFooter = inflater.inflate(
                VelrotoResourceMap.getLayoutId(
                        getApplicationContext(),
                        "velroto_superyellowpage_listfooter_more"
                ), null
        );
        loadMoreText = (TextView) loadMoreFooter.findViewById(
                VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_tv_load_more")
        );
        loadMoreProgress = (ProgressBar) loadMoreFooter.findViewById(
                VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_pb_load_progress")
        );
        // Header card with the shop logo, name, slogan, up to two hotline rows, website and a
        // nested service list. bindHeader fills it and the success branch of onEventMainThread
        // attaches it.
        headerView = inflater.inflate(
                VelrotoResourceMap.getLayoutId(
                        getApplicationContext(), 
                        "velroto_superyellowpage_list_search_item_header"
                ), null
        );
        headerShopName = (TextView) headerView.findViewById(
                VelrotoResourceMap.getViewId(
                        getApplicationContext(), 
                        "velroto_superyellowpage_ll_search_item_head_main_shopName"
                )
        );
        
        headerHotline1Title = (TextView) headerView.findViewById(
                VelrotoResourceMap.getViewId(
                        getApplicationContext(), 
                        "velroto_superyellowpage_tv_search_item_head_hotline1_title"
                )
        );
        headerHotline1SubTitle = (TextView) headerView.findViewById(
                VelrotoResourceMap.getViewId(
                        getApplicationContext(), 
                        "velroto_superyellowpage_tv_search_item_head_hotline1_subTitle"
                )
        );
        headerHotline2Title = (TextView) headerView.findViewById(
                VelrotoResourceMap.getViewId(
                        getApplicationContext(), 
                        "velroto_superyellowpage_tv_search_item_head_hotline2_title"
                )
        );
        headerHotline2SubTitle = (TextView) headerView.findViewById(
                VelrotoResourceMap.getViewId(
                        getApplicationContext(), 
                        "velroto_superyellowpage_tv_search_item_head_hotline2_subTitle"
                )
        );
        headerLogo = (RoundedImageView) headerView.findViewById(
                VelrotoResourceMap.getViewId(
                        getApplicationContext(), 
                        "velroto_superyellowpage_ll_search_item_head_main_logo"
                )
        );
        headerMainLayout = (LinearLayout) headerView.findViewById(
                VelrotoResourceMap.getViewId(
                        getApplicationContext(), 
                        "velroto_superyellowpage_ll_search_item_head_main"
                )
        );
        hotline1Layout = (RelativeLayout) headerView.findViewById(
                VelrotoResourceMap.getViewId(
                        getApplicationContext(), 
                        "velroto_superyellowpage_rl_search_item_head_hotline1"
                )
        );
        hotline2Layout = (RelativeLayout) headerView.findViewById(
                VelrotoResourceMap.getViewId(
                        getApplicationContext(), 
                        "velroto_superyellowpage_rl_search_item_head_hotline2"
                )
        );
        websiteLayout = (LinearLayout) headerView.findViewById(
                VelrotoResourceMap.getViewId(
                        getApplicationContext(), 
                        "velroto_superyellowpage_ll_search_item_head_website"
                )
        );
        callButton1 = (ImageButton) headerView.findViewById(
                VelrotoResourceMap.getViewId(
                        getApplicationContext(), 
                        "velroto_superyellowpage_iv_search_item_head_hotline1_call"
                )
        );
        callButton2 = (ImageButton) headerView.findViewById(
                VelrotoResourceMap.getViewId(
                        getApplicationContext(), 
                        "velroto_superyellowpage_iv_search_item_head_hotline2_call"
                )
        );
        headerOfficialWebsite = (TextView) headerView.findViewById(
                VelrotoResourceMap.getViewId(
                        getApplicationContext(), 
                        "velroto_superyellowpage_tv_search_item_head_offical_website"
                )
        );

        divider = headerView.findViewById(
                VelrotoResourceMap.getViewId(
                        getApplicationContext(), 
                        "velroto_superyellowpage_divider_horizontal_1"
                )
        );
        hotline1Divider = headerView.findViewById(
                VelrotoResourceMap.getViewId(
                        getApplicationContext(), 
                        "velroto_superyellowpage_view_search_item_head_hotline1_line"
                )
        );
        hotline2Divider = headerView.findViewById(
                VelrotoResourceMap.getViewId(
                        getApplicationContext(), 
                        "velroto_superyellowpage_view_search_item_head_hotline2_line"
                )
        );
        sloganText = (TextView) headerView.findViewById(
                VelrotoResourceMap.getViewId(
                        getApplicationContext(), 
                        "velroto_superyellowpage_tv_search_item_head_main_subtitle"
                )
        );
        serviceLayout = (LinearLayout) headerView.findViewById(
                VelrotoResourceMap.getViewId(
                        getApplicationContext(), 
                        "velroto_superyellowpage_ll_search_service"
                )
        );
        hotLayout = (LinearLayout) headerView.findViewById(
                VelrotoResourceMap.getViewId(
                        getApplicationContext(), 
                        "velroto_superyellowpage_ll_search_hot"
                )
        );
        // A ListView nested inside the list header. bindHeader sizes its height from its children
        // after each new adapter.
        serviceListView = (ListView) headerView.findViewById(
                VelrotoResourceMap.getViewId(
                        getApplicationContext(), 
                        "velroto_superyellowpage_lv_search_service"
                )
        );
        sloganImage = (ImageView) headerView.findViewById(
                VelrotoResourceMap.getViewId(
                        getApplicationContext(), 
                        "velroto_superyellowpage_iv_slogan"
                )
        );

        tipsLayout = (RelativeLayout) findViewById(
                VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_search_tips")
        );
        historyLayout = (LinearLayout) findViewById(
                VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_rl_history")
        );
        historyListView = (ListView) findViewById(
                VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_historyListView")
        );
        suggestionLayout = (RelativeLayout) findViewById(
                VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_rl_suggestion")
        );
        suggestionListView = (ListView) findViewById(
                VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_suggestionListView")
        );

        frequentHeader = (LinearLayout) findViewById(
                VelrotoResourceMap.getViewId(
                        getApplicationContext(), 
                        "velroto_superyellowpage_search_frqSearch_ll_lvHead"
                )
        );
        historyHeader = (LinearLayout) findViewById(
                VelrotoResourceMap.getViewId(
                        getApplicationContext(), 
                        "velroto_superyellowpage_search_history_ll_lvHead"
                )
        );
        frequentGrid = (GridView) findViewById(
                VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_freqSearchListView")
        );
        frequentDivider = findViewById(
                VelrotoResourceMap.getViewId(
                        getApplicationContext(), 
                        "velroto_superyellowpage_freq_history_devider"
                )
        );
        historyContainer = (RelativeLayout) findViewById(
                VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_ll_historyListView")
        );
        // The clear-history button is a footer of historyListView, so its position is just after
        // the last history keyword.
        View view = View.inflate(this,
                VelrotoResourceMap.getLayoutId(this, "velroto_superyellowpage_activity_list_search_history_clearnbt"),
                null);
        clearHistoryButton = (Button) view.findViewById(VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_bt_delete"));
        historyListView.addFooterView(view);
        // A transparent selector removes the grid's default press highlight.
        frequentGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly and is reported as handled, so the search view is
        // not collapsed first.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Each clickable view gets an Integer tag here, and onClick unboxes it to choose an action.
     * Every view given this listener needs one of these tags.
     */
    @Override
    protected void setListener() {
        mListView.setOnScrollListener(this);
        mListView.setOnItemClickListener(this);
        clearHistoryButton.setOnClickListener(this);

        clearHistoryButton.setTag(CLEAR_HISTORY);
        reloadLayout.setTag(RELOAD);
        headerMainLayout.setTag(HEAD_MAIN);
        hotline1Layout.setTag(HOTLINE1);
        hotline2Layout.setTag(HOTLINE2);
        websiteLayout.setTag(HOME_PAGE);
        callButton1.setTag(HOTLINE1_CALL);
        callButton2.setTag(HOTLINE2_CALL);

        reloadLayout.setOnClickListener(this);
        headerMainLayout.setOnClickListener(this);
        hotline1Layout.setOnClickListener(this);
        hotline2Layout.setOnClickListener(this);
        websiteLayout.setOnClickListener(this);
        callButton1.setOnClickListener(this);
        callButton2.setOnClickListener(this);

        serviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions index into customMenus, which backs this list's adapter after
                // bindHeader.
                if (customMenus != null && customMenus.size() > 0) {
                    String url = customMenus.get(position).getUrl();
                    VelrotoApiFactory.createYellowPageApi(getApplicationContext()).startActivityByUrl(SearchListActivity.this,url,null);
                }
            }
        });

        suggestionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Expands the search item if it is collapsed. suggestionPicked is set before
                // setKeywordText so the text change it causes does not post a new suggestion
                // request.
                if (searchView.isIconified()) {
                    searchMenuItem.expandActionView();
                }
                suggestionPicked = true;
                keyword = suggestionList.get(position);
                setKeywordText(keyword);
                doSearch(keyword);
            }
        });

        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (searchView.isIconified()) {
                    searchMenuItem.expandActionView();
                }
                // The clear-button footer sits at index historyKeywords.length. For example, with
                // three keywords it is position 3, and such a click is ignored here.
                if (position >= historyKeywords.length) {
                    return;
                }
                suggestionPicked = true;
                keyword = historyKeywords[position];
                setKeywordText(keyword);
                doSearch(keyword);
            }
        });

        frequentGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (searchView.isIconified()) {
                    searchMenuItem.expandActionView();
                }
                suggestionPicked = true;
                // Reads the keyword from the store at click time. An empty entry returns before
                // any text is set or search is started.
                keyword = searchHistoryStore.getFrequentSearches().get(position);
                if (TextUtils.isEmpty(keyword)) {
                    return;
                }
                setKeywordText(keyword);
                doSearch(keyword);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // History is loaded before anything reads it, because refreshHistoryAndFrequent and
        // showState use searchHistoryStore.
        preferences = LogicBizFactory.init().createSharedPreferencesUtility(getApplicationContext());
        searchBiz = (SearchBizImpl) LogicBizFactory.init().createSearchBiz(getApplicationContext());
        searchHistoryStore = VelrotoDataManager.getInstance();

        searchHistoryStore.loadSearchHistory();
        shopList = new ArrayList<ShopItem>();
        cityId = preferences.getInt("currentCityId", 0);
        cityName = preferences.getString("currentCityName", "城市");

        // The "chioiceCity" extra decides the city. When it equals the stored name, the stored
        // coordinates are loaded. Otherwise the intent's name and "cityId" replace the stored
        // ones, and lat and lng stay 0, which makes getUrl send o=0.
        if (getIntent()!=null){
            String chioiceCityName=getIntent().getStringExtra("chioiceCity");
            if (cityName.equals(chioiceCityName)){
                lat = preferences.getFloat("lat", 0.0F);
                lng = preferences.getFloat("lng", 0.0F);
            }else {
                cityName = chioiceCityName;
                cityId = getIntent().getIntExtra("cityId", 0);
            }
        }
        // Runs after the city is settled. It also creates searchView and searchEditText and fills
        // keyword from the intent, so later steps depend on it.
        initSearchActionBar();

        Logger.i(TAG, "currentCityId = " + cityId + " currentCityName=" + cityName);

        // Starting with empty lists gives both adapters a valid backing list before any reply
        // arrives.
        customMenus = new ArrayList<CustomMenu>();
        serviceAdapter = new SearchServiceAdapter(getApplicationContext(), customMenus);
        serviceListView.setAdapter(serviceAdapter);

        shopAdapter = new SearchAdapter(getApplicationContext(), shopList);
        mListView.setAdapter(shopAdapter);

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        initDisplayOptions();
        // Starts location updates with the mode from AppConfig and delivers them to
        // mLocationCallback.
        LocationService locationService = VelrotoApiFactory.createLocationApi(AppConfig.locationMode);
        locationService.initLocationParam(this);
        locationService.startLocation(mLocationCallback);
    }

    /**
     * Puts a custom view with a back button and a SearchView into the action bar. It then restyles
     * the SearchView's inner parts, which are found by the platform identifier names search_plate,
     * search_src_text, search_mag_icon and search_close_btn.
     */
    private void initSearchActionBar(){
        ActionBar actionBar = getActionBar();
        if (actionBar != null){
			LayoutInflater inflate = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View actionView = inflate.inflate(
                    VelrotoResourceMap.getLayoutId(
                            getApplicationContext(),
                            "velroto_superyellowpage_searchview"),
                    null
            );
			View backView = actionView
					.findViewById(VelrotoResourceMap.getViewId(this, "velroto_yellowpage_tv_search_back"));
			backView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            searchView = (SearchView) actionView.findViewById(
                    VelrotoResourceMap.getViewId(getApplicationContext(), "search_view")
            );
            // Keeps the field expanded from the start but drops the initial focus, so the keyboard
            // opens only when the user taps.
            searchView.setIconifiedByDefault(false);
            searchView.onActionViewExpanded();
            searchView.setFocusableInTouchMode(true);
            searchView.clearFocus();
            searchView.setOnCloseListener(this);
            searchView.setOnQueryTextListener(this);
            searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            // getIdentifier resolves the platform id by name at run time. The results are used
            // without null checks, so these ids must exist in the SearchView's layout.
            searchView.findViewById(searchView.getContext().getResources().
                    getIdentifier("android:id/search_plate", null, null)).
                    setBackgroundColor(getResources().getColor(android.R.color.white));
            int id = searchView.getContext().getResources().
                    getIdentifier("android:id/search_src_text", null, null);
            searchEditText = (EditText) searchView.findViewById(id);
            Drawable drawable= getResources().getDrawable(VelrotoResourceMap.getDrawableId(this, "default_ptr_flip"));
            searchEditText.setCompoundDrawables(drawable, null, null,	null);//只放左边
            searchEditText.setTextSize(14);
            ViewGroup.LayoutParams params =searchEditText.getLayoutParams();
            params.height=ViewGroup.LayoutParams.WRAP_CONTENT;
            searchEditText.setFocusable(true);

            searchEditText.setPadding(38, 2, 0, 0);
            searchEditText.setTextColor(Color.BLACK);
            searchEditText.setGravity(Gravity.CENTER_VERTICAL);
            searchEditText.setLayoutParams(params);
            ImageView icon = (ImageView) searchView.findViewById(
                    searchView.getContext().getResources().getIdentifier("android:id/search_mag_icon", null, null)
            );
            icon.setImageResource(VelrotoResourceMap.getDrawableId(context, "superyellowpage_btn_search_page_searth"));

            // The search icon and the close button both become fixed 18dp squares, with dp sizes
            // and margins converted to pixels by VelrotoUtils.dpToPx.
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                    VelrotoUtils.dpToPx(this, TypedValue.COMPLEX_UNIT_DIP, 18.0), VelrotoUtils.dpToPx(this, TypedValue.COMPLEX_UNIT_DIP, 18.0)
            );
            iconParams.gravity = Gravity.CENTER;
            iconParams.leftMargin = VelrotoUtils.dpToPx(this, TypedValue.COMPLEX_UNIT_DIP, 10.0);
            iconParams.topMargin = VelrotoUtils.dpToPx(this, TypedValue.COMPLEX_UNIT_DIP, 0.8);
            iconParams.rightMargin = VelrotoUtils.dpToPx(this, TypedValue.COMPLEX_UNIT_DIP, 19.0);
            icon.setLayoutParams(iconParams);

            ImageView closeBtn = (ImageView) searchView.findViewById(
                    searchView.getContext().getResources().getIdentifier("android:id/search_close_btn", null, null)
            );
            closeBtn.setImageResource(VelrotoResourceMap.getDrawableId(context, "superyellowpage_btn_search_page_delete"));
            closeBtn.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(
                    VelrotoUtils.dpToPx(this, TypedValue.COMPLEX_UNIT_DIP, 18.0), VelrotoUtils.dpToPx(this, TypedValue.COMPLEX_UNIT_DIP, 18.0)
            );
            closeParams.gravity = Gravity.CENTER;
            closeParams.topMargin = VelrotoUtils.dpToPx(this, TypedValue.COMPLEX_UNIT_DIP, 0.8);
            closeParams.leftMargin = VelrotoUtils.dpToPx(this, TypedValue.COMPLEX_UNIT_DIP, 6.0);
            closeParams.rightMargin = VelrotoUtils.dpToPx(this, TypedValue.COMPLEX_UNIT_DIP, 2.0);
            closeBtn.setLayoutParams(closeParams);

            searchEditText.setTextColor(getResources().getColor(
                    VelrotoResourceMap.getColorId(getApplicationContext(),"velroto_superyellowpage_black"))
            );
            ActionBarConfigurator.config(actionBar, ActionBarConfigDefaultImpl.init(this, ""));
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			actionBar.setCustomView(actionView,new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,Gravity.LEFT|Gravity.CENTER_VERTICAL));
            // Typed queries are limited to 20 characters.
            searchEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            // If the intent carries a data URI, the whole URI string becomes the keyword;
            // otherwise the "keywords" extra does. The text is only pre-filled here and no search
            // is started.
            Intent searchIntent=getIntent();

            if (searchIntent!=null){
                Uri uri=searchIntent.getData();
                if (uri==null){
                    keyword = getIntent().getStringExtra("keywords");
                }else {
                    keyword=uri.toString();
                }
            }
            if(!TextUtils.isEmpty(keyword))
                searchEditText.setText(keyword);

		}
		// On devices whose brand is exactly "vivo", a platform view named search_indicator_image
		// is hidden. Any exception while doing so is printed and ignored.
		if (Build.BRAND.equals("vivo")){
            try {
                findViewById(Resources.getSystem().getIdentifier("search_indicator_image", "id", "android")).setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater();
        // The factory recreates the platform menu item views and colors their text white. For any
        // other view name it returns null, so normal inflation proceeds.
        getLayoutInflater().setFactory(new LayoutInflater.Factory() {
            @Override
            public View onCreateView(final String name,final Context context,
                                     final AttributeSet attrs) {
                Log.e("onCreateView", name);
                if (name
                        .equalsIgnoreCase("com.android.internal.view.menu.IconMenuItemView")
                        || name.equalsIgnoreCase("com.android.internal.view.menu.ActionMenuItemView")) {
                    try {
                        final LayoutInflater li = SearchListActivity.this
                                .getLayoutInflater();
                        final View view = li.createView(name, null, attrs);
                        if (view instanceof TextView) {
                            final TextView textView = (TextView) view;
                            textView.setTextColor(SearchListActivity.this.getResources().getColor(android.R.color.white));
                        }
                        return view;
                    } catch (final InflateException e) {
                        e.printStackTrace();
                    } catch (final ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }
        });
        // Creating the menu also fills the history and frequent panels and gives focus to the
        // search field.
        refreshHistoryAndFrequent();
        searchView.requestFocus();
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity. Every item is reported as handled because the method returns
        // true in all cases.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves the SearchView free to run its default submit handling after
        // doSearch.
        keyword = query;
        doSearch(keyword);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Clearing the text removes the footer, empties the suggestions and returns to history.
        // Otherwise, unless the change came from a pick, a MSG_SUGGESTION message shows the typed
        // text at once, and searchRunnable is cancelled and posted again with a 1000 ms delay.
        // Example: typing "a" and then "ab" 300 ms later cancels the first request, and only "ab"
        // is requested one second after the last key.
        keyword = newText.toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            if (mListView.getFooterViewsCount() > 0) {
                mListView.removeFooterView(loadMoreFooter);
            }
            suggestionList.clear();
            if (suggestionAdapter != null) {
                suggestionAdapter.notifyDataSetChanged();
            }
            refreshHistoryAndFrequent();
        } else {
            if (!suggestionPicked) {
                Message message = Message.obtain();
                message.what = MSG_SUGGESTION;
                message.obj = keyword;
                mHandler.sendMessage(message);
                mHandler.removeCallbacks(searchRunnable);
                mHandler.postDelayed(searchRunnable, 1000);
            }
        }
        return false;
    }

    /**
     * Reads the keyword field when it runs, not when it is posted, so it asks for the text as it
     * stands after the delay.
     */
    Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            requestSuggestions(keyword);
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        // Resumes the image loading that onPause paused and redraws both result adapters.
        super.onResume();
        if (resultAdapter != null) {
            resultAdapter.notifyDataSetChanged();
        }
        ImageLoader.getInstance().resume();
        if (shopAdapter != null) {
            shopAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.i(TAG, "onPause");

        // Search history is saved on every pause. Image loading is paused and the keyboard is
        // hidden from the decor view's window, if one exists.
        searchHistoryStore.saveSearchHistory();
        ImageLoader.getInstance().pause();

        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onStop() {
        Logger.i(TAG, "onStop");
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.e(TAG, "onDestroy");
        // Drops the adapter and the result list. Later code that dereferences shopList or
        // shopAdapter would fail after this point.
        shopAdapter = null;
        shopList.clear();
        shopList = null;
    }

    private void requestSearchPage() {
        // Every search and page request goes through here with the current keyword, city, offset,
        // page size and coordinates, and the reply comes back through onEventMainThread. keyword
        // must be non-null because it is trimmed.
        searchBiz.search(this,
                getUrl(keyword.trim()),
                cityId,
                pageStart,
                pageSize,
                lat,
                lng,
                false,
                AppConfig.offlineDataDir);
    }

    private String getUrl(String keyword) {
        // The keyword is percent-encoded by Uri.encode. Parameter o is 2 when either coordinate is
        // nonzero and 0 otherwise. Example: "hot pot" with lat and lng 0 gives
        // "yulorepage-list:q=hot%20pot&o=0&h=2".
        String paramString = "&o=0&h=2";
        if (lat != 0.0D || lng != 0.0D) {
            paramString = "&o=2&h=2";
        }
        return "yulorepage-list:q=" + Uri.encode(keyword) + paramString;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The footer's adapter position equals shopAdapter's count, plus one when the header is
        // present. Example: with a header and 20 merchants, the header is 0, the rows are 1 to 20
        // and the footer is 21, so a last visible row of 21 asks for the next page. Without a
        // header, the footer is 20.
        int total = headerShown ? shopAdapter.getCount()+1 : shopAdapter.getCount();
        if (lastVisibleItem == total && !loadingMore) {
            if (hasMorePages) {
                // Advances the offset before the request. A failed reply moves it back.
                pageStart += pageSize;
                loadMoreText.setText(
                        VelrotoResourceMap.getStringId(
                                getApplicationContext(),
                                "velroto_superyellowpage_load_more_data"
                        )
                );
                loadMoreProgress.setVisibility(View.VISIBLE);
                loadingMore = true;
                loadNextPage();
            } else {
                Logger.e(TAG, "no more data");
            }
            Logger.d(TAG, "load more,step_index_s:" + pageStart);
        } else {
            Logger.e(TAG, "is loading,waiting");
        }
        // State 0 is SCROLL_STATE_IDLE. Images load only while the list is idle and pause during
        // touch scrolls and flings.
        if (scrollState == 0 && ImageLoader.getInstance() != null) {
            ImageLoader.getInstance().resume();
        } else {
            ImageLoader.getInstance().pause();
        }

        // Any scroll movement hides the keyboard and takes focus away from the search field.
        if (scrollState != SCROLL_STATE_IDLE) {
            hideKeyboard();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.i(TAG, "click position:" + position);
        // Maps an adapter position to shopList, subtracting one for the header row when it is
        // shown. Example: with a header, position 3 opens shopList[2]. Position 0 (the header) or
        // the footer position gives an out-of-range index and returns.
        if (position > shopList.size()) {
            return;
        }
        int index = headerShown ? position - 1 : position;
        // 点击头部或底部加载更多时不对应商户
        if (index < 0 || index >= shopList.size()) {
            return;
        }
        ShopItem shopItem = shopList.get(index);
        // Copies the stored "list_url" into "forward_url" before opening details. The header card
        // click does the same.
        preferences.putString("forward_url", preferences.getString("list_url", ""));
        VelrotoApiFactory.createYellowPageApi(getApplicationContext()).startDetailActivity(SearchListActivity.this, shopItem);
    }


    /**
     * Shows the loading text and the progress bar in the footer, then requests the page at the
     * already advanced pageStart.
     */
    public void loadNextPage() {
        loadMoreText.setText(
                VelrotoResourceMap.getStringId(
                        getApplicationContext(),
                        "velroto_superyellowpage_loading_data"
                )
        );
        loadMoreProgress.setVisibility(View.VISIBLE);
        requestSearchPage();
    }

    private void hideKeyboard() {
        // Hides the keyboard for the search field's window and clears its focus. Scrolling,
        // doSearch and the clear and close actions all use it.
        inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        searchView.clearFocus();
        Logger.e("hideKeyborad");
    }


    @Override
    public boolean onClose() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the reply from the city picker, which onClick launches with request code 0.
        // Result code 1 with a nonzero id different from cityId switches the city, saves it to
        // preferences and, if there is a keyword, runs the search again.
        if (requestCode == 0 && resultCode == 1) {
            int tempCityId = data.getIntExtra("currentCityId", 0);
            String tempCityName = data.getStringExtra("currentCityName");
            if (tempCityId != 0 && tempCityId != cityId) {
                Logger.e(TAG, "select different city:" + tempCityId);
                AppConfig.cityChanged = true;
                cityId = tempCityId;
                if (tempCityName != null && tempCityName.length() > 0) {
                    cityName = tempCityName;
                }
                Logger.e(TAG, "currentCityId=" + cityId + ",currentCityName=" + cityName);
                preferences.putString("currentCityName", cityName);
                preferences.putInt("currentCityId", cityId);
                if (!TextUtils.isEmpty(keyword)) {
                    searchView.setFocusable(false);
                    // The list is cleared, the footer is removed and the adapter is refreshed
                    // before doSearch, so merchants from the old city are not shown while the new
                    // request runs.
                    shopList.clear();
                    if (mListView.getFooterViewsCount() > 0) {
                        mListView.removeFooterView(loadMoreFooter);
                    }
                    if (shopAdapter != null) {
                        mHandler.sendEmptyMessage(EVENT_NEW_RESULTS);
                    }
                    doSearch(keyword);
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts a fresh search. It resets firstPage, the offset and the list, and detaches the header
     * so the next reply can rebuild it. A non-empty keyword shows the loading panel and requests
     * page 0; an empty one only refreshes the list. Both branches remove the footer, pass the
     * keyword to addSearchHistory and clear suggestionPicked.
     */
    private void doSearch(String keyword) {
        Logger.e(TAG, "doSearch keyword=" + keyword);
        hideKeyboard();
        firstPage = true;
        if (mListView.getHeaderViewsCount() > 0) {
            mListView.removeHeaderView(headerView);
        }
        pageStart = 0;
        shopList.clear();
        if (keyword != null && keyword.length() > 0) {
            loadingLayout.setVisibility(View.VISIBLE);
            requestSearchPage();
            if (mListView.getFooterViewsCount() > 0) {
                mListView.removeFooterView(loadMoreFooter);
            }
        } else {
            if (shopAdapter != null)
                shopAdapter.notifyDataSetChanged();
            if (mListView.getFooterViewsCount() > 0) {
                mListView.removeFooterView(loadMoreFooter);
            }
        }
        searchHistoryStore.addSearchHistory(keyword);
        suggestionPicked = false;
    }

    /**
     * Checks the first three merchants' category ids for "4" and returns the first merchant when
     * it qualifies, setting count. Examples: only the first has it gives count 1 and the first
     * merchant. First and second give count 2 and the first merchant. First and third, or all
     * three, give count 3 and null. A first merchant without it gives count 0 and null. The second
     * and third are checked only when the list has more than two items.
     */
    private ShopItem pickHeaderShop(List<ShopItem> list) {

        count = 0;
        ShopItem shopItem = null;
        if (list == null || list.size() == 0) {
            return null;
        }
        if (arrayContains(list.get(0).getCatIds(), "4")) {
            shopItem = list.get(0);
            count = 1;
            if (list.size() > 2) {
                if (arrayContains(list.get(1).getCatIds(), "4")) {
                    count = 2;
                }
                if (arrayContains(list.get(2).getCatIds(), "4")) {
                    count = 3;
                    return null;
                }
            }
        }
        return shopItem;
    }

    private boolean arrayContains(String[] catIds, String catId) {
        boolean result = false;
        // A linear scan with equals. catIds must be non-null and free of null entries.
        for (int i = 0; i < catIds.length; i++) {
            if (catIds[i].equals(catId)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * 加载logo
     */
    private void loadHeaderLogo(String url, final String id) {
        // Relative logo paths get the image base URL prepended. If loading fails, a local file
        // named by the shop id under the offline data directory is tried. When the id is
        // null, the placeholder is used instead.
        if (url != null && !"".equals(url)) {
            Logger.i(TAG, "有图标");
            if (!url.startsWith("http")) {
                url = "http://images.example/logo/100/" + url;
            }
            final String imageUrl = url;
            // Loading runs asynchronously, so these callbacks may run after bindHeader has
            // returned. Only the failure callback does anything.
            imageLoader.displayImage(url, headerLogo, options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason reason) {
                    if (id == null || "null".equals(imageUrl)) {
                        headerLogo.setImageResource(
                                VelrotoResourceMap.getDrawableId(
                                        context,
                                        "ic_contact_picture_holo_light"
                                )
                        );
                        return;
                    }
                    String localUrl = "file:///" + AppConfig.offlineDataDir + "logo/" + id;
                    imageLoader.displayImage(localUrl, headerLogo, options);
                }

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }
            });
        } else {
            headerLogo.setImageResource(
                    VelrotoResourceMap.getDrawableId(
                            context,
                            "ic_contact_picture_holo_light"
                    )
            );
        }
    }

    /**
     * 去除网址中的http
     * @param url
     * @return 返回去除后的网址
     */
    private String stripUrlScheme(String url) {
        if (url == null || "".equals(url)) {
            return "";
        }
        url = url.replaceFirst("https://", "");
        url = url.replaceFirst("http://", "");
        if (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    /**
     * 添加头部
     * @param shopItem
     */
    private void bindHeader(ShopItem shopItem, boolean noLogo, SearchEntity searchEntity) {
        // The service list is shown only when the reply carries custom menus. Its adapter is
        // rebuilt over the reply's list, and its height is set from its children because it sits
        // inside the list header.
        if (searchEntity.customList!= null && searchEntity.customList.size()>0) {
            serviceLayout.setVisibility(View.VISIBLE);
            if (searchEntity.customList!=null && searchEntity.customList.size()>0) {
                customMenus= searchEntity.customList;
                serviceAdapter = new SearchServiceAdapter(getApplicationContext(), customMenus);
                serviceListView.setAdapter(serviceAdapter);
                VelrotoUtils.setListViewHeightBasedOnChildren(serviceListView);
            }
        } else {
            serviceLayout.setVisibility(View.GONE);
        }
        // noLogo is true when appendMerchants found no header shop but the reply has custom menus.
        // shopItem is null in that case and is not touched.
        if (noLogo) {
            hotLayout.setVisibility(View.GONE);
        } else {
            hotLayout.setVisibility(View.VISIBLE);

            loadHeaderLogo(shopItem.getLogo(), shopItem.getId());

            String name = shopItem.getName();
            headerShopName.setText(name);

            if (!TextUtils.isEmpty(shopItem.getSlogan())) {

                sloganText.setText(shopItem.getSlogan() + " ");
                sloganText.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(shopItem.getSloganImg())) {
                    // When it loads, the slogan icon is scaled to a square as wide as the slogan's
                    // text size and placed at the right end of the slogan text.
                    final DisplayImageOptions options = new DisplayImageOptions.Builder()
                            .cacheInMemory(true)
                            .cacheOnDisk(true)
                            .build();
                    imageLoader.displayImage(shopItem.getSloganImg(), sloganImage, options, new SimpleImageLoadingListener() {
                        @Override public void onLoadingComplete(String imageUri, View view,Bitmap loadedImage) {
                            BitmapDrawable bd = new BitmapDrawable(null, loadedImage);
                            int sloganImageW = (int)sloganText.getTextSize();
                            bd.setBounds(0, 0, sloganImageW, sloganImageW);
                            sloganText.setCompoundDrawables(null, null, bd, null);
                        }
                    });
                }
            } else {
                sloganText.setVisibility(View.GONE);
            }

            website = shopItem.getWebsite();
            // getTels must be non-null here. Its length decides the dividers and the hotline rows
            // below.
            telCount = shopItem.getTels().length;


            // With a website, the dividers under the shown numbers are made visible. Without one,
            // the divider under the last shown number is hidden: hotline1Divider for one number,
            // hotline2Divider for two or more.
            if (website != null && !"".equals(website)) {
                websiteLayout.setVisibility(View.VISIBLE);
                String displayWebsite = stripUrlScheme(website); // 去除网址中的http
                headerOfficialWebsite.setText(displayWebsite);
                if (telCount == 1) {
                    hotline1Divider.setVisibility(View.VISIBLE);
                } else if (telCount > 1) {
                    hotline1Divider.setVisibility(View.VISIBLE);
                    hotline2Divider.setVisibility(View.VISIBLE);
                }
            } else {
                websiteLayout.setVisibility(View.GONE);
                if (telCount == 1) {
                    hotline1Divider.setVisibility(View.GONE);
                } else if (telCount > 1) {
                    hotline2Divider.setVisibility(View.GONE);
                }
            }

            // With no number, both rows are hidden.
            if (telCount < 1) {//拨号
                if (hotline1Layout.getVisibility() == View.VISIBLE
                        || hotline2Layout.getVisibility() == View.VISIBLE) {
                    hotline1Layout.setVisibility(View.GONE);
                    hotline2Layout.setVisibility(View.GONE);
                }
                Logger.i(TAG, "hotline size < 1");
            } else if (1 == telCount) {//一个号码时是否显示电话一布局
                // One number shows only the first hotline row, with its description and the number
                // formatted by VelrotoUtils.goldTelNumber.
                if (View.GONE == hotline1Layout.getVisibility()) {
                    hotline1Layout.setVisibility(View.VISIBLE);
                }
                if (hotline2Layout.getVisibility() == View.VISIBLE) {
                    hotline2Layout.setVisibility(View.GONE);
                }

                headerHotline1SubTitle.setText(shopItem.getTels()[0].getTelDesc());
                headerHotline1Title.setText(VelrotoUtils.goldTelNumber(shopItem.getTels()[0].getTelNum()));
            } else {
                // Two or more numbers show both rows, but only the first two are displayed. These
                // match the indexes the HOTLINE1 and HOTLINE2 click cases dial.
                if (View.GONE == hotline1Layout.getVisibility() || View.GONE == hotline2Layout.getVisibility()) {
                    hotline1Layout.setVisibility(View.VISIBLE);//有两个号码就必须显示
                    hotline2Layout.setVisibility(View.VISIBLE);
                }
                headerHotline1SubTitle.setText(shopItem.getTels()[0].getTelDesc());
                headerHotline1Title.setText(VelrotoUtils.goldTelNumber(shopItem.getTels()[0].getTelNum()));
                headerHotline2SubTitle.setText(shopItem.getTels()[1].getTelDesc());
                headerHotline2Title.setText(VelrotoUtils.goldTelNumber(shopItem.getTels()[1].getTelNum()));
            }

        }
    }

    @Override
    protected void onMessageMainThread(Message message) {
        super.onMessageMainThread(message);
        switch (message.what) {
            case EVENT_NEW_RESULTS:
                // Refreshes the list after shopList was cleared by onActivityResult or by the
                // clear case in onClick.
                shopAdapter.notifyDataSetChanged();
                break;
            case MSG_SUGGESTION:
                String ElimKeyword = (String) message.obj;
                // The local suggestion is the typed keyword itself, shown as the only entry while
                // the server request waits. A message that still matches the current keyword also
                // clears shopList and switches to the suggestion panel. A message from older text
                // only empties the suggestions.
                if (keyword != null && keyword.equals(ElimKeyword)) {
                    suggestionList.clear();
                    suggestionList.add(ElimKeyword);
                    if (suggestionAdapter == null) {
                        suggestionAdapter = new SuggestionAdapter(this, suggestionList);
                        suggestionListView.setAdapter(suggestionAdapter);
                    } else {
                        suggestionAdapter.notifyDataSetChanged();
                    }
                    showState(STATE_SUGGESTION);
                    shopList.clear();
                } else {
                    suggestionList.clear();
                    if (suggestionAdapter != null) {
                        suggestionAdapter.notifyDataSetChanged();
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Adds a page to shopList and picks the header shop once per search. If no shop qualifies, the
     * header is still shown, without the shop part, when the reply has custom menus. When a shop
     * is picked and count is below 3, it is taken out of shopList and bound to the header, so it
     * does not also appear as a row. On later pages headerShop is already set, so picking is
     * skipped and the header is bound again with the earlier shop and count.
     */
    private void appendMerchants(SearchEntity searchEntity) {
        if (searchEntity.merchantList != null) {
            shopList.addAll(searchEntity.merchantList);
            if (headerShop == null) {
                headerShop = pickHeaderShop(shopList);
                if (headerShop == null) {
                    if (searchEntity.customList!=null && searchEntity.customList.size()>0){
                        serviceLayout.setVisibility(View.VISIBLE);
                        headerShown = true;
                        bindHeader(headerShop,true ,searchEntity);
                    }else {
                        headerShown = false;
                    }

                    return;
                }
            }
            if (count < 3) {
                headerShown = true;
                shopList.remove(headerShop);
                bindHeader(headerShop,false, searchEntity);
            }
        }
    }

    /**
     * Handles every job reply on the main thread. Suggestion replies are handled and returned from
     * first, and every other code is read as a SearchTask reply.
     */
    @Override
    protected void onEventMainThread(int what, AsyncJob job) {
        switch (what) {
            case Constant.REQUEST_SUGGESTION_SUCCESS: {
                // Suggestions are ignored once results or a header exist. A reply for text other
                // than the current keyword only clears the list.
                if (shopList != null && shopList.size() > 0 || headerShop != null) {//防止搜索结果出现后 有关键词提示
                    return;
                }
                suggestionData = ((SuggestionTask) job).getSuggestion();
                if (keyword != null && keyword.equals(suggestionData.getKeyword())) {
                    suggestionList.clear();
                    if (suggestionData.getSuggestionList() != null) {
                        suggestionList.addAll(suggestionData.getSuggestionList());
                    }
                    if (suggestionAdapter == null) {
                        suggestionAdapter = new SuggestionAdapter(getApplicationContext(), suggestionList);
                        suggestionListView.setAdapter(suggestionAdapter);
                    } else {
                        suggestionAdapter.notifyDataSetChanged();
                    }
                    if (suggestionList.size() > 0 && suggestionLayout.getVisibility() == View.GONE) {
                        suggestionLayout.setVisibility(View.VISIBLE);
                    }
                    showState(STATE_SUGGESTION);
                } else {
                    suggestionList.clear();
                    if (suggestionAdapter != null) {
                        suggestionAdapter.notifyDataSetChanged();
                    }
                }
                return;
            }
            default:
                break;
        }
        // Every other code comes from a SearchTask. The reply is stored before the finishing
        // check.
        SearchEntity searchEntity = ((SearchTask) job).getSearchEntity();
        this.searchEntity = searchEntity;
        if (isFinishing()) {
            return;
        }
        // Any search reply hides the loading panel that doSearch or the reload click showed.
        if (loadingLayout.getVisibility() == View.VISIBLE) {
            loadingLayout.setVisibility(View.GONE);
        }
        switch (what) {
            case Constant.REQUEST_SERVER_ERROR:
            case Constant.NETWORK_NOT_AVAILABLE:
                // A failed first page shows the reload panel. A failed later page moves pageStart
                // back so that reaching the footer retries the same offset. Example: a failure at
                // 40 leaves 20, and the next time the footer is reached it asks for 40 again.
                if (pageStart == 0) {
                    showState(STATE_RELOAD);
                } else {
                    pageStart -= pageSize;
                }
                loadMoreText.setText(
                        VelrotoResourceMap.getStringId(
                                getApplicationContext(),
                                "velroto_superyellowpage_network_not_available"
                        )
                );
                loadMoreProgress.setVisibility(View.GONE);
                loadingMore = false;
                break;
            case Constant.REQUEST_SERVER_TIMEOUT:
                if (pageStart == 0) {
                    showState(STATE_RELOAD);
                } else {
                    pageStart -= pageSize;
                }
                // A timeout reply is split by its status: 205 ends paging and removes the footer;
                // 403 and any other positive status show the server-error text; anything else
                // shows the timeout text.
                if (searchEntity != null && searchEntity.status == 205) {
                    hasMorePages = false;
                    if (mListView.getFooterViewsCount() > 0) {
                        mListView.removeFooterView(loadMoreFooter);
                    }
                    loadMoreProgress.setVisibility(View.GONE);
                } else if (searchEntity != null && searchEntity.status == 403) {
                    loadMoreText.setText(
                            VelrotoResourceMap.getStringId(
                                    getApplicationContext(),
                                    "velroto_superyellowpage_request_server_error"
                            )
                    );
                    loadMoreProgress.setVisibility(View.GONE);
                } else if (searchEntity != null && searchEntity.status > 0) {
                    loadMoreText.setText(
                            VelrotoResourceMap.getStringId(
                                    getApplicationContext(),
                                    "velroto_superyellowpage_request_server_error"
                            )
                    );
                    loadMoreProgress.setVisibility(View.GONE);
                } else {
                    loadMoreText.setText(
                            VelrotoResourceMap.getStringId(
                                    getApplicationContext(),
                                    "velroto_superyellowpage_request_server_timeout"
                            )
                    );
                    loadMoreProgress.setVisibility(View.GONE);
                }
                loadingMore = false;
                break;
            case Constant.REQUEST_SERVER_SUCCESS: {
                loadingMore = false;
                // A reply arriving after the text was cleared only shows history.
                if (keyword != null && keyword.length() == 0) {
                    showState(STATE_HISTORY);
                    return;
                }
                // A missing reply, or a positive status on the first page, shows the reload panel.
                // The RELOAD click then repeats requestSearchPage with the same keyword and
                // offset.
                if (searchEntity == null || (searchEntity.status > 0 && pageStart == 0)) {
                    showState(STATE_RELOAD);
                    return;
                }
                // The first page resets the list and the header state so appendMerchants picks a
                // new header shop.
                if (pageStart == 0) {
                    shopList.clear();
                    headerShop = null;
                    headerShown = false;
                }

                appendMerchants(searchEntity);
                // On older API levels ListView rejects addHeaderView once an adapter is set, so
                // the adapter is cleared first. On the first page, the branches below set
                // shopAdapter again.
                if (firstPage && headerShown) {
                    mListView.setAdapter(null);
                    mListView.addHeaderView(headerView);
                }


                // Exactly pageSize merchants means another page may exist: 20 keeps paging and 7
                // ends it. The footer is added once, before the adapter is set again, for the same
                // reason the header is added before the adapter.
                if (searchEntity.merchantList != null && searchEntity.merchantList.size() == pageSize) {
                    showState(STATE_LIST);
                    loadMoreText.setText(
                            VelrotoResourceMap.getStringId(
                                    getApplicationContext(),
                                    "velroto_superyellowpage_load_more_data"
                            )
                    );
                    hasMorePages = true;
                    if (mListView.getFooterViewsCount() == 0 && shopList.size() > 0) {
                        mListView.addFooterView(loadMoreFooter);
                        mListView.setAdapter(shopAdapter);
                    } else {
                        shopAdapter.notifyDataSetChanged();
                    }
                    if (pageStart == 0) {
                        mListView.setSelection(0);
                    }
                } else if (searchEntity.merchantList != null && searchEntity.merchantList.size() > 0) {
                    showState(STATE_LIST);
                    if (mListView.getFooterViewsCount() > 0) {
                        mListView.removeFooterView(loadMoreFooter);
                    }
                    hasMorePages = false;
                    if (firstPage) {
                        mListView.setAdapter(shopAdapter);
                    } else {
                        shopAdapter.notifyDataSetChanged();
                    }
                    if (pageStart == 0) {
                        mListView.setSelection(0);
                    }
                } else {
                    showState(STATE_NO_RESULTS);
                    if (mListView.getFooterViewsCount() > 0) {
                        mListView.removeFooterView(loadMoreFooter);
                    }
                    hasMorePages = false;
                    if (firstPage) {
                        mListView.setAdapter(shopAdapter);
                    }
                }

                loadMoreProgress.setVisibility(View.GONE);
                // The no-results panel is shown only when neither merchants nor a header remain.
                // For example, a reply whose only merchant became the header still shows the list.
                if (shopList.size() == 0 && !headerShown) {
                    showState(STATE_NO_RESULTS);
                    if (mListView.getFooterViewsCount() > 0) {
                        mListView.removeFooterView(loadMoreFooter);
                    }
                } else {
                    showState(STATE_LIST);
                }
                searchView.clearFocus();
                // Later replies for this search only append rows and refresh the adapter.
                firstPage = false;
                break;
            }
            default:
                break;
        }
    }

    private void initDisplayOptions() {
        // Options used for the header logo: one default icon for loading, an empty URI and
        // failure, with caching in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(
                        VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpage_list_icon_default")
                )
                .showImageForEmptyUri(
                        VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpage_list_icon_default")
                )
                .showImageOnFail(
                        VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpage_list_icon_default")
                )
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        imageLoader = ImageLoader.getInstance();
    }

    protected void dialNumber(String number) {
        // Places the call directly with ACTION_CALL from the application context, which requires
        // FLAG_ACTIVITY_NEW_TASK. Any exception, for example a missing handler or permission,
        // shows a toast instead.
        Intent dialIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
        dialIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getApplicationContext().startActivity(dialIntent);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(),
                    VelrotoResourceMap.getStringId(
                            getApplicationContext(),
                            "velroto_superyellowpage_intent_not_found"
                    ),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts the intent from this activity. Any exception is printed and shown to the user as a
     * toast.
     */
    public void startIntentSafely(Intent intent) {
        try {
            startActivity(intent);
        } catch (Exception exception) {
            exception.printStackTrace();

            Toast.makeText(
                    this,
                    VelrotoResourceMap.getStringId(
                            this,
                            "velroto_superyellowpage_intent_not_found"
                    ),
                    Toast.LENGTH_SHORT
            ).show();
        }
    }

    /**
     * 刷新历史搜索关键词和常搜索关键词列表
     */
    private void refreshHistoryAndFrequent() {
        // Clears suggestionPicked, then shows the history keys in the map's iteration order, or
        // the tips state when the map is empty. The frequent grid reuses its adapter once it is
        // created, and it is hidden together with its header when there are no frequent searches.
        suggestionPicked = false;
        historyMap = searchHistoryStore.searchHistory;
        if (historyMap.isEmpty()) {
            Logger.i(TAG, "history is null");
            showState(STATE_TIPS);
        } else {
            historyKeywords = toStringArray(historyMap.keySet().toArray());
            if (historyAdapter == null) {
                historyAdapter = new SearchHistoryAdapter(getApplicationContext(), historyKeywords);
                historyListView.setAdapter(historyAdapter);
            } else {
                historyAdapter.setKeywords(historyKeywords);
                historyAdapter.notifyDataSetChanged();
            }
            showState(STATE_HISTORY);
        }

        List<String> frequentSearches = searchHistoryStore.getFrequentSearches();
        if (frequentSearches != null && frequentSearches.size() != 0) {
            if (frequentAdapter == null) {
                frequentAdapter = new SearchFreqAdapter(getApplicationContext(), frequentSearches);
            }
            frequentGrid.setAdapter(frequentAdapter);
        } else {
            frequentGrid.setVisibility(View.GONE);
            frequentHeader.setVisibility(View.GONE);
        }
    }

    protected void setKeywordText(String text) {
        // Sets the search text and moves the cursor to its end. Callers set suggestionPicked
        // first, because the text change reaches onQueryTextChange through the SearchView.
        searchEditText.setText(text);
        Logger.e("光标置后");
        CharSequence charSequence = searchEditText.getText(); 
        if (charSequence instanceof Spannable) { 
          Spannable spanText = (Spannable) charSequence; 
          Selection.setSelection(spanText, charSequence.length()); 
        } 
    }

    /**
     * Converts each map key with toString. Entries must be non-null.
     */
    private String[] toStringArray(Object[] objects) {
        int length = objects.length;
        String[] strings = new String[length];
        for (int i = 0; i < length; i++) {
            strings[i] = objects[i].toString();
        }
        return strings;
    }

    private void requestSuggestions(String keyword) {
        // The reply comes back as REQUEST_SUGGESTION_SUCCESS in onEventMainThread, where it is
        // matched against the keyword at that time.
        searchBiz.requestSuggestions(this, cityId, keyword);
    }

    /**
     * Switches which of the history, suggestion, list, no-results and reload panels are visible,
     * hiding the others each state names. loadingLayout is never changed here and is left to the
     * callers.
     */
    private void showState(int state) {
        switch (state) {
            case STATE_TIPS:
                // The tips state still shows the history panel when frequent searches exist. If
                // history is empty, it hides the history header, the divider and the history list
                // inside that panel.
                if (searchHistoryStore.getFrequentSearches().size() != 0) {
                    historyLayout.setVisibility(View.VISIBLE);
                    if (searchHistoryStore.searchHistory.size() == 0) {
                        historyHeader.setVisibility(View.GONE);
                        frequentDivider.setVisibility(View.GONE);
                        historyContainer.setVisibility(View.GONE);
                    }
                } else {
                    historyLayout.setVisibility(View.GONE);
                }
                suggestionLayout.setVisibility(View.GONE);
                mListView.setVisibility(View.GONE);
                noResultsLayout.setVisibility(View.GONE);
                reloadLayout.setVisibility(View.GONE);
                break;

            case STATE_HISTORY:
                historyLayout.setVisibility(View.VISIBLE);
                if (clearHistoryButton.getVisibility() != View.VISIBLE) {
                    clearHistoryButton.setVisibility(View.VISIBLE);
                }
                if (historyHeader.getVisibility() != View.VISIBLE) {
                    historyHeader.setVisibility(View.VISIBLE);
                }
                if (frequentDivider.getVisibility() != View.VISIBLE) {
                    frequentDivider.setVisibility(View.VISIBLE);
                }
                if (historyContainer.getVisibility() != View.VISIBLE) {
                    historyContainer.setVisibility(View.VISIBLE);
                }
                tipsLayout.setVisibility(View.GONE);
                suggestionLayout.setVisibility(View.GONE);
                mListView.setVisibility(View.GONE);
                noResultsLayout.setVisibility(View.GONE);
                reloadLayout.setVisibility(View.GONE);

                break;
            case STATE_SUGGESTION:
                suggestionLayout.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);
                tipsLayout.setVisibility(View.GONE);
                mListView.setVisibility(View.GONE);
                noResultsLayout.setVisibility(View.GONE);
                reloadLayout.setVisibility(View.GONE);
                break;
            case STATE_NO_RESULTS:
                noResultsLayout.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);
                tipsLayout.setVisibility(View.GONE);
                mListView.setVisibility(View.GONE);
                reloadLayout.setVisibility(View.GONE);
                suggestionLayout.setVisibility(View.GONE);
                break;
            case STATE_LIST:

                // The list state also makes sure the header card's top divider is visible.
                mListView.setVisibility(View.VISIBLE);
                if (divider.getVisibility() != View.VISIBLE) {
                    divider.setVisibility(View.VISIBLE);
                }
                historyLayout.setVisibility(View.GONE);
                tipsLayout.setVisibility(View.GONE);
                noResultsLayout.setVisibility(View.GONE);
                reloadLayout.setVisibility(View.GONE);
                suggestionLayout.setVisibility(View.GONE);
                break;
            case STATE_RELOAD:
                reloadLayout.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);
                suggestionLayout.setVisibility(View.GONE);
                mListView.setVisibility(View.GONE);
                noResultsLayout.setVisibility(View.GONE);
                tipsLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Panel states passed to showState.
     */
    private static final int STATE_TIPS = 1;
    private static final int STATE_HISTORY = 2;
    private static final int STATE_SUGGESTION = 3;
    private static final int STATE_LIST = 4;
    private static final int STATE_NO_RESULTS = 5;
    private static final int STATE_RELOAD = 6;

    /**
     * View tags read by onClick. They share one number space with the literal cases 1, 3, 4 and 6
     * there, so new tags must avoid those values.
     */
    private static final int CLEAR_HISTORY = 2;
    private static final int RELOAD = 5;
    private static final int HEAD_MAIN = 7;
    private static final int HOTLINE1 = 8;
    private static final int HOTLINE2 = 9;
    private static final int HOME_PAGE = 10;
    private static final int HOTLINE1_CALL = 11;
    private static final int HOTLINE2_CALL = 12;

    @Override
    public void onClick(View v) {
        // Dispatches on the Integer tag set in setListener.
        switch ((Integer) v.getTag()) {
            case CLEAR_HISTORY:
                // Clears the stored history and hides the history header, divider and list. The
                // frequent grid stays visible.
                searchHistoryStore.clearSearchHistory();
                historyKeywords = null;
                if (historyAdapter != null) {
                    historyAdapter.notifyDataSetChanged();
                }
                historyHeader.setVisibility(View.GONE);
                frequentDivider.setVisibility(View.GONE);
                historyContainer.setVisibility(View.GONE);
                break;
            case 3:
                // Request code 0 is the value onActivityResult checks for the city picker's reply.
                startActivityForResult(new Intent(getApplicationContext(), SelectCityActivity.class), 0);
                break;
            case 4://clear
                // Clears the text, the keyword, the list, the footer and the header, then
                // refreshes the adapter through the handler. keyword must be non-null here.
                if (keyword.length() > 0) {
                    searchEditText.setText("");
                    keyword="";
                    hideKeyboard();
                    shopList.clear();
                    if (mListView.getFooterViewsCount() > 0) {
                        mListView.removeFooterView(loadMoreFooter);
                    }
                    if (mListView.getHeaderViewsCount() > 0) {
                        mListView.removeHeaderView(headerView);
                    }
                    if (shopAdapter != null) {
                        mHandler.sendEmptyMessage(EVENT_NEW_RESULTS);
                    }
                }
                break;
            case RELOAD:
                // Swaps the reload panel for the loading panel and repeats the request with the
                // current pageStart.
                reloadLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                requestSearchPage();
                break;
            case 6://load page
                requestSearchPage();
                break;
            case HEAD_MAIN:

                // Opens details for headerShop after copying "list_url" into "forward_url", the
                // same as a row click does.
                preferences.putString("forward_url",preferences.getString("list_url", ""));
                VelrotoApiFactory.createYellowPageApi(
                        getApplicationContext()
                ).startDetailActivity(SearchListActivity.this, headerShop);
                break;
            case HOTLINE1:
            case HOTLINE1_CALL:
                // Header clicks dial headerShop's first or second number, the same ones bindHeader
                // shows in the two hotline rows.
                dialNumber(headerShop.getTels()[0].getTelNum());
                break;
            case HOTLINE2:
            case HOTLINE2_CALL:
                dialNumber(headerShop.getTels()[1].getTelNum());
                break;
            case HOME_PAGE:
                if (!website.startsWith("http")) {
                    website = "http://" + website;
                }
                startIntentSafely(new Intent(Intent.ACTION_VIEW, Uri.parse(website)));
                break;
            case 1:

                hideKeyboard();
                finish();
                break;
        }
    }

    /**
     * Passed to startLocation in processLogic.
     */
    private LocationService.LocationListener2 mLocationCallback = new LocationService.LocationListener2() {

        @Override
        public void onLocationChanged(VelrotoLocation location) {
        }

        @Override
        public void onLocationError() {

        }
    };
}
