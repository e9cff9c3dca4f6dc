/*
 * Renders one search-result row for a ShopItem: the name with an optional group-buy icon, distance
 * or call count, address, logo, per-person price and star rating. initView inflates the row and
 * caches its views. renderView then sets text and visibility, writing each view it touches in both
 * branches so a reused holder keeps nothing from the last item. The logo loads through the shared
 * ImageLoader with options built once in the constructor, falling back to a local file keyed by
 * shop id and then to DrawableUtils.setImageIsRandom. The logo view's tag holds the ShopItem being
 * rendered, so load callbacks read the item currently bound.
 */
package com.velroto.superyellowpage.adapter.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.modelbean.ShopItem;
import com.velroto.superyellowpage.utils.Constant;
import com.velroto.superyellowpage.utils.DrawableUtils;
import com.velroto.superyellowpage.holder.ShopItemHolder;

import java.io.File;

public class SearchHolder extends BaseHolder<ShopItem> {

    private static final String TAG = SearchHolder.class.getSimpleName();
    /**
     * Chooses what tv_dist shows: distance when true, call count when false. Nothing in this class
     * changes it from true.
     */
    private boolean orderByDist=true;
    private ImageView iv_shop_logo;
    private ImageView iv_tuan;
    private TextView tv_shopName;
    private TextView tv_dist;
    private TextView tv_address;
    private LinearLayout ll_shop_title;
    private RatingBar rb_shop_level;
    private TextView tv_shop_price;
    private RelativeLayout rl_search_add;
    private DisplayImageOptions options;
    private ImageLoader mImageLoader;
    private TextView mTextNotImg;
    /**
     * Kept so initDisplayOptions and the image-load callbacks can reach resources after the
     * constructor returns.
     */
    private Context context;
    public SearchHolder(Context context) {
        super(context);
        // Must be assigned before initDisplayOptions, which reads this field to resolve the
        // default drawable and cache directory; the other order would pass a null context.
        this.context=context;

        initDisplayOptions();

    }

