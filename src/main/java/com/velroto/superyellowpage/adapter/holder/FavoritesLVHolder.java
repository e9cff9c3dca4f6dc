/*
 * Renders one shop row on the favorites page: a name with an optional badge, a distance or
 * dial-count caption, a phone line with a call button, and a logo image. The constructor prepares
 * shared image options and the ImageLoader singleton before any row is rendered. renderView reads
 * the ShopItem once per bind, and the call button's click handler captures that item. The logo
 * callbacks read whichever item is stored as the logo view's tag when they fire. A failed remote
 * logo is retried from a local file named by the shop id, and DrawableUtils.setImageIsRandom is
 * the final fallback.
 */
package com.velroto.superyellowpage.adapter.holder;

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
import com.velroto.analytics.VelrotoAnalyticsAgent;
import com.velroto.analytics.modle.UserLog;
import com.velroto.superyellowpage.activity.MoreTelActivity;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.modelbean.ShopItem;
import com.velroto.superyellowpage.utils.Constant;
import com.velroto.superyellowpage.utils.DrawableUtils;
import com.velroto.superyellowpage.utils.Utils;

import java.io.File;

public class FavoritesLVHolder extends BaseHolder<ShopItem> {
    private static final String TAG = FavoritesLVHolder.class.getSimpleName();
    private TextView tv_shopName;
    private TextView tv_address;
    private TextView tv_dist;
    private ImageView iv_tuan;
    private ImageView iv_shop_logo;
    private TextView mTextShopName;
    private RatingBar rb_shop_level;
    private TextView tv_shop_price;
    private RelativeLayout rl_search_add;
    private ImageView dallCall;
    private DisplayImageOptions options;
    private boolean orderByDist = true;
    private ImageLoader mImageLoader;

    private Context context;

    public FavoritesLVHolder(Context context) {
        super(context);
        this.context = context;
        // Must follow the field assignment, since initDisplayOptions reads this.context to resolve
        // drawable ids and the cache directory.
        initDisplayOptions();
    }

