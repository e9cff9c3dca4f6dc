/*
 * Shows the user's stored favorite shops in a paged list, with a horizontal row of recommended
 * shops above it, and switches among a loading view, the content sections and an empty view.
 * Almost every visible change goes through mHandler and is applied in onMessageMainThread.
 * HAS_DATA, NO_DATA, msgShowShops and msgShowEmpty come from onResume, the call-log broadcast
 * receiver, the store's observer callback, loadFavorites and requestRecommendData. processLogic
 * needs the views located by findViewById. It registers this activity with the store and the
 * receiver, then runs loadFavorites, which ends by calling requestRecommendData. The field
 * shopItems is shared with the list adapter: HAS_DATA refills it and onScroll appends to it.
 */
package com.velroto.superyellowpage.activity;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velroto.android.common.BaseActivity;
import com.velroto.android.common.http.NetUtils;
import com.velroto.android.common.job.AsyncJob;
import com.velroto.android.common.pool.ThreadManager;
import com.velroto.android.common.util.Logger;
import com.velroto.analytics.AnalyticsReporter;
import com.velroto.analytics.event.UserLog;
import com.velroto.superyellowpage.RequestCallback;
import com.velroto.superyellowpage.adapter.FavoritesRecommendAdapter;
import com.velroto.superyellowpage.adapter.ShopItemAdapter;
import com.velroto.superyellowpage.biz.AuthenticationManager;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.biz.actionBar.ActionBarConfigurator;
import com.velroto.superyellowpage.biz.actionBar.intfImpl.ActionBarConfigDefaultImpl;
import com.velroto.superyellowpage.biz.callLogInfoBatch.CallLogInfoBatchApi;
import com.velroto.superyellowpage.biz.favoritiesOpt.FavoritiesNetworkBiz;
import com.velroto.superyellowpage.db.biz.DAOBizFactory;
import com.velroto.superyellowpage.db.biz.FavoritesShopDaoBiz;
import com.velroto.superyellowpage.db.biz.RecognizeDaoBiz;
import com.velroto.superyellowpage.fragment.HomeFragment;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.lib.view.LoadingDateDefaultView;
import com.velroto.superyellowpage.modelbean.FavoritesShop;
import com.velroto.superyellowpage.modelbean.ShopItem;
import com.velroto.superyellowpage.receiver.CallLogReceiver;
import com.velroto.superyellowpage.utils.Constant;
import com.velroto.superyellowpage.utils.VelrotoUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

/**
 * 收藏列表
 */
public class FavoritesActivity extends BaseActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, View.OnLayoutChangeListener, Observer {

  private String TAG = FavoritesActivity.class.getSimpleName();
  /** 是否收藏过采集数据 */
  private String collectAllKey = "isCollectAll";
  private ListView mListView;
  /**
   * Local store for favorites and recommended shops, created in processLogic. Every query in this
   * class runs on the thread that calls it, and this activity is registered with the store as an
   * Observer.
   */
  private FavoritesShopDaoBiz mFavoritesShopDaoBiz;
  /**
   * Pulls all favorites or removes a single one on the server. The pull calls are given mHandler.
   */
  private FavoritiesNetworkBiz favoritesNetworkBiz;
  private ImageLoader imageLoader;
  private RecognizeDaoBiz recognizeDaoBiz;
  private AuthenticationManager authenticationManager;
  private LinearLayout emptyView;
  //推荐商户相关
  /** 内容的容器 */
  private LinearLayout contentContainer;
  /** 推荐样式容器 */
  private LinearLayout recommendContainer;
  private RecyclerView recommendRecyclerView;
  /** 推荐样式适配器 */
  private FavoritesRecommendAdapter recommendAdapter;

  /**
   * Private message codes handled in onMessageMainThread next to the shared Constant codes. For
   * msgShowShops, obj carries the list of recommended ShopItem to show.
   */
  private final int msgShowShops = 10;
  private final int msgShowEmpty = 11;
  /**
   * When handled, reruns loadFavorites on a pool thread.
   */
  private final int msgReloadInBackground = 14;
  private final int msgShowLoading = 5;
  private final int msgRefreshAdapter = 12;
  /**
   * Wraps the shopItems field itself, not a copy. It is created once, by the first HAS_DATA that
   * finds rows or by onScroll, and later only notified. onResume treats a non-null adapter as a
   * sign that the list was already shown.
   */
  private ShopItemAdapter favoritesAdapter;
  private LinearLayout favoritesContainer;
  //上次保存的数据长度，用于判断是否有数据插入，如果有则更新UI
  private int lastFavoritesCount = -1;