    @Override
    protected View initView(Context context) {
        View view= LayoutInflater.from(context)
                .inflate(VelrotoResourceMap.getLayoutId(context,"velroto_superyellowpage_list_search_item"),null);
        iv_shop_logo = (ImageView) view.findViewById(VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_iv_shop_icon"));
        iv_tuan = (ImageView) view.findViewById(VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_iv_tuan"));
        tv_shopName = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_tv_shopName"));
        tv_dist = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_tv_dist"));
        tv_address=(TextView) view.findViewById(VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_tv_address"));
        mTextNotImg = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_text_recommend_holder_notimg"));
        ll_shop_title = (LinearLayout) view.findViewById(VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_ll_search_dianping"));
        rb_shop_level = (RatingBar) view.findViewById(VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_rb_search_scroe"));
        tv_shop_price = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_tv_search_price"));
        rl_search_add = (RelativeLayout) view.findViewById(VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_rl_search_add"));

        return view;
    }

    @Override
    public void renderView(int position, ShopItem shopItem) {

         // A null item leaves every view as the previous render left it.
         if(shopItem!=null){
            String shopName=shopItem.getName();


                // 距离无效（-1、0 或超过 100 公里）且没有地址时隐藏整行
                if (((shopItem.getDist() == -1)||shopItem.getDist()==0||shopItem.getDist()>100000)&& TextUtils.isEmpty(shopItem.getAddress())) {
                    rl_search_add.setVisibility(View.GONE);

                } else {
                    // The row stays visible when either a valid distance or an address exists. The
                    // address text itself is hidden separately below.
                    rl_search_add.setVisibility(View.VISIBLE);

                }
             if(shopName!=null){
                 tv_shopName.setText(shopName);
             }else{
                 tv_shopName.setText("");
             }



        //团购图标
            if(shopItem.getTuan()==1){
                // A group-buy flag of 1 puts the icon to the right of the name with 1px padding.
                // Any other value clears the drawables so a reused row does not keep the icon.
                Drawable drawable = context.getResources().getDrawable(VelrotoResourceMap.getDrawableId(context,"velroto_superyellowpage_icon_tg"));
                tv_shopName.setCompoundDrawablePadding(1);
                tv_shopName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable,
                        null);
            }else{
                tv_shopName.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                        null);

            }

        if(orderByDist){
            int dist = shopItem.getDist();
            // Distances are in metres. -1 or 0 show nothing, 1500 becomes "1.50km", 1000 or less
            // such as 800 shows "800m", and above 100000 shows nothing, matching the row-hiding
            // rule above.
            if(dist==-1||dist==0){
                tv_dist.setText("");
            }else if(dist>1000&&dist<=100000){
                String distKM = String.format("%.2f", (float)dist/1000);
                tv_dist.setText(distKM + "km");
            }else if(dist>100000){
                tv_dist.setText("");

            }else{
                tv_dist.setText(dist + "m");
            }
        }else{
            // Call count example: 25000 is over 10000, so it shows 2.5 followed by the
            // ten-thousand unit suffix. 10000 or fewer shows the raw count, and 0 or less shows
            // nothing.
            int dialNum = shopItem.getDialNum();
            if(dialNum>0){
                if(dialNum>10000 ){
                    String dialNumWAN=String.format("%.1f", (float)dialNum/10000);
                    tv_dist.setText(dialNumWAN + "万人 拨打");
                }else{
                    tv_dist.setText(dialNum + "人 拨打");
                }

            }else{
                tv_dist.setText("");
            }


        }


                //地址显示
        if(shopItem.getAddress()!=null&&shopItem.getAddress().length()>0){//这里有可能是地址为""的情况
            tv_address.setText(shopItem.getAddress());
            tv_address.setVisibility(View.VISIBLE);
        }else{
            // Hidden rather than blanked, so an empty address takes no space in the row.
            tv_address.setVisibility(View.GONE);
        }





                //处理图标
                String logo = shopItem.getLogo();
                // A null or empty logo skips loading and goes straight to the random placeholder.
                // The tag is set first because setImageIsRandom receives the item read back from
                // it.
                if(logo==null||"".equals(logo)){
                    iv_shop_logo.setTag(shopItem);
                    DrawableUtils.setImageIsRandom(context,(ShopItem)iv_shop_logo.getTag(),iv_shop_logo,mTextNotImg);
                }else{
                    Logger.i(TAG, "有图标");
                    // Bare logo names are joined to a fixed image-host path prefix. Values already
                    // starting with http are used unchanged.
                    if (!logo.startsWith("http")) {
                        logo="https://logo.example/logo/100/"+logo;
                    }
                    // Final copy for the anonymous listener, which needs the URL after prefixing.
                    final String ilogo=logo;
                    // The tag is replaced on each render, so callbacks that fire after the holder
                    // is rebound see the newer item through getTag.
                    iv_shop_logo.setTag(shopItem);
                    mImageLoader.displayImage(logo, iv_shop_logo,options,new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            // Fallback case: with a shop id and a logo that is not the literal
                            // text null, it tries a file named by the id under
                            // Constant.APP_DB_PATH plus logo/. Otherwise, or when that file also
                            // fails, the placeholder is shown.
                            if(shopItem.getId()!=null && !"null".equals(ilogo)){
                                String logoPath = "file:///" + Constant.APP_DB_PATH +"logo/"+ shopItem.getId();
                                mImageLoader.displayImage(logoPath, iv_shop_logo, options, new SimpleImageLoadingListener() {
                                    @Override
                                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                                        DrawableUtils.setImageIsRandom(context,(ShopItem)iv_shop_logo.getTag(),iv_shop_logo,mTextNotImg);
                                    }
                                });
                            }else{

                                DrawableUtils.setImageIsRandom(context,(ShopItem)iv_shop_logo.getTag(),iv_shop_logo,mTextNotImg);
                            }
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                            // On success, the placeholder still wins when the tagged item has a
                            // null or empty logo. Otherwise mTextNotImg is hidden.
                            if ((iv_shop_logo.getTag() != null && ((ShopItem) iv_shop_logo.getTag()).getLogo() == null) ||
                                    ((ShopItem) iv_shop_logo.getTag()).getLogo().equals("")) {
                                DrawableUtils.setImageIsRandom(context,(ShopItem)iv_shop_logo.getTag(),iv_shop_logo,mTextNotImg);
                            } else {
                                mTextNotImg.setVisibility(View.GONE);
                            }

                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                            // Cancelled loads for the item still bound also end on the placeholder,
                            // so the row is never left without an image.
                            if (iv_shop_logo.getTag() == shopItem) {
                                DrawableUtils.setImageIsRandom(context,(ShopItem)iv_shop_logo.getTag(),iv_shop_logo,mTextNotImg);
                            }
                        }
                    });

                }
           //           end处理图标

                //处理点评
            if ((!TextUtils.isEmpty(shopItem.getPrice())&& ShopItemHolder.parsePrice(shopItem.getPrice()) > 0)
                    || ((!TextUtils.isEmpty(String.valueOf(shopItem.getScore())) && shopItem.getScore() > 0))) {
                ll_shop_title.setVisibility(View.VISIBLE);
            } else {
                ll_shop_title.setVisibility(View.GONE);
            }

            // A non-numeric price counts as zero. A price of 0 or less hides the price view.
            if (!TextUtils.isEmpty(shopItem.getPrice()) && ShopItemHolder.parsePrice(shopItem.getPrice()) > 0) {
                tv_shop_price.setVisibility(View.VISIBLE);

                // Two leading spaces are added only when the rating bar is also visible.
                if ((!TextUtils.isEmpty(String.valueOf(shopItem.getScore())) && shopItem.getScore() > 0)) {
                    tv_shop_price.setText("  人均：" + shopItem.getPrice() + "元");
                } else {
                    tv_shop_price.setText("人均：" + shopItem.getPrice() + "元");
                }
            } else {
                tv_shop_price.setVisibility(View.GONE);
            }

            // 评星级别

            if (!TextUtils.isEmpty(String.valueOf(shopItem.getScore())) && shopItem.getScore() >

                    0) {
                rb_shop_level.setVisibility(View.VISIBLE);
                rb_shop_level.setRating(shopItem.getScore());
            } else {
                rb_shop_level.setVisibility(View.GONE);
            }



        }


    }



    /**
     * Builds image options with one default drawable for loading, empty URI and failure, caching
     * in memory and on disk, and takes the shared ImageLoader instance. The cache directory is
     * only logged. Must run before renderView, which uses both fields.
     */
    private void initDisplayOptions() {

        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(VelrotoResourceMap.getDrawableId(context,"velroto_superyellowpage_list_icon_default"))
                .showImageForEmptyUri(VelrotoResourceMap.getDrawableId(context,"velroto_superyellowpage_list_icon_default"))
                .showImageOnFail(VelrotoResourceMap.getDrawableId(context,"velroto_superyellowpage_list_icon_default"))
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        mImageLoader=ImageLoader.getInstance();
        File cacheDir = StorageUtils.getCacheDirectory(context);
        android.util.Log.e(TAG, "cacheDir path="+ cacheDir.getAbsolutePath());
    }
}