    @Override
    protected View initView(Context context) {
        View view = LayoutInflater.from(context).inflate(VelrotoResourceMap.getLayoutId(context,"superyellowpage_list_favorites_lv_item"), null);
        iv_shop_logo = (ImageView) view.findViewById(VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_iv_shop_icon"));
        iv_tuan = (ImageView) view.findViewById(VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_iv_tuan"));
        tv_shopName = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_tv_shopName"));
        tv_dist = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_tv_dist"));
        tv_address = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_tv_address"));
        mTextShopName = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_text_recommend_holder_notimg"));

        rb_shop_level = (RatingBar) view.findViewById(VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_rb_search_scroe"));
        tv_shop_price = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_tv_search_price"));
        rl_search_add = (RelativeLayout) view.findViewById(VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_rl_search_add"));
        dallCall = (ImageView) view.findViewById(VelrotoResourceMap.getViewId(context,"superyellowpage_list_favorites_iv_dallCall"));
        return view;
    }

    @Override
    public void renderView(int position, final ShopItem si) {
        if (si != null) {
            String shopName = si.getName();
            //设置电话气泡
            if (si.getDialNum() == 0 && (si.getTels() == null || si.getTels().length == 0)) {
                rl_search_add.setVisibility(View.GONE);
            } else {
                Logger.i(TAG, "rl_search_add.setVisibility(View.VISIBLE);");
                rl_search_add.setVisibility(View.VISIBLE);
            }
            Logger.i(TAG, "FavoritesLVHolder shopItem:" + si == null ? "shopItem is null" : si.toString());
            if (shopName != null) {
                tv_shopName.setText(shopName);
            } else {
                tv_shopName.setText("");
            }

            // Only a value of 1 adds the badge drawable at the right end of the name; every other
            // value clears all compound drawables.
            if (si.getTuan() == 1) {
                Drawable drawable = context.getResources().getDrawable(VelrotoResourceMap.getDrawableId(context,"velroto_superyellowpage_icon_tg"));
                tv_shopName.setCompoundDrawablePadding(1);
                tv_shopName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            } else {
                tv_shopName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            if (orderByDist) {
                //显示距离
                int dist = si.getDist();
                // Distance is in metres. 0 and -1 show nothing, and values above 1000 up to 100000
                // show kilometres with two decimals (2500 gives 2.50km). Larger values show
                // nothing, and everything else, including exactly 1000, shows metres (800 gives
                // 800m). The decimal separator follows the default locale of String.format.
                if (dist != -1 && dist != 0) {
                    if (dist > 1000 && dist <= 100000) {
                        String distStr = String.format("%.2f", ((float) dist) / 1000);
                        tv_dist.setText(distStr.concat("km"));
                    } else if (dist > 100000) {
                        tv_dist.setText("");
                    } else {
                        tv_dist.setText(dist + "m");
                    }
                } else {
                    tv_dist.setText("");
                }
            } else {
                //显示拨打量
                int dialNum = si.getDialNum();
                // Counts above 10000 are shown in units of ten thousand with one decimal, so 25000
                // gives 2.5 followed by the unit suffix. Counts from 1 to 10000 show the plain
                // count, and zero or negative shows nothing.
                if (dialNum > 0) {

                    if (dialNum > 10000) {
                        String num = String.format("%.1f", ((float) dialNum) / 10000);
                        tv_dist.setText(num.concat("万人 拨打"));
                    } else {
                        tv_dist.setText(dialNum + "人 拨打");
                    }

                } else {
                    tv_dist.setText("");
                }
            }

            // The phone line prefers a non-zero dial number over the first entry of getTels; with
            // neither, both the text and the call button are hidden. The click handler below uses
            // the same order when it picks the number to dial.
            if (si.getDialNum() != 0) {
                Logger.i(TAG, "(si.getDialNum()!= 0):" + si.getDialNum());
                tv_address.setText(si.getDialNum() + "");
                tv_address.setVisibility(View.VISIBLE);
                dallCall.setVisibility(View.VISIBLE);

            } else if (si.getTels() != null && si.getTels().length >= 1) {
                tv_address.setVisibility(View.VISIBLE);
                Logger.i(TAG, "si.getTels()[0].getTelNum():" + si.getTels()[0].getTelNum());
                tv_address.setText(si.getTels()[0].getTelNum() + "");
                dallCall.setVisibility(View.VISIBLE);
            } else {
                Logger.i(TAG, "tv_address.setVisibility(View.GONE);");
                tv_address.setVisibility(View.GONE);
                dallCall.setVisibility(View.GONE);
            }
            // The click listener is attached only when the call button is visible. It captures si,
            // so a click acts on the item bound by this render.
            if (dallCall.getVisibility() != View.GONE) {
                dallCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserLog userLog=new UserLog();
                        userLog.setLogid("favoritesPage_itemclick_Call");
                        VelrotoAnalyticsAgent.analyticAction(userLog);
                        Logger.i(TAG, "click dail Image");
                        // More than one phone number opens MoreTelActivity with the whole item as
                        // an extra. NEW_TASK is set because the context held here need not be an
                        // Activity.
                        if (!Utils.isArrayEmpty(si.getTels())) {
                            if (si.getTels().length > 1) {
                                Intent intent = new Intent(FavoritesLVHolder.this.context, MoreTelActivity.class);
                                intent.putExtra("shopItem", si);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                FavoritesLVHolder.this.context.startActivity(intent);
                                return;
                            }
                        }
                        // With zero or one phone number, the dial number wins if non-zero, then
                        // the first phone number; if neither exists nothing is dialed.
                        String dailNumber = null;
                        if (si.getDialNum() != 0) {
                            dailNumber = "" + si.getDialNum();
                        } else if (si.getTels() != null && si.getTels().length >= 1) {
                            dailNumber = "" + si.getTels()[0].getTelNum();
                        }
                        Logger.i(TAG, "dail number:" + dailNumber);
                        if (dailNumber != null) {
                            Utils.dialNumber(FavoritesLVHolder.this.context, dailNumber);
                        }
                    }
                });
            }

            String logo = si.getLogo();

            // A null or empty logo skips the network and goes straight to the local fallback
            // below. A value without the http prefix is treated as a file name under a fixed base
            // address.
            if (logo != null && !"".equals(logo)) {
                Logger.i(TAG, "有图标");
                if (!logo.startsWith("http")) {
                    logo = "https://s.example/logo/100/".concat(logo);
                }

                // The item is stored as the view's tag so the callbacks and DrawableUtils can read
                // the item bound to this view at the time they run.
                iv_shop_logo.setTag(si);
                final String ilogo = logo;
                mImageLoader.displayImage(logo, iv_shop_logo, options, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // The local retry needs a shop id, and the logo must not be the literal
                        // text "null". The local URI is built from Constant.APP_DB_PATH plus logo/
                        // and the id, and a second failure falls back to setImageIsRandom.
                        if (si.getId() != null && !"null".equals(ilogo)) {
                            // fall back to the locally stored logo
                            imageUri = "file:///" + Constant.APP_DB_PATH + "logo/" + si.getId();
                            mImageLoader.displayImage(imageUri, iv_shop_logo, options, new SimpleImageLoadingListener() {
                                @Override
                                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                    DrawableUtils.setImageIsRandom(context, (ShopItem) iv_shop_logo.getTag(), iv_shop_logo, mTextShopName);
                                }
                            });
                            // Hidden as soon as the retry starts, without waiting for its result.
                            mTextShopName.setVisibility(View.GONE);
                        } else {
                            DrawableUtils.setImageIsRandom(context, (ShopItem) iv_shop_logo.getTag(), iv_shop_logo, mTextShopName);
                        }
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // A successful load still defers to setImageIsRandom when the tagged item
                        // has no logo; otherwise mTextShopName is hidden so only the loaded image
                        // shows.
                        if ((iv_shop_logo.getTag() != null && ((ShopItem) iv_shop_logo.getTag()).getLogo() == null) || ((ShopItem) iv_shop_logo.getTag()).getLogo().equals("")) {
                            DrawableUtils.setImageIsRandom(context, (ShopItem) iv_shop_logo.getTag(), iv_shop_logo, mTextShopName);
                        } else {
                            mTextShopName.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                    }


                });
            } else {
                // Tagged here too, since setImageIsRandom receives the item through the view's
                // tag.
                iv_shop_logo.setTag(si);
                DrawableUtils.setImageIsRandom(context, (ShopItem) iv_shop_logo.getTag(), iv_shop_logo, mTextShopName);
            }
        }
    }

    private void initDisplayOptions() {
        // One default list icon serves as the loading, empty-URI and failure image, and images are
        // cached in memory and on disk. The same options object is shared by the remote and local
        // loads in renderView.
        options = new DisplayImageOptions.Builder().showImageOnLoading(VelrotoResourceMap.getDrawableId(context,"velroto_superyellowpage_list_icon_default"))
                .showImageForEmptyUri(VelrotoResourceMap.getDrawableId(context,"velroto_superyellowpage_list_icon_default"))
                .showImageOnFail(VelrotoResourceMap.getDrawableId(context,"velroto_superyellowpage_list_icon_default"))
                .cacheInMemory(true).cacheOnDisk(true)
                .build();
        // Shared ImageLoader singleton; the displayImage calls on it rely on the loader having
        // been initialized with a configuration before rendering.
        mImageLoader = ImageLoader.getInstance();
        // The cache directory is only resolved and written to the error log here.
        File cacheDir = StorageUtils.getCacheDirectory(context);
        Log.e(TAG, "cacheDir path=" + cacheDir.getAbsolutePath());
    }

}