  private LoadingDateDefaultView loadingView;
  /** 批量来电信息广播接收器 */
  private CallLogReceiver syncReceiver;
  /**
   * Position where onScroll reads the next page. It is set to 11 each time the first page is read
   * with bounds 0 and 10, and grows by 20 per page read.
   */
  private int offset = 0;
  /**
   * Backing list of favoritesAdapter, so it is cleared and refilled in place rather than replaced.
   * Local variables named shopItems in several methods shadow it and leave it untouched.
   */
  private List<ShopItem> shopItems = new ArrayList<>();

  @Override
  protected void onResume() {
    super.onResume();
    if (imageLoader != null) {
      imageLoader.resume();
    }
    //适配器重新加载数据，更新UI
    if (favoritesAdapter != null) {
      // Posted rather than run directly, so the adapter refresh happens on a later handler turn,
      // after onResume returns.
      mHandler.sendEmptyMessage(msgRefreshAdapter);
      // Re-reads up to ten recommended rows in any delete or upload state, so recommendations
      // changed while the screen was away show up. An empty result posts msgShowEmpty, which hides
      // the recommendation row.
      List<ShopItem> shopItemsTemp =  mFavoritesShopDaoBiz.getShopItem(Constant.FAVORITES_SHOP_NOT_CARE, Constant.FAVORITES_SHOP_NOT_CARE, Constant.FAVORITES_SHOP_IS_RECOMMEND, 0, 10);
      offset = 11;
      Message commendMsg = mHandler.obtainMessage();
      if (!VelrotoUtils.isCollectionEmpty(shopItemsTemp)) {
        commendMsg.obj = shopItemsTemp;
        commendMsg.what = msgShowShops;
        mHandler.sendMessage(commendMsg);
      } else {
        mHandler.sendEmptyMessage(msgShowEmpty);
      }
    }
    //执行默认显示動作，根據是否有收藏显示不同UI
    mHandler.sendEmptyMessage(Constant.HAS_DATA);
    // Reports a UserLog event with an empty log id on each resume.
    UserLog logEvent = new UserLog();
    logEvent.setLogid("");
    AnalyticsReporter.report(logEvent);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Drops the image memory cache when the screen goes away.
    if (imageLoader != null) {
      imageLoader.clearMemoryCache();
    }
    // Unregisters the receiver that processLogic registered.
    if (syncReceiver != null) {
      unregisterReceiver(syncReceiver);
    }
  }

