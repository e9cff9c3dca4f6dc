/*
 * Shows the user's favorite shops in a grid on the home page and keeps the grid in step with the
 * favorites store. init inflates the layout, registers this view with FavoritesShopDaoBiz, sizes
 * the grid gaps and posts a first message to mHandler, and each later update call posts another.
 * The handler reloads favorites only when the stored count differs from lastFavoritesCount,
 * refills shopItems in place and refreshes the shared ShopGridAdapter. When the list is empty, it
 * either saves serviceNumber as a favorite on a background thread, which then posts the handler
 * again, or hides the view once the shunFengDelete preference is set.
 */
package com.velroto.superyellowpage.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.velroto.analytics.AnalyticsReporter;
import com.velroto.analytics.event.UserLog;
import com.velroto.android.common.pool.ThreadManager;
import com.velroto.superyellowpage.adapter.ShopGridAdapter;
import com.velroto.superyellowpage.activity.FavoritesActivity;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.db.biz.DAOBizFactory;
import com.velroto.superyellowpage.db.biz.FavoritesShopDaoBiz;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.lib.view.HomeFragmentDivision;
import com.velroto.superyellowpage.modelbean.CallLogItem;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.superyellowpage.modelbean.ShopItem;
import com.velroto.superyellowpage.recognition.RecognitionTagApi;
import com.velroto.superyellowpage.utils.Constant;
import com.velroto.superyellowpage.utils.VelrotoUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * @description 收藏商家view
 */
public class FavoritesShopView extends LinearLayout implements Observer {
    private HomeFragmentDivision favoritesDivision;
    private GridView gridView;

    private Context context;
    /**
     * Number that the handler looks up and saves as a favorite when it first finds the list empty.
     */
    private String serviceNumber="95338";
    private String TAG = FavoritesShopView.class.getSimpleName();
    /**
     * Gives the favorites and their count; init registers this view with it through
     * addNotifyReceiver.
     */
    private FavoritesShopDaoBiz mFavoritesShopDaoBiz;
    private ShopGridAdapter adapter;
    /**
     * Given to ShopGridAdapter on the first refresh, then cleared and refilled in place and never
     * replaced, so notifyDataSetChanged sees the new rows.
     */
    private List<ShopItem> shopItems = new ArrayList<ShopItem>();
    /**
     * Favorites count at the last load that found items; -1 makes the first comparison in the
     * handler differ from any non-negative count, so the first message loads.
     */
    private int lastFavoritesCount=-1;
    /**
     * Set while handleMessage runs; update reads it to choose between an immediate and a delayed
     * message.
     */
    private boolean updating=false;
    public FavoritesShopView(Context context) {
        super(context);
        init(context);
    }

