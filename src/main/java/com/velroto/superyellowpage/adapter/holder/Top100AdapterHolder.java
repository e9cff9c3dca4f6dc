/*
 * Fills one reusable list row from a ShopItem and lets the user add that shop to favorites. The
 * row shows the shop name with an optional group-buy icon, a formatted distance, a phone number
 * and a logo. The constructor prepares image options and two database helpers, initView finds the
 * row's views, and renderView fills them on every bind. The logo loads through ImageLoader, and
 * its listener falls back to a locally stored logo or a placeholder. The favorites table sets the
 * button state, and a click logs analytics events, marks the button added and writes both the
 * favorite and the recognition record.
 */
package com.velroto.superyellowpage.adapter.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.velroto.android.common.holder.BaseHolder;
import com.velroto.android.common.util.Logger;
import com.velroto.analytics.VelrotoAnalyticsAgent;
import com.velroto.analytics.modle.UserLog;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.db.biz.DAOBizFactory;
import com.velroto.superyellowpage.db.biz.FavoritesShopDaoBiz;
import com.velroto.superyellowpage.db.biz.RecognizeDaoBiz;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.modelbean.FavoritesShop;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.superyellowpage.modelbean.ShopItem;
import com.velroto.superyellowpage.utils.Constant;
import com.velroto.superyellowpage.utils.DrawableUtils;

/**
 * 推荐收藏夹布局
 */
public class Top100AdapterHolder extends BaseHolder<ShopItem> {
    /**
     * Log tag for the Logger calls in this holder.
     */
    private String TAG = Top100AdapterHolder.class.getSimpleName();

    /**
     * Tag value that setBtnFavoritesAddChoiced puts on the button when it switches to the added
     * state.
     */
    private final int SHOPITEM_FAVORITES_ADD_SUCCESS = 0x1;
    private final int SHOPITEM_FAVORITES_STATUS_SELECT_SUCCESS = 0x2;
    /**
     * Assigned in initDisplayOptions from the ImageLoader singleton and shared with every logo
     * callback.
     */
    private ImageLoader mImageLoader;

    private ImageView iv_shop_logo;
    private TextView tv_shopName, tv_dist, tv_address, mTextShopName;

    private RelativeLayout rl_search_add;
    private boolean mShopIsFavorited;
    private TextView mBtnFavoritesAdd;
    private LinearLayout mBtnFavoritesAddLL;
    private DisplayImageOptions options;
    private FavoritesShopDaoBiz mFavoritesShopDaoBiz;
    private RecognizeDaoBiz mRecognizeDaoBiz;

    /**
     * Kept because the image callbacks and click listener resolve strings and drawables long after
     * the constructor returns.
     */
    private Context mContext;

    /**
     * initDisplayOptions has to run here, because renderView uses both options and mImageLoader on
     * its first bind.
     */
    public Top100AdapterHolder(Context context) {
        super(context);
        mContext = context;
        initDisplayOptions();
        // The favorites helper comes from LogicBizFactory and the recognition helper from
        // DAOBizFactory, and both are held for the life of this holder.
        mFavoritesShopDaoBiz = LogicBizFactory.init().createFavoritesShopDaoBiz(context);
        mRecognizeDaoBiz = DAOBizFactory.createRecognizeDaoBiz(context);
    }


