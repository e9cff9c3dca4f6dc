/*
 * Fills one row of the favorites list from a ShopItem: the name with an optional group-buy icon,
 * the distance or dial count, a phone number, a call button and the shop logo. The constructor
 * stores the context and prepares shared image options. BaseHolder then calls initView to inflate
 * the row, and renderView hands each entry to bindShopItem. The logo is tried from its remote URL,
 * then on failure from a local file named by the shop id, and finally replaced by a placeholder
 * from ImageUtils. The call button either dials one number directly or opens MoreTelActivity when
 * the shop has several numbers.
 */
package com.velroto.superyellowpage.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.velroto.android.common.holder.BaseHolder;
import com.velroto.android.common.util.Logger;
import com.velroto.analytics.AnalyticsReporter;
import com.velroto.analytics.event.UserLog;
import com.velroto.superyellowpage.activity.MoreTelActivity;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.modelbean.ShopItem;
import com.velroto.superyellowpage.utils.AppConfig;
import com.velroto.superyellowpage.utils.ImageUtils;
import com.velroto.superyellowpage.utils.VelrotoUtils;

import java.io.File;

public class FavoritesHolder extends BaseHolder {

    private static final String TAG = "FavoritesHolder";

    private Context context;
    private ImageView shopIconView, groupBuyIconView;
    private TextView shopNameView, distanceView;
    private TextView addressView;
    private TextView noImageTextView;
    //starratingbar
    private RatingBar ratingBar;
    private TextView priceView;
    private RelativeLayout addLayout;
    private ImageView callButton;

    /**
     * Selects what distanceView shows: true formats the distance, false formats the dial count.
     */
    private boolean showDistance = true;
    // 1.声明DisplayImageOptions对象
    private DisplayImageOptions options;
    // 2.声明ImageLoader对象
    private ImageLoader imageLoader;

    /**
     * context must be set before initImageLoader, which needs it to resolve the default icon id.
     */
    public FavoritesHolder(Context context) {
        super(context);
        this.context = context;
        initImageLoader();
    }