    public FavoritesShopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * On the first call this creates the adapter over shopItems and attaches it; later calls only
     * notify, because the adapter already holds the same list.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new ShopGridAdapter(context,shopItems);
            gridView.setAdapter(adapter);
        } else {
             adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reloads favorites on the calling thread and skips the handler's count check; an empty result
     * leaves visibility, the adapter and lastFavoritesCount untouched.
     */
    public void reloadShopItems() {
        shopItems.clear();
        shopItems.addAll(mFavoritesShopDaoBiz.getShopItem(Constant.FAVORITES_SHOP_UN_DELETE, Constant.FAVORITES_SHOP_NOT_CARE, Constant.FAVORITES_SHOP_UN_RECOMMEND,0,10));
        if (!VelrotoUtils.isCollectionEmpty(shopItems)) {
            if (this.getVisibility() != View.VISIBLE) {
                this.setVisibility(View.VISIBLE);
            }
            lastFavoritesCount=mFavoritesShopDaoBiz.getFavoritiesCount();
            refreshAdapter();
        }
    }

    /**
     * The first message is posted last, so gridView and the DAO biz already exist when
     * refreshAdapter runs.
     */
    private void init(Context context) {
        this.context = context;
        mFavoritesShopDaoBiz=LogicBizFactory.init().createFavoritesShopDaoBiz(context);
        // With this view as the root, the returned view is this LinearLayout, and the lookups
        // below search its children.
        View view = View.inflate(context, VelrotoResourceMap.getLayoutId(context,"superyellowpage_view_favorities_shop"), this);
        mFavoritesShopDaoBiz.addNotifyReceiver(this);
        favoritesDivision = (HomeFragmentDivision) view.findViewById(VelrotoResourceMap.getViewId(context,"superyellowpage_hd_favorities"));
        favoritesDivision.setOnMoreClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UserLog log = new UserLog();
                log.setLogid("homepage_click_openFavoritesPage");
                AnalyticsReporter.report(log);
                FavoritesShopView.this.context.startActivity(new Intent(FavoritesShopView.this.context, FavoritesActivity.class));
            }
        });
        //配置gridview
        gridView = (GridView) view.findViewById(VelrotoResourceMap.getViewId(context,"superyellowpage_gv_favorities"));
        //计算
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        float gapSpace = context.getResources().getDimension(VelrotoResourceMap.getDimenId(context,"velroto_superyellowpage_space_16dp"))*2;
        float totalViewWidth = context.getResources().getDimension(VelrotoResourceMap.getDimenId(context,"velroto_superyellowpage_space_66dp"))*4;
        // Four 66dp cells plus 16dp margins on both sides leave rightSpace, which is split over
        // the three gaps between four columns; for example, a 1080px screen at 3x density gives
        // 1080-96-792=192, so each gap is 64px.
        float rightSpace = wm.getDefaultDisplay().getWidth()-gapSpace-totalViewWidth;
        float hSpacing = rightSpace/3;
        gridView.setHorizontalSpacing((int) hSpacing);
        // mHandler is already set here because field initializers run before the constructor body
        // calls init; handleMessage never reads the message code.
        mHandler.sendEmptyMessage(8210);
    }


    /**
     * Bound to the Looper of the constructing thread, so handleMessage runs there and may touch
     * views; it ignores msg.what, so every message triggers a full refresh.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            updating=true;
            // An unchanged count returns here, before the reset of updating at the end.
            if (lastFavoritesCount == mFavoritesShopDaoBiz.getFavoritiesCount()) {
                return;
            }
            // Same load as reloadShopItems, reached from init, from update or from the background
            // task below.
            shopItems.clear();
            shopItems.addAll(mFavoritesShopDaoBiz.getShopItem(Constant.FAVORITES_SHOP_UN_DELETE, Constant.FAVORITES_SHOP_NOT_CARE, Constant.FAVORITES_SHOP_UN_RECOMMEND,0,10));
            if (!VelrotoUtils.isCollectionEmpty(shopItems)) {
                if (FavoritesShopView.this.getVisibility() != View.VISIBLE) {
                    FavoritesShopView.this.setVisibility(View.VISIBLE);
                }
                lastFavoritesCount=mFavoritesShopDaoBiz.getFavoritiesCount();
                refreshAdapter();
            } else {
                //首次时查询固定号码并加入收藏
                synchronized (FavoritesShopView.this) {
                    // Once shunFengDelete is true, no further lookups are made, and an empty list
                    // hides the view instead.
                    if (!LogicBizFactory.init().createSharedPreferencesUtility(context).getBoolean("shunFengDelete",false)) {
                        // The lookup may go online, so it runs on the single background thread
                        // and not on this UI thread handler; later messages' lookups queue there.
                        ThreadManager.getInstance().getSinglePool().execute(new Runnable() {
                            @Override
                            public void run() {
                                // Looks in the local recognition store first and calls
                                // queryNumberInfo only when nothing is stored.
                                RecognitionTelephone recognitionTelephone = DAOBizFactory.createRecognizeDaoBiz(context).getRecognitionEntity(serviceNumber,true);
                                if (recognitionTelephone==null) {
                                    CallLogItem item = new CallLogItem();
                                    item.setNumber(serviceNumber);
                                    item.setDate(new Date());
                                    recognitionTelephone = VelrotoApiFactory.createRecognitionTagApi(context).queryNumberInfo(item, true, true, RecognitionTagApi.LimitType.ALLLIMIT);
                                }
                                // A result counts only if its id is non-empty; it is then saved as
                                // a favorite in both stores, and a new message reloads the list,
                                // which is no longer empty.
                                if (recognitionTelephone != null && recognitionTelephone.getId() != null && recognitionTelephone.getId().length() > 0) {
                                    recognitionTelephone.setFavorites(1);
                                    DAOBizFactory.createRecognizeDaoBiz(context).insert(recognitionTelephone);
                                    mFavoritesShopDaoBiz.saveShopItem(recognitionTelephone.toUnifyToShopItem(), Constant.FAVORITES_SHOP_UN_RECOMMEND);
                                    mHandler.sendEmptyMessage(8210);
                                    return;
                                } else {
                                    // A failed lookup sets the flag, so the next empty refresh
                                    // hides the view and does not retry.
                                    LogicBizFactory.init().createSharedPreferencesUtility(context).putBoolean("shunFengDelete",true);
                                }
                            }
                        });
                    }else{
                        if (FavoritesShopView.this.getVisibility() == VISIBLE){
                            FavoritesShopView.this.setVisibility(GONE);
                        }
                    }
                }
            }
            updating=false;
        }
    };

    @Override
    public void update(Observable observable, Object data) {
        if (updating){
            // While a refresh is marked as running, this posts message code 150 after an 8210 ms
            // delay; otherwise it posts at once. Both messages reach the same handleMessage body.
            mHandler.sendEmptyMessageDelayed(150,8210L);
        }else {
            mHandler.sendEmptyMessage(8210);
        }
    }
}