    @Override
    protected View initView(Context context) {
        // Every id is looked up by name at runtime through VelrotoResourceMap, so a renamed
        // resource only fails when this code runs, not at compile time.
        View view = LayoutInflater.from(context).inflate(VelrotoResourceMap.getLayoutId(context, "velroto_superyellowpage_list_recommend_favorites_item"), null);
        iv_shop_logo = (ImageView)view.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_iv_shop_icon"));
        tv_shopName = (TextView)view.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_tv_shopName"));
        tv_dist = (TextView)view.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_tv_dist"));
        tv_address = (TextView)view.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_tv_address"));
        // Text view passed to DrawableUtils.setImageIsRandom with the logo view; onLoadingComplete
        // hides it once a real logo is shown.
        mTextShopName = (TextView)view.findViewById(VelrotoResourceMap.getViewId (context, "velroto_superyellowpage_text_recommend_holder_notimg"));
        rl_search_add = (RelativeLayout)view.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_rl_search_add"));
        // The button's text, colour and enabled state live on this TextView, while its background
        // is set on the enclosing LinearLayout.
        mBtnFavoritesAdd = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context, "superyellowpage_list_favorites_add"));
        mBtnFavoritesAddLL = (LinearLayout) view.findViewById(VelrotoResourceMap.getViewId(context, "superyellowpage_list_favorites_add_ll"));
        return view;
    }

    @Override
    public void renderView(int position, final ShopItem shopItem) {
        // A non-null tag means an earlier bind or click on this reused view marked the button
        // added, so the text starts as added; checkShopItemIsFavorited then sets the final state
        // for the current item.
        if (mBtnFavoritesAdd.getTag() != null) {
            mBtnFavoritesAdd.setText(mContext.getString(VelrotoResourceMap.getStringId(mContext, "velroto_superyellowpage_home_fav_sucess")));
        } else {
            mBtnFavoritesAdd.setText(mContext.getString(VelrotoResourceMap.getStringId(mContext, "velroto_superyellowpage_detail_text_favorite")));
        }
        if (shopItem != null) {
            String name = shopItem.getName();
            // The section is hidden only when both sources are empty: no dial number, and tels
            // null or of length 0.
            if (shopItem.getDialNum() == 0&&(shopItem.getTels()==null||shopItem.getTels().length==0)){
                rl_search_add.setVisibility(View.GONE);
            } else {
                rl_search_add.setVisibility(View.VISIBLE);
            }
            if (name != null) {
                tv_shopName.setText(name);
            } else {
                tv_shopName.setText("");
            }
            // Only tuan == 1 draws the group-buy icon to the right of the name, and any other
            // value clears the compound drawables left over from a reused row.
            if (shopItem.getTuan() == 1 ) {
                // 团购
                Drawable tuanDrawable = mContext.getResources().getDrawable(VelrotoResourceMap.getDrawableId(mContext, "velroto_superyellowpage_icon_tg"));
                tv_shopName.setCompoundDrawablePadding(1);
                tv_shopName.setCompoundDrawablesWithIntrinsicBounds(null, null, tuanDrawable, null);
            } else {
                tv_shopName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            // Distance is in metres: -1 or 0 gives no text, 1000 gives "1000m", 1500 gives
            // "1.50km", and anything over 100000 is left blank.
            int dist = shopItem.getDist();
            if (dist != -1 && dist != 0) {
                if (dist > 1000 && dist <= 100000) {
                    float val = dist / (float) 1000;
                    // String.format uses the default locale, so the decimal separator can come out
                    // as a comma.
                    String distStr = String.format("%.2f", val);
                    tv_dist.setText(distStr.concat("km"));
                } else if (dist > 100000) {
                    tv_dist.setText("");
                } else {
                    tv_dist.setText(dist + "m");
                }
            } else {
                tv_dist.setText("");
            }


            // Despite its name, tv_address shows a phone number: the dial number when it is
            // non-zero, otherwise the first entry of tels.
            if (shopItem.getDialNum() != 0) {
                tv_address.setText(shopItem.getDialNum() + "");
                tv_address.setVisibility(View.VISIBLE);
            } else if (shopItem.getTels() != null && shopItem.getTels().length >= 1) {
                tv_address.setVisibility(View.VISIBLE);
                tv_address.setText(shopItem.getTels()[0].getTelNum() + "");
            } else {
                tv_address.setVisibility(View.GONE);
            }
            String logo = shopItem.getLogo();
            if (logo != null && !"".equals(logo)) {
                // A logo that does not start with "http" is treated as a file name and gets a
                // fixed base URL put in front of it.
                if (!logo.startsWith("http")) {
                    logo = "https://static.example/logo/100/" + logo;
                }
                // The tag points the callbacks at the item now bound to this view, which may
                // change if the row is rebound before a load finishes.
                iv_shop_logo.setTag(shopItem);
                final String originalLogo = logo;
                mImageLoader.displayImage(logo, iv_shop_logo, options, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        // The placeholder is drawn as soon as loading starts, so the previous
                        // row's image is not left on screen during the request.
                        DrawableUtils.setImageIsRandom(mContext, (ShopItem) iv_shop_logo.getTag(), iv_shop_logo, mTextShopName);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        if (shopItem.getId() != null && !"null".equals(originalLogo)) {
                            //获取本地logo
                            String localSonLogo = Constant.APP_DB_PATH + "logo/" + shopItem.getId();
                            String localLogo = "file:///" + localSonLogo;
                            // This second request has no listener, so if the local file also fails
                            // the view keeps whatever the options and the earlier placeholder
                            // left.
                            mImageLoader.displayImage(localLogo, iv_shop_logo, options);
                        } else {
                            DrawableUtils.setImageIsRandom(mContext, (ShopItem) iv_shop_logo.getTag(), iv_shop_logo, mTextShopName);
                        }
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // The placeholder stays when the item in the tag has no logo; otherwise
                        // the text overlay is hidden so only the loaded bitmap shows.
                        if ((iv_shop_logo.getTag() != null && ((ShopItem) iv_shop_logo.getTag()).getLogo() == null) || ((ShopItem) iv_shop_logo.getTag()).getLogo().equals("")) {
                            DrawableUtils.setImageIsRandom(mContext, (ShopItem) iv_shop_logo.getTag(), iv_shop_logo, mTextShopName);
                        } else {
                            mTextShopName.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        // A reference comparison ensures a cancelled load redraws the placeholder
                        // only if the view still belongs to this item.
                        if (iv_shop_logo.getTag() == shopItem) {
                            DrawableUtils.setImageIsRandom(mContext, (ShopItem) iv_shop_logo.getTag(), iv_shop_logo, mTextShopName);
                        }
                    }
                });
            } else {
                iv_shop_logo.setTag(shopItem);
                DrawableUtils.setImageIsRandom(mContext, (ShopItem) iv_shop_logo.getTag(), iv_shop_logo, mTextShopName);
            }
            Logger.i(TAG, "调用 checkShopItemIsFavorited(shopItem);");
            // This runs on every bind because the row is reused, and the button must reflect the
            // stored state of the current item.
            checkShopItemIsFavorited(shopItem);

            // A new listener each bind captures the current shopItem, so a click always acts on
            // the item shown.
            mBtnFavoritesAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserLog mUserLog = new UserLog();
                    mUserLog.setLogid("top100Page_btnClick_FavoritesAdd");
                    VelrotoAnalyticsAgent.analyticAction(mUserLog);
                    // First letter categorises the click: keyword "1" when it equals the operator
                    // string, "2" for the common-number string, "3" otherwise, sent only when it
                    // is non-empty.
                    if(shopItem!=null&&shopItem.getFirstLetter()!=null&&shopItem.getFirstLetter().length()>0){
                        UserLog mUserLogType = new UserLog();
                        mUserLogType.setLogid("top100Page_btnClick_FavoritesAddType");
                        if(shopItem.getFirstLetter().equals(mContext.getString(VelrotoResourceMap.getStringId(mContext, "superyellowpage_top100_mobile_telephone_operator")))){
                            mUserLogType.setKeyword("1");
                        }else if(shopItem.getFirstLetter().equals(mContext.getString(VelrotoResourceMap.getStringId(mContext, "superyellowpage_top100_common_number")))){
                            mUserLogType.setKeyword("2");
                        }else{
                            mUserLogType.setKeyword("3");
                        }
                        VelrotoAnalyticsAgent.analyticAction(mUserLogType);
                    }
                    // The add event carries the shop id and the first phone number, each only when
                    // present.
                    if (shopItem != null) {
                        //点击收藏夹按钮 add  Logid为：sid_click_fav_status  上报
                        UserLog userLog = new UserLog();
                        userLog.setLogid("sid_click_fav_status");
                        userLog.setKeyword("add");
                        if(shopItem.getId() != null) {
                            userLog.setNumber(shopItem.getId());
                        }
                        if(shopItem.getTels() != null && shopItem.getTels().length > 0 && shopItem.getTels()[0] != null && shopItem.getTels()[0].getTelNum() != null) {
                            userLog.setCid(shopItem.getTels()[0].getTelNum());
                        }
                        VelrotoAnalyticsAgent.analyticAction(userLog);
                    }
                    // The button is switched to added, greyed and disabled before the database
                    // writes, so a second tap on this bind is ignored.
                    setBtnFavoritesAddChoiced(VelrotoResourceMap.getDrawableId(mContext, "velroto_superyellowpage_btn_recommendfavorites_list_added"), Color.parseColor("#bababa"), false);
                    mBtnFavoritesAdd.setTag("true");
                    // The shop is stored with the FAVORITES_SHOP_UN_RECOMMEND flag.
                    mFavoritesShopDaoBiz.saveShopItem(shopItem, Constant.FAVORITES_SHOP_UN_RECOMMEND);
                    // The recognition record is looked up by shop id: a missing record is built
                    // from the item with favorites = 1 and inserted, one with favorites = 0 is
                    // updated to 1, and one already at 1 is left unchanged.
                    RecognitionTelephone mRecognitionTelephone = mRecognizeDaoBiz.queryTelephone(shopItem.getId());
                    if(mRecognitionTelephone==null){
                        Logger.i(TAG, "mRecognitionTelephone==null");
                        mRecognitionTelephone = shopItem.toRecognitionTelephone(mContext);
                        mRecognitionTelephone.setFavorites(1);
                        Logger.i(TAG, "RecognitionTelephone:"+mRecognitionTelephone.toString());
                        mRecognizeDaoBiz.insert(mRecognitionTelephone);
                    }else if(mRecognitionTelephone != null && mRecognitionTelephone.getFavorites() == 0) {
                        Logger.i(TAG, "mRecognitionTelephone!=null&&mRecognitionTelephone.getFavorites()==0");
                        mRecognitionTelephone.setFavorites(1);
                        Logger.i(TAG, "mRecognitionTelephone:"+mRecognitionTelephone.toString());
                        mRecognizeDaoBiz.update(mRecognitionTelephone);
                    }
                }
            });
        }
    }

    /**
     * 检测数据库该商户是否被收藏
     * @param item
     */
    private void checkShopItemIsFavorited(ShopItem item){
        Logger.i(TAG, "checkShopItemIsFavorited(final ShopItem item)  boolean isFavorite = false;");
        // Stays false for a null item or when no favorites record is found, which leaves the
        // button in its enabled add state.
        boolean isFavorite = false;
        FavoritesShop favoritesShop = mFavoritesShopDaoBiz.queryFavoritesShop(item);

        if(item!=null){
            FavoritesShop mFavoritesShop = mFavoritesShopDaoBiz.queryFavoritesShop(item);
            if(mFavoritesShop!=null){
                // The shop counts as favorited only when a record exists and its delete flag equals
                // FAVORITES_SHOP_UN_DELETE. Any other flag value, or no record, shows the add
                // state.
                if(favoritesShop.getIsDelete() == Constant.FAVORITES_SHOP_UN_DELETE){
                    isFavorite = true;
                }
            }

        }
        // The added state uses the grey colour and a disabled button, while the add state uses the
        // accent colour and re-enables the button.
        if(isFavorite){
            //已收藏
            setBtnFavoritesAddChoiced(VelrotoResourceMap.getDrawableId(mContext, "velroto_superyellowpage_btn_recommendfavorites_list_added"), Color.parseColor("#bababa"), false);
            mBtnFavoritesAdd.setTag("true");
        }else{
            //未收藏
            setBtnFavoritesAddChoiced(VelrotoResourceMap.getDrawableId(mContext, "velroto_superyellowpage_btn_recommendfavorites_list_add"), Color.parseColor("#ff5e3a"), true);
        }
    }

    /**
     * 设置收藏按钮的状态
     */
    private void setBtnFavoritesAddChoiced(int resource , int color , boolean isEnabled){
        mBtnFavoritesAddLL.setBackgroundDrawable(null);
        // The colour goes on the button text and the drawable goes on the container behind it.
        mBtnFavoritesAdd.setTextColor(color);
        mBtnFavoritesAddLL.setBackgroundDrawable(mContext.getResources().getDrawable(resource));
        // A disabled button ignores clicks, which keeps the already-added state from saving the
        // shop again.
        mBtnFavoritesAdd.setEnabled(isEnabled);
        if(!isEnabled){
            //已收藏
            mBtnFavoritesAdd.setText(mContext.getString(VelrotoResourceMap.getStringId(mContext, "velroto_superyellowpage_home_fav_sucess")));
            mBtnFavoritesAdd.setTag(SHOPITEM_FAVORITES_ADD_SUCCESS);
        }else{
            //未收藏
            mBtnFavoritesAdd.setText(mContext.getString(VelrotoResourceMap.getStringId(mContext, "velroto_superyellowpage_detail_text_favorite")));
        }
    }

    private void initDisplayOptions() {
        // Memory and disk caching let rebinding a row show its logo again without fetching it a
        // second time.
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        mImageLoader=ImageLoader.getInstance();
    }

}