    @Override
    protected View initView(Context context) {
        View view = LayoutInflater.from(context).inflate(VelrotoResourceMap.getLayoutId(context, "superyellowpage_list_favorites_lv_item"), null);
        shopIconView = (ImageView) view.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_iv_shop_icon"));
        groupBuyIconView = (ImageView) view.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_iv_tuan"));
        shopNameView = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_tv_shopName"));
        distanceView = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_tv_dist"));
        addressView = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_tv_address"));
        noImageTextView=(TextView)view.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_text_recommend_holder_notimg"));
        ratingBar = (RatingBar) view.findViewById(VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_rb_search_scroe"));
        priceView = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_tv_search_price"));
        addLayout = (RelativeLayout) view.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_rl_search_add"));
        callButton = (ImageView) view.findViewById(VelrotoResourceMap.getViewId(context,"superyellowpage_list_favorites_iv_dallCall"));

        return view;
    }

    @Override
    public void renderView(int position, Object entryObj) {
        ShopItem entry = (ShopItem)entryObj;
        bindShopItem(position, entry);
    }

    public void bindShopItem(int position,final ShopItem shopItem) {
        if (shopItem != null) {
            String shopName = shopItem.getName();
            // The add area is hidden only when the shop has neither a dial count nor any phone
            // number.
            if(shopItem.getDialNum() == 0 && (shopItem.getTels() == null || shopItem.getTels().length == 0)){
                addLayout.setVisibility(View.GONE);
            }else{
                Logger.i(TAG, "rl_search_add.setVisibility(View.VISIBLE);");
                addLayout.setVisibility(View.VISIBLE);
            }
            Logger.i(TAG, "FavoritesLVHolder shopItem:" + (shopItem == null ? "shopItem is null" : shopItem.toString()));
            if (shopName != null) {
                shopNameView.setText(shopName);
            } else {
                shopNameView.setText("");
            }
            // A tuan value of 1 puts the group-buy icon to the right of the name. Any other value
            // clears the compound drawables, so a reused row does not keep an earlier icon.
            if(shopItem.getTuan() == 1){
                Drawable tgicon = context.getResources().getDrawable(VelrotoResourceMap.getDrawableId(context,"velroto_superyellowpage_icon_tg"));
                shopNameView.setCompoundDrawablePadding(1);
                shopNameView.setCompoundDrawablesWithIntrinsicBounds(null,null,tgicon,null);
            } else {
                shopNameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            if (showDistance) {
                int dist = shopItem.getDist();
                // Distance is in meters. -1, 0 and anything above 100000 show nothing, and 1001 to
                // 100000 show kilometers with two decimals, e.g. 1500 gives "1.50km". Everything
                // else, including 1000 and other negative values, shows meters, e.g. 850 gives
                // "850m".
                if (dist == -1 || dist == 0) {
                    distanceView.setText("");
                } else if (dist > 1000 && dist <= 100000) {
                    distanceView.setText(String.format("%.2f", (dist / 1000f)) + "km");
                } else if(dist > 100000){
                    distanceView.setText("");
                }else {
                    distanceView.setText(dist + "m");
                }
            } else {
                // Counts above 10000 are shown in units of ten thousand with one decimal, e.g.
                // 25000 gives "2.5" plus the unit text. Counts from 1 to 10000 are shown as is,
                // and zero or a negative count shows nothing.
                int dialNum = shopItem.getDialNum();
                if(dialNum > 0){
                    if (dialNum > 10000) {
                        distanceView.setText(String.format("%.1f", (dialNum/10000f)) + "万人 拨打");
                    } else {
                        distanceView.setText(dialNum + "人 拨打");
                    }
                }else{
                    distanceView.setText("");
                }
            }
            // addressView shows a number here, not an address: the dial count when it is non-zero,
            // else the first phone number. With neither, it is hidden along with the call button.
            if (shopItem.getDialNum() != 0) {
                Logger.i(TAG, "(si.getDialNum()!= 0):"+shopItem.getDialNum());
                addressView.setText("" + shopItem.getDialNum());
                addressView.setVisibility(View.VISIBLE);
                callButton.setVisibility(View.VISIBLE);
            } else if (shopItem.getTels() != null && shopItem.getTels().length >= 1) {
                addressView.setVisibility(View.VISIBLE);
                Logger.i(TAG, "si.getTels()[0].getTelNum():"+shopItem.getTels()[0].getTelNum());
                addressView.setText("" + shopItem.getTels()[0].getTelNum());
                callButton.setVisibility(View.VISIBLE);
            } else {
                Logger.i(TAG, "tv_address.setVisibility(View.GONE);");
                addressView.setVisibility(View.GONE);
                callButton.setVisibility(View.GONE);

            }
            // The listener is set only while the call button is visible; it reads shopItem, which
            // is final so the anonymous class can capture it.
            if (callButton.getVisibility() != View.GONE) {
                // 设置拨号键监听器
                callButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap is reported to analytics before any dialing.
                        UserLog log =  new UserLog();
                        log.setLogid("favoritesPage_itemclick_Call");
                        AnalyticsReporter.report(log);

                        Logger.i(TAG, "click dail Image");
                        // More than one phone number opens MoreTelActivity with the whole ShopItem
                        // as the "shopItem" extra. FLAG_ACTIVITY_NEW_TASK lets the start work from
                        // a context that is not an Activity, and the return skips direct dialing.
                        if (!VelrotoUtils.isArrayEmpty(shopItem.getTels()) && shopItem.getTels().length > 1) {
                            Intent intent = new Intent(context, MoreTelActivity.class);
                            intent.putExtra("shopItem", shopItem);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                            return;
                        } else
                        {
                            // With at most one number, a non-zero dial count is used first,
                            // otherwise the first phone number. If neither exists, dialNumber
                            // stays null and nothing is dialed.
                            String dialNumber = null;
                            if (shopItem.getDialNum() != 0)
                            {
                                dialNumber = "" + shopItem.getDialNum();
                            }else if (shopItem.getTels() != null && shopItem.getTels().length >= 1)
                            {
                                dialNumber = shopItem.getTels()[0].getTelNum()+"";

                            }
                            Logger.i(TAG, "dail number:"+dialNumber);
                            if(dialNumber != null)
                                VelrotoUtils.dialNumber2(context, dialNumber);

                        }
                    }
                });
            }
            // A final copy of the full URL so the failure callback can read it.
            final String logoUrl;
            String iconUrl = shopItem.getLogo();
            if(iconUrl != null && !"".equals(iconUrl)){
                Logger.i(TAG, "有图标");
                if (!iconUrl.startsWith("http"))
                    iconUrl = "http://images.example/logo/100/" + iconUrl;
                logoUrl = iconUrl;
                // The tag carries the bound item, so the callbacks that run later pass the item
                // currently attached to the view to the placeholder helper.
                shopIconView.setTag(shopItem);
                imageLoader.displayImage(iconUrl, shopIconView, options,
                        new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view,
                                                        FailReason failReason) {
                                // fall back to the locally cached logo file
                                if(shopItem.getId() != null && !"null".equals(logoUrl)){
                                    // Retries from the offline data directory, using a file named
                                    // by the shop id under its logo folder; if that load also
                                    // fails, the placeholder is set.
                                    String imageIdUrl = "file:///" + AppConfig.offlineDataDir + "logo/" + shopItem.getId();
                                    imageLoader.displayImage(imageIdUrl, shopIconView, options,
                                            new SimpleImageLoadingListener() {

                                                @Override
                                                public void onLoadingFailed(String imageUri, View view,
                                                                            FailReason failReason) {
                                                    ImageUtils.setShopPlaceholder(context, (ShopItem)shopIconView.getTag(), shopIconView, noImageTextView);
                                                }

                                            });
                                    // Hidden as soon as the retry starts, before its result is
                                    // known.
                                    noImageTextView.setVisibility(View.GONE);
                                }else{
                                    ImageUtils.setShopPlaceholder(context, (ShopItem)shopIconView.getTag(), shopIconView, noImageTextView);
                                }
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view,
                                                          Bitmap loadedImage) {
                                // After a successful load, a tagged item whose logo is null or
                                // empty still gets the placeholder; otherwise the no-image text is
                                // hidden.
                                if(shopIconView.getTag()!= null && ((ShopItem)shopIconView.getTag()).getLogo() == null || ((ShopItem)shopIconView.getTag()).getLogo().equals("")){
                                    ImageUtils.setShopPlaceholder(context, (ShopItem)shopIconView.getTag(), shopIconView, noImageTextView);
                                }else{

                                    noImageTextView.setVisibility(View.GONE);
                                }
                            }


                        });
            }else {
                // With no logo URL nothing is loaded, and the placeholder helper gets the item
                // through the tag, as in the callbacks.
                shopIconView.setTag(shopItem);
                ImageUtils.setShopPlaceholder(context, (ShopItem)shopIconView.getTag(), shopIconView, noImageTextView);
            }

        }
    }

    /**
     * Every load in this holder uses these options: the same default list icon for loading, an
     * empty URI and a failure. Images are cached in memory and on disk, and the ImageLoader
     * singleton is kept in a field. The cache directory is looked up only to log its path.
     */
    private void initImageLoader() {

        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(
                        VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpage_list_icon_default")) // 设置图片在下载期间显示的图片
                .showImageForEmptyUri(VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpage_list_icon_default"))// 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpage_list_icon_default")) // 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .build();

        imageLoader = ImageLoader.getInstance();// 获取图片加载实例
        File cacheDir = StorageUtils.getCacheDirectory(context);// 获取到缓存的目录地址
        Log.e(TAG, "cacheDir path=" + cacheDir.getAbsolutePath());

    }


}