  @Override
  protected void findViewById() {
    // Every view is looked up by resource name through VelrotoResourceMap. These fields must be
    // set before processLogic and setListener use mListView and recommendRecyclerView.
    mListView = (ListView) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_lv_favorites"));
    //无任何记录时的View
    emptyView = (LinearLayout) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_no_any_record"));
    //内容容器
    contentContainer = (LinearLayout) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(), "superyellowpage_content_container"));
    //推荐商户相关容器
    recommendContainer = (LinearLayout) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(), "superyellowpage_ll_favoritites_recommond_container"));
    favoritesContainer = (LinearLayout) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(), "superyellowpage_ll_favorities_container"));
    recommendRecyclerView = (RecyclerView) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(), "superyellowpage_gv_favorities_recommond"));

    loadingView = (LoadingDateDefaultView) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_view_loading"));
  }

  @Override
  protected int loadActivityLayoutRes() {
    // The theme is applied here, before the returned layout is inflated, because a theme set after
    // the views exist does not restyle them.
    setTheme(VelrotoResourceMap.getStyleId(this, "velroto_actionBar_notShadow"));
    return VelrotoResourceMap.getLayoutId(getApplicationContext(), "velroto_superyellowpage_activity_list_favorites");
  }

  @Override
  protected void processLogic(Bundle savedInstanceState) {
    // One shared ImageLoader instance, resumed in onResume and cleared in onDestroy.
    imageLoader = ImageLoader.getInstance();
    mFavoritesShopDaoBiz = LogicBizFactory.init().createFavoritesShopDaoBiz(this);
    favoritesNetworkBiz = LogicBizFactory.init().createFavoritiesNetworkBiz();
    authenticationManager = LogicBizFactory.init().createAuthenticationManager();
    recognizeDaoBiz = DAOBizFactory.createRecognizeDaoBiz(getApplicationContext());
    // The recommendation row scrolls horizontally.
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    recommendRecyclerView.setLayoutManager(linearLayoutManager);
    initActionBar();
    // Store changes arrive in update(), which posts HAS_DATA.
    mFavoritesShopDaoBiz.addNotifyReceiver(this);
    // Listens for the batch call-log broadcast. The receiver is built only if none exists yet and
    // is unregistered in onDestroy.
    IntentFilter filter = new IntentFilter("superyellowpage_getcallinfobatch_broadcast_action");
    if(null == syncReceiver){
      syncReceiver = new CallLogReceiver(new CallLogReceiver.BatchListener(){

        @Override
        public void onBatchReceived(Intent intent) {
          // The batch arrives as a Parcelable list under the "data" extra.
          ArrayList<ShopItem> shopItems = intent.getParcelableArrayListExtra("data");
          Logger.i("client", "Utils.isCollectionEmpty(shopItems):" + VelrotoUtils.isCollectionEmpty(shopItems) + "shopItems.toString()" + shopItems.toString());
          if (!VelrotoUtils.isCollectionEmpty(shopItems)) {
            // The broadcast items are only used as a trigger. The recommendations shown are
            // re-read from the local store, and HAS_DATA follows so the favorites section stays
            // visible.
            List<ShopItem> shopItemsTemp = mFavoritesShopDaoBiz.getShopItem(Constant.FAVORITES_SHOP_NOT_CARE, Constant.FAVORITES_SHOP_NOT_CARE, Constant.FAVORITES_SHOP_IS_RECOMMEND, 0, 10);
            // The msgShowShops and HAS_DATA messages are posted only when the local store returns
            // at least one recommendation. A broadcast that finds none changes nothing.
            Message commendMsg = mHandler.obtainMessage();
            if (!VelrotoUtils.isCollectionEmpty(shopItemsTemp)) {
              commendMsg.obj = shopItemsTemp;
              commendMsg.what = msgShowShops;
              mHandler.sendMessage(commendMsg);
              //保证正常显示收藏列表
              mHandler.sendEmptyMessage(Constant.HAS_DATA);
            }
          }
        }

        @Override
        public void onReceiveDone() {

        }
      });
    }
    // Registered on each run of processLogic, with the filter built above.
    registerReceiver(syncReceiver, filter);
    //加载收藏列表
    loadFavorites();
  }

  /**
   * 配置actionBar标题
   * */
  private void initActionBar() {
    // The title comes from a string resource looked up by name. The action bar is configured only
    // when it exists and the title is not empty.
    ActionBar actionBar = getActionBar();
    String title;
    if (actionBar != null) {
      title = getResources().getString(VelrotoResourceMap.getStringId(getApplicationContext(), "velroto_superyellowpage_title_favorite"));
      if (!TextUtils.isEmpty(title)) {
        ActionBarConfigurator.config(actionBar, ActionBarConfigDefaultImpl.init(this, title));
      }
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The home/up item closes the screen. The item is still passed to super.
    if (item.getItemId() == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void setListener() {
    // This activity handles clicks, long clicks and scrolling for the favorites list.
    mListView.setOnItemClickListener(this);
    mListView.setOnItemLongClickListener(this);
    mListView.setOnScrollListener(this);
  }

  @Override
  protected void onMessageMainThread(Message msg) {
    // Single place where the views change. contentContainer is hidden and emptyView shown only
    // when the favorites section and the recommendation row are both gone, so either section alone
    // keeps the content visible.
    super.onMessageMainThread(msg);
    switch (msg.what) {
      // Hides the favorites section. The empty view replaces the content only if the
      // recommendation row is already hidden; otherwise the recommendations stay on screen.
      case Constant.NO_DATA:
        // 更新界面显示无数据信息
        if (loadingView.getVisibility() != View.GONE) {
          loadingView.setVisibility(View.GONE);
        }
        //收藏列表数据为空，UI为空
        if (favoritesContainer.getVisibility() != View.GONE) {
          favoritesContainer.setVisibility(View.GONE);
        }
        mListView.setVisibility(View.GONE);
        //推荐信息为空，显示UI为空视图
        if (recommendContainer.getVisibility() == View.GONE) {
          if (contentContainer.getVisibility() != View.GONE) {
            contentContainer.setVisibility(View.GONE);
          }
          emptyView.setVisibility(View.VISIBLE);
        }
        break;
      // The sections are made visible before the count check, so even a HAS_DATA that returns
      // early leaves the favorites section shown.
      case Constant.HAS_DATA:
        if (loadingView.getVisibility() != View.GONE) {
          loadingView.setVisibility(View.GONE);
        }
        if (emptyView.getVisibility() != View.GONE) {
          emptyView.setVisibility(View.GONE);
        }
        if (contentContainer.getVisibility() != View.VISIBLE) {
          contentContainer.setVisibility(View.VISIBLE);
        }
        if (favoritesContainer.getVisibility() != View.VISIBLE) {
          favoritesContainer.setVisibility(View.VISIBLE);
        }
        //如果没有数据更新，则不刷新收藏列表UI数据
        int infoCount = mFavoritesShopDaoBiz.getFavoritiesCount();
        // Example: a last count of 5 and a stored count of 5 returns here with no re-query. The
        // initial -1 forces the first HAS_DATA to read the store, unless the store itself reports
        // -1. This return leaves the whole method, which has nothing after the switch.
        if (lastFavoritesCount == infoCount) {
          return;
        }
        //显示数据的UI操作
        mListView.setVisibility(View.VISIBLE);
        // Cleared and refilled in place because favoritesAdapter holds this same list.
        shopItems.clear();
        // First page of favorites that are not deleted and not recommendations, in any upload
        // state, read with bounds 0 and 10.
        List<ShopItem> shopItemsTemp = mFavoritesShopDaoBiz.getShopItem(Constant.FAVORITES_SHOP_UN_DELETE, Constant.FAVORITES_SHOP_NOT_CARE, Constant.FAVORITES_SHOP_UN_RECOMMEND, 0, 10);
        shopItems.addAll(shopItemsTemp);
        offset = 11;
        // With no rows, the favorites section is hidden, and the empty view appears only if the
        // recommendation row is also gone. Resetting lastFavoritesCount to -1 makes the next
        // HAS_DATA query again.
        if (VelrotoUtils.isCollectionEmpty(shopItems)) {
          favoritesContainer.setVisibility(View.GONE);
          if (recommendContainer.getVisibility() == View.GONE) {
            if (contentContainer.getVisibility() != View.GONE) {
              contentContainer.setVisibility(View.GONE);
            }
            emptyView.setVisibility(View.VISIBLE);
          }
          lastFavoritesCount = -1;
        } else {
          // The adapter is built only on the first non-empty result. Later results reuse it and
          // just notify it, since it already holds shopItems.
          if (favoritesAdapter == null) {
            favoritesAdapter = new ShopItemAdapter(getApplicationContext(), shopItems);
            mListView.setAdapter(favoritesAdapter);
          } else {
            favoritesAdapter.notifyDataSetChanged();
          }
          // The count is re-read after the query, so the next HAS_DATA compares against what is
          // now shown.
          lastFavoritesCount = mFavoritesShopDaoBiz.getFavoritiesCount();
        }
        break;
      // Toasts the sync success text, read from a string resource by name.
      case Constant.ASYNC_SUCESS:
        Toast.makeText(this, getResources().getString(VelrotoResourceMap.getStringId(this, "superyellowpage_async_sucess_msg")), Toast.LENGTH_SHORT).show();
        break;
      // Toasts the sync failure text, read from a string resource by name.
      case Constant.ASYNC_FAILED:
        Toast.makeText(this, getResources().getString(VelrotoResourceMap.getStringId(this, "superyellowpage_async_failed_msg")), Toast.LENGTH_SHORT).show();
        break;
      // Shows the loading view if hidden.
      case msgShowLoading:
        if (loadingView.getVisibility() == View.GONE) {
          loadingView.setVisibility(View.VISIBLE);
        }
        break;
      //从数据获取的读取推荐商户列表
      case msgShowShops:
        // The recommendation row is made visible first and then hidden again if the list in obj is
        // empty. Either way the empty view is gone afterwards.
        if (loadingView.getVisibility() != View.GONE) {
          loadingView.setVisibility(View.GONE);
        }
        if (contentContainer.getVisibility() != View.VISIBLE) {
          contentContainer.setVisibility(View.VISIBLE);
        }
        if (recommendContainer.getVisibility() != View.VISIBLE) {
          recommendContainer.setVisibility(View.VISIBLE);
        }
        if (emptyView.getVisibility() != View.GONE) {
          emptyView.setVisibility(View.GONE);
        }
        // obj is cast to the recommendation list. This local shadows the shopItems field, so the
        // favorites list is not affected.
        List<ShopItem> shopItems = (List<ShopItem>) msg.obj;
        if (VelrotoUtils.isCollectionEmpty(shopItems)) {
          if (recommendContainer.getVisibility() != View.GONE) {
            recommendContainer.setVisibility(View.GONE);
          }
        }
        // The recommendation adapter is built once and given mHandler. Later lists are passed
        // through updateShopItems before notifying.
        if (recommendAdapter == null) {
          recommendAdapter = new FavoritesRecommendAdapter(this, shopItems, mHandler);
          recommendRecyclerView.setAdapter(recommendAdapter);
        } else {
          recommendAdapter.updateShopItems(shopItems);
          recommendAdapter.notifyDataSetChanged();
        }
        break;
      case msgShowEmpty:
        // Hides the recommendation row.
        if (loadingView.getVisibility() != View.GONE) {
          loadingView.setVisibility(View.GONE);
        }
        if (recommendContainer.getVisibility() != View.GONE) {
          recommendContainer.setVisibility(View.GONE);
        }
        // Mirror of NO_DATA: the empty view is shown only when the favorites section is also
        // hidden.
        if (favoritesContainer.getVisibility() == View.GONE) {
          if (contentContainer.getVisibility() != View.GONE) {
            contentContainer.setVisibility(View.GONE);
          }
          emptyView.setVisibility(View.VISIBLE);
        }
        break;
      // loadFavorites runs on a long-pool thread. Looper.prepare gives that thread a message
      // queue, and Looper.loop then keeps the thread serving it until the looper quits.
      case msgReloadInBackground:
        ThreadManager.getInstance().getLongPool().execute(new Runnable() {
          @Override
          public void run() {
            Looper.prepare();
            loadFavorites();
            Looper.loop();
          }
        });
        break;
      //刷新适配器数据
      case msgRefreshAdapter:
        // onResume posts this message only after checking that favoritesAdapter is non-null.
        favoritesAdapter.notifyDataSetChanged();
        break;
      //刷新本地数据请求
      case Constant.FLUSH_HOME_FRAGMENT_VIEW:
        // Asks the static HomeFragment instance to refresh its own favorites.
        HomeFragment.instance.refreshFavorites();
        break;
      default:
        break;
    }
  }

  /**
   * 加载收藏数据
   */
  private void loadFavorites() {
    // Total number of stored favorites, as reported by the store. The checks below treat -1 and 0
    // alike as nothing stored.
    int totalCount = mFavoritesShopDaoBiz.getFavoritiesCount();
    Logger.i(TAG, "favoritiesCount:" + totalCount);
    // Reads every favorite that is not deleted, not yet uploaded and not a recommendation, using
    // totalCount as the upper bound.
    List<ShopItem> shopItems = mFavoritesShopDaoBiz.getShopItem
            (Constant.FAVORITES_SHOP_UN_DELETE,
                    Constant.FAVORITES_SHOP_UN_UPLOAD,
                    Constant.FAVORITES_SHOP_UN_RECOMMEND,
                    0,
                    totalCount);
    //首先加载本地数据
    if (totalCount != -1 && totalCount != 0 && (totalCount == 0 || totalCount != shopItems
            .size() || LogicBizFactory.init().createSharedPreferencesUtility(this)
            .getBoolean("isUserCancel", false))) {
      // Reached with a positive count when either some stored favorites are no longer pending
      // upload, or the sync dialog was already shown. Example: count 8 with 3 pending gives 8 !=
      // 3, so local data is shown.
      mHandler.sendEmptyMessage(Constant.HAS_DATA);
    } else {
      // Reached with no stored favorites, or with every stored favorite pending upload and no
      // dialog shown yet. The network is used only when the user is authenticated and the network
      // checks pass.
      if (authenticationManager.checkAuth(this) && NetUtils.hasNetwork(this) && NetUtils
              .getNetworkAccess
                      (this)) {
        loadingView.setVisibility(View.VISIBLE);
        // Pending local favorites lead to the sync dialog first. With none, all favorites are
        // pulled from the server directly, with false.
        if (shopItems.size() != 0 && !LogicBizFactory.init().createSharedPreferencesUtility
                (this)
                .getBoolean("isUserCancel", false)) {
          showSyncConfirmDialog(shopItems);
        } else {
          favoritesNetworkBiz.pullAllFavorities(this, mHandler, false);
        }
      } else if (shopItems.size() == 0) {
        mHandler.sendEmptyMessage(Constant.NO_DATA);
      } else {
        mHandler.sendEmptyMessage(Constant.HAS_DATA);
      }
    }

    //请求推荐数据
    requestRecommendData();
  }

  /**
   * 获取推荐数据：本地有推荐数据则直接显示，否则在尚未采集过时从接口请求。
   */
  private void requestRecommendData() {
    Logger.i(TAG, "requestRecommondData()");
    // Up to ten recommended rows in any delete or upload state, read with bounds 0 and 10.
    List<ShopItem> shopItems = mFavoritesShopDaoBiz.getShopItem(Constant.FAVORITES_SHOP_NOT_CARE, Constant.FAVORITES_SHOP_NOT_CARE, Constant.FAVORITES_SHOP_IS_RECOMMEND, 0, 10);
    // One Message, captured by the callback below and sent at most once on each of its paths. On
    // paths that post nothing, it is never sent.
    final Message commendMsg = mHandler.obtainMessage();
    //若本地有推荐数据则直接显示推荐数据
    if (!VelrotoUtils.isCollectionEmpty(shopItems)) {
      commendMsg.obj = shopItems;
      commendMsg.what = msgShowShops;
      mHandler.sendMessage(commendMsg);
    } else {
      //若没有收藏数据，且缓存没有采集数据则执行采集
      boolean isCollect = LogicBizFactory.init().createSharedPreferencesUtility(context).getBoolean(collectAllKey, false);
      if (!isCollect) {
        CallLogInfoBatchApi mCallLogInfoBatchApi = VelrotoApiFactory.createCallLogInfoBatch(this);
        Logger.i(TAG, "开始请求推荐商户数据");
        // Requests recommendations with 10 as the last argument. The results come back through
        // RequestCallback and reach the views only via mHandler.
        mCallLogInfoBatchApi.queryShopItem(new RequestCallback() {

          @Override
          public void requestSuccess(Object data) {
            // A null result posts nothing.
            if (data == null) {
              return;
            }
            List<ShopItem> shopItems = (List<ShopItem>) data;
            // A result of exactly one item is treated as empty. An empty list passes the loop with
            // nothing added, so it posts nothing.
            if (shopItems.size() == 1) {
              commendMsg.what = msgShowEmpty;
              mHandler.sendMessage(commendMsg);
            } else {
              Logger.i(TAG, "推荐商户数据请求成功");
              List<ShopItem> ShopDataIsNotExists = new ArrayList<ShopItem>();
              //遍历判断是否已经存在于数据库
              for (ShopItem shopItem : shopItems) {
                // Only items not yet stored are saved and shown. They are saved with
                // FAVORITES_SHOP_IS_RECOMMEND, the same value read at the top of this method, so
                // later calls find them locally and skip the request.
                if (mFavoritesShopDaoBiz.queryFavoritesShop(shopItem) == null) {
                  Logger.i(TAG, "进入到离线数据");
                  mFavoritesShopDaoBiz.saveShopItem(shopItem, Constant.FAVORITES_SHOP_IS_RECOMMEND);
                  ShopDataIsNotExists.add(shopItem);
                }
              }
              // Only newly saved items are shown, and only then is the collected flag set. If
              // every item was already stored, nothing is posted and the flag stays false, so the
              // request can run again.
              if (!VelrotoUtils.isCollectionEmpty(ShopDataIsNotExists)) {
                Logger.i(TAG, "mCallLogInfoBatchApi.queryShopItem if (!Utils.isCollectionEmpty(ShopDataIsNotExists)) ");
                commendMsg.obj = ShopDataIsNotExists;
                commendMsg.what = msgShowShops;
                mHandler.sendMessage(commendMsg);
                LogicBizFactory.init().createSharedPreferencesUtility(context).putBoolean(collectAllKey, true);
              }

            }
          }

          @Override
          public void requestFailed(Exception e) {
            // A failed request hides the recommendation row through msgShowEmpty.
            commendMsg.what = msgShowEmpty;
            mHandler.sendMessage(commendMsg);
          }
        }, 10);
      }

    }
  }

  /**
   * Asks the user about the pending local favorites passed in as id. Cancel deletes those rows on
   * a pool thread and then pulls all favorites with false. Confirm pulls all favorites with true
   * on a pool thread.
   */
  private void showSyncConfirmDialog(final List<ShopItem> id) {
    Resources resources = getResources();
    AlertDialog dialog = new AlertDialog.Builder(this).setTitle(resources.getString(VelrotoResourceMap.getStringId(this, "velroto_superyellowpage_menu_tip"))).setMessage(resources.getString(VelrotoResourceMap.getStringId(this, "superyellowpage_favorities_warmming_info"))).setNegativeButton(resources.getString(VelrotoResourceMap.getStringId(this, "velroto_superyellowpage_menu_cancel")), new DialogInterface.OnClickListener() {

      @Override
      public void onClick(final DialogInterface arg0, int arg1) {
        ThreadManager.getInstance().getLongPool().execute(new Runnable() {
          @Override
          public void run() {
            Logger.i(TAG, "启动用户选择取消同步按钮的线程");
            mFavoritesShopDaoBiz.deleteShopItem(id);
            Logger.i(TAG, "mFavoritiesNetworkBiz.pullAllFavorities(context, mHandler, false)");
            favoritesNetworkBiz.pullAllFavorities(context, mHandler, false);
          }
        });
        // Dismissed right away; the delete and pull continue on the pool thread.
        arg0.dismiss();
      }
    }).setPositiveButton(resources.getString(VelrotoResourceMap.getStringId(this, "velroto_superyellowpage_menu_confirm")), new DialogInterface.OnClickListener() {

      @Override
      public void onClick(DialogInterface arg0, int arg1) {
        ThreadManager.getInstance().getLongPool().execute(new Runnable() {
          @Override
          public void run() {
            favoritesNetworkBiz.pullAllFavorities(context, mHandler, true);
          }
        });
      }
    }).create();
    dialog.show();
    // Set as soon as the dialog is shown, before the user answers. loadFavorites checks this flag
    // in both branches, so the dialog is not offered again.
    LogicBizFactory.init().createSharedPreferencesUtility(this).putBoolean("isUserCancel", true);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Positions at or past the end of shopItems are ignored.
    if (position >= shopItems.size()){
      return;
    }
    ShopItem item = shopItems.get(position);
    UserLog logEvent = new UserLog();
    logEvent.setLogid("favoritesPage_itemClick_openShopDetailPage");
    // The shop id is attached to the event only when it is non-empty.
    if(item.getId() != null && item.getId().length() > 0) {
      logEvent.setCid(item.getId());
    }
    AnalyticsReporter.report(logEvent);
    VelrotoApiFactory.createYellowPageApi(getApplicationContext()).startDetailActivity(this, item);
    // Sets the isPassPause preference after the detail screen is started.
    LogicBizFactory.init().createSharedPreferencesUtility(this).putBoolean("isPassPause", true);
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
    // Returning true consumes the long press, so the item click is not delivered for the same
    // touch.
    showCancelFavoriteDialog(shopItems.get(position));
    return true;
  }

  /**
   * 显示取消收藏对话框
   *
   * @param shopItem 待取消对象
   */
  private void showCancelFavoriteDialog(final ShopItem shopItem) {
    // The dialog texts are written inline rather than read from resources.
    AlertDialog dialog = new AlertDialog.Builder(this).setMessage("取消收藏该商户？").setTitle("提示").setPositiveButton("确定", new DialogInterface.OnClickListener() {

      @Override
      public void onClick(DialogInterface arg0, int arg1) {
        // Row for this shop in the local store. It is updated and passed to the server call below.
        final FavoritesShop favoritesShop = mFavoritesShopDaoBiz.queryFavoritesShop(shopItem);
        UserLog logEvent = new UserLog();
        logEvent.setLogid("favoritesPage_itemclick_favoritesCancel");
        AnalyticsReporter.report(logEvent);
        UserLog logEvent2 = null;
        // The second event is built only for a non-null shop. It records "cancel" with the shop id
        // and, when present, the first phone number.
        if(shopItem != null){
          logEvent2 = new UserLog();
          logEvent2.setLogid("sid_click_fav_status");
          logEvent2.setKeyword("cancel");
          if(shopItem.getId() != null) {
            logEvent2.setNumber(shopItem.getId());
          }
          if(shopItem.getTels() != null && shopItem.getTels()[0] != null && shopItem.getTels()[0].getTelNum() != null) {
            logEvent2.setCid(shopItem.getTels()[0].getTelNum());
          }
          AnalyticsReporter.report(logEvent2);
        }
        // The row is marked deleted and not uploaded before any removal is tried. This way it
        // carries the deletion even when neither branch below removes it.
        favoritesShop.setIsDelete(Constant.FAVORITES_SHOP_IS_DELETE);
        favoritesShop.setIsUpload(Constant.FAVORITES_SHOP_UN_UPLOAD);
        mFavoritesShopDaoBiz.updateFavoritesShop(favoritesShop);
        //当状态满足的情况下，尝试向服务器接口发送取消收藏项的请求，并结果回调中删除本地数据
        if (authenticationManager.checkAuth(context) && NetUtils.hasNetwork(context) && NetUtils.getNetworkAccess(context)) {
          favoritesNetworkBiz.removeSingleFavorities(context, favoritesShop, new RequestCallback<Integer>() {
            @Override
            public void requestSuccess(Integer data) {
              mFavoritesShopDaoBiz.deleteShopItem(shopItem);
            }

            @Override
            public void requestFailed(Exception arg0) {
              favoritesShop.setIsDelete(Constant.FAVORITES_SHOP_IS_DELETE);
              favoritesShop.setIsUpload(Constant.FAVORITES_SHOP_UN_UPLOAD);
              mFavoritesShopDaoBiz.updateFavoritesShop(favoritesShop);
            }
          });
        } else if (mFavoritesShopDaoBiz.queryFavoritesShop(shopItem) != null) {
          if (mFavoritesShopDaoBiz.queryFavoritesShop(shopItem).getIsUpload() == Constant.FAVORITES_SHOP_UN_UPLOAD) {
            mFavoritesShopDaoBiz.deleteShopItem(shopItem);
          } else {
            mFavoritesShopDaoBiz.setShopItemDelete(shopItem, Constant.FAVORITES_SHOP_UN_RECOMMEND);
          }
        }
        // When the shop's name equals the named string resource, the shunFengDelete preference is
        // set to true.
        if (shopItem.getName().equals(getResources().getString(VelrotoResourceMap.getStringId(FavoritesActivity.this, "superyellowpage_shun_feng_txt")))) {
          LogicBizFactory.init().createSharedPreferencesUtility(context).putBoolean("shunFengDelete", true);
        }
        arg0.dismiss();
      }
    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

      @Override
      public void onClick(DialogInterface arg0, int arg1) {
        arg0.dismiss();
      }
    }).create();
    dialog.show();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back closes the screen and consumes the key.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      finish();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onEventMainThread(int tag, AsyncJob job) {
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {

  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    // Stops when the store is not set yet or offset is already past the stored count.
    if (mFavoritesShopDaoBiz == null || offset > mFavoritesShopDaoBiz.getFavoritiesCount()){
      return;
    }
    // Loads more when the last visible row is the last row of a non-empty list. Example: first 5,
    // visible 6 and total 11 gives 11 == 11.
    if (firstVisibleItem + visibleItemCount == totalItemCount && firstVisibleItem < totalItemCount) {
      // Appends the page read with bounds offset and offset + 20, for example 11 and 31.
      if(offset < mFavoritesShopDaoBiz.getFavoritiesCount()){
        List<ShopItem> shopItemsTemp = mFavoritesShopDaoBiz.getShopItem(Constant.FAVORITES_SHOP_UN_DELETE, Constant.FAVORITES_SHOP_NOT_CARE, Constant.FAVORITES_SHOP_UN_RECOMMEND, offset, offset + 20);
        shopItems.addAll(shopItemsTemp);
      }else{
        return;
      }
      // A LinkedHashSet drops duplicates, by ShopItem's equality, while keeping the first-seen
      // order. Pages that overlap earlier rows therefore do not show twice.
      Set<ShopItem> shopItemsSet = new LinkedHashSet<ShopItem>();
      shopItemsSet.addAll(shopItems);
      shopItems.clear();
      shopItems.addAll(shopItemsSet);
      // Example: an offset of 11 becomes 31 for the next page.
      offset += 20;
      if (!VelrotoUtils.isCollectionEmpty(shopItems)) {
        if (favoritesAdapter == null) {
          favoritesAdapter = new ShopItemAdapter(getApplicationContext(),shopItems);
          mListView.setAdapter(favoritesAdapter);
        } else {
          // The adapter gets the merged list through replaceData before being notified.
          favoritesAdapter.replaceData(shopItems);
          favoritesAdapter.notifyDataSetChanged();
        }
      }
    }

  }

  @Override
  public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

  }

  /**
   * Called by the store when it changes. Posting to mHandler means the views are updated on the
   * handler's thread, whatever thread the store notifies from.
   */
  @Override
  public void update(Observable observable, Object data) {
    // 更新数据请求查询是否有数据
    Logger.i(TAG, "update(Observable observable, Object data)");
    // HAS_DATA re-queries only if the stored count differs from lastFavoritesCount.
    mHandler.sendEmptyMessage(Constant.HAS_DATA);
  }
}
