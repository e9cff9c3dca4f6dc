/*
 * Shows a RecyclerView of recommended shops, each row with a name, a logo and a collect button.
 * Tapping the button saves the shop as a favourite locally, flags its recognition record, logs
 * analytics events, pushes it to the server when the user is logged in and online, and removes the
 * row; tapping elsewhere in the row opens the shop's detail page. mShopItems is the shared state
 * the bind and click paths index by holder position, and each holder remembers its button image in
 * collectionBtnImageRes. The handler receives message 11 once the list is empty.
 */
package com.velroto.superyellowpage.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.velroto.android.common.http.NetUtils;
import com.velroto.android.common.util.Logger;
import com.velroto.analytics.VelrotoAnalyticsAgent;
import com.velroto.analytics.modle.UserLog;
import com.velroto.superyellowpage.AsyncDataCallback;
import com.velroto.superyellowpage.adapter.holder.FavoritesRecommondHolder;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.db.biz.DAOBizFactory;
import com.velroto.superyellowpage.db.biz.FavoritesShopDaoBiz;
import com.velroto.superyellowpage.db.biz.RecognizeDaoBiz;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.modelbean.FavoritesShop;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.superyellowpage.modelbean.ShopItem;
import com.velroto.superyellowpage.utils.Constant;
import com.velroto.superyellowpage.utils.DrawableUtils;
import com.velroto.superyellowpage.utils.Utils;

import java.util.List;

public class FavoritesRecommondAdapter extends RecyclerView.Adapter<FavoritesRecommondHolder> implements View.OnClickListener {
    private String TAG = FavoritesRecommondAdapter.class.getSimpleName();
    private Context context;
    private List<ShopItem> mShopItems;
    private DisplayImageOptions options;
    private ImageLoader mImageLoader;
    /**
     * The button's unpressed and pressed drawable ids; onClick compares a holder's
     * collectionBtnImageRes to the unpressed id to decide whether the tap still has to add the
     * favourite.
     */
    private int recommondCollectRes;
    private int recommondCollectResPress;
    /**
     * Used in onClick to look a shop up by name when it is not found in mShopItems.
     */
    private RecognizeDaoBiz mRecognizeDaoBiz;
    /**
     * Receives message 11 when no recommended items remain.
     */
    private Handler mHandler;


    public FavoritesRecommondAdapter(Context context, List<ShopItem> mShopItems, Handler mHandler) {
        this.context = context;
        this.mShopItems = mShopItems;
        this.mHandler = mHandler;
        // One placeholder drawable serves for loading, empty URIs and failed loads.
        int default1 = VelrotoResourceMap.getDrawableId(context, "ic_contact_picture_holo_light");
        options = new DisplayImageOptions.Builder().showImageOnLoading(default1).showImageForEmptyUri(default1).showImageOnFail(default1)
                .cacheInMemory(true).cacheOnDisk(true).build();
        mImageLoader = ImageLoader.getInstance();
        recommondCollectRes = VelrotoResourceMap.getDrawableId(this.context, "superyellowpage_shop_detail_btn_collect");
        recommondCollectResPress = VelrotoResourceMap.getDrawableId(this.context, "superyellowpage_shop_detail_btn_collect_pressing");
        mRecognizeDaoBiz = DAOBizFactory.createRecognizeDaoBiz(context);
    }

    /**
     * A null or empty list is ignored and the previous items stay; the adapter is not notified
     * here.
     */
    public void setShopItems(List<ShopItem> mShopItems) {
        if (Utils.isCollectionEmpty(mShopItems)) {
            return;
        }
        this.mShopItems = mShopItems;
    }

    @Override
    public FavoritesRecommondHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = View.inflate(context, VelrotoResourceMap.getLayoutId(context, "superyellowpage_list_favotites_recommond_item"), null);
        FavoritesRecommondHolder holder = new FavoritesRecommondHolder(v, context);
        return holder;
    }

    @Override
    public void onBindViewHolder(final FavoritesRecommondHolder favoritesRecommondHolder, int i) {
        final ShopItem shopItem = mShopItems.get(i);
        // A null entry skips binding entirely.
        if (shopItem == null) {
            return;
        }
        favoritesRecommondHolder.shopName.setText(TextUtils.isEmpty(shopItem.getName()) ? "" : shopItem.getName());
        mImageLoader.displayImage(shopItem.getLogo(), favoritesRecommondHolder.shopLogo, options, new
                SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // Since && binds tighter than ||, the generated placeholder is drawn when
                        // the logo is null or empty; otherwise the text fallback is hidden because
                        // a real image is shown.
                        if (shopItem != null && shopItem.getLogo() == null || shopItem.getLogo().equals("")) {
                            DrawableUtils.setImageIsRandom(context, shopItem, favoritesRecommondHolder.shopLogo, favoritesRecommondHolder.mTextNotLog);
                        } else {
                            favoritesRecommondHolder.mTextNotLog.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // The local file is tried only when the shop has an id and the logo is not
                        // the literal text "null".
                        if (shopItem.getId() != null && !"null".equals(shopItem.getLogo())) {
                            String uri = "file:///" + Constant.APP_DB_PATH + "logo/" + shopItem.getId();
                            mImageLoader.displayImage(uri, favoritesRecommondHolder.shopLogo, options, new SimpleImageLoadingListener() {
                                @Override
                                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                    DrawableUtils.setImageIsRandom(context, shopItem, favoritesRecommondHolder.shopLogo, favoritesRecommondHolder.mTextNotLog);
                                }
                            });
                        } else {
                            DrawableUtils.setImageIsRandom(context, shopItem, favoritesRecommondHolder.shopLogo, favoritesRecommondHolder.mTextNotLog);
                        }
                    }
                });
        // Both clickable views share this adapter as listener and carry the holder in their tag,
        // which onClick uses to find the row.
        favoritesRecommondHolder.collectionBtn.setOnClickListener(this);
        favoritesRecommondHolder.collectionBtn.setImageResource(recommondCollectRes);
        // Rows are recycled, so each bind resets the button to its unpressed state.
        favoritesRecommondHolder.collectionBtnImageRes = recommondCollectRes;
        favoritesRecommondHolder.collectionBtn.setTag(favoritesRecommondHolder);
        favoritesRecommondHolder.contentView.setOnClickListener(this);
        favoritesRecommondHolder.contentView.setTag(favoritesRecommondHolder);

    }

    @Override
    public int getItemCount() {
        Logger.i("client", "Utils.isCollectionEmpty(mShopItems)?0:mShopItems.size():" + String.valueOf(Utils.isCollectionEmpty(mShopItems) ? 0 : mShopItems.size()));

        return Utils.isCollectionEmpty(mShopItems) ? 0 : mShopItems.size();
    }

    @Override
    public void onClick(final View v) {
        final FavoritesRecommondHolder favoritesRecommondHolder = (FavoritesRecommondHolder) v.getTag();
        // The collect button is an ImageView; clicks from any other view take the open-details
        // path.
        if (v instanceof ImageView) {

            ImageView iv = (ImageView) v;
            // Only an unpressed button adds a favourite; after the first tap the image id is
            // switched, so a repeat tap skips straight to the empty-list check.
            if (favoritesRecommondHolder.collectionBtnImageRes == recommondCollectRes) {
                // The removal is announced to the RecyclerView first, while the item itself is
                // removed from mShopItems at the end of this block.
                notifyItemRemoved(favoritesRecommondHolder.getPosition());
                iv.setImageResource(recommondCollectResPress);
                favoritesRecommondHolder.collectionBtnImageRes = recommondCollectResPress;
                // True only for an already empty list tapped at position 0; the host is told via
                // message 11 and nothing is saved.
                if (favoritesRecommondHolder.getPosition() == mShopItems.size() && mShopItems.size() == 0) {
                    mHandler.sendEmptyMessage(11);
                    return;
                }
                // The shop is found by matching the displayed name against the items, taking the
                // first match, so shops sharing a name resolve to the earliest one.
                String shopName = favoritesRecommondHolder.shopName.getText().toString().trim();
                ShopItem shopItem = null;
                for (int i = 0; i < mShopItems.size(); i++) {
                    if (mShopItems.get(i) != null && shopName.equals(mShopItems.get(i).getName())) {
                        shopItem = mShopItems.get(i);
                        break;
                    }
                }
                if (shopItem == null) {
                    // Falls back to the recognition database, turning the stored record found by
                    // shop name into a ShopItem.
                    shopItem = mRecognizeDaoBiz.queryTelephoneByShopName(shopName).toUnifyToShopItem();
                }
                if (shopItem != null) {
                    RecognizeDaoBiz mRecognizeDaoBiz = DAOBizFactory.createRecognizeDaoBiz(context);
                    RecognitionTelephone mRecognitionTelephone = mRecognizeDaoBiz.queryTelephone(shopItem.getId());
                    Logger.i(TAG, "mRecognitionTelephone.toString():" + mRecognitionTelephone);
                    // Marks the recognition record as a favourite only when one exists for the
                    // shop id.
                    if (mRecognitionTelephone != null) {
                        mRecognitionTelephone.setFavorites(1);
                        mRecognizeDaoBiz.update(mRecognitionTelephone);
                    }
                    final FavoritesShopDaoBiz mFavoritesShopDaoBiz = LogicBizFactory.init().createFavoritesShopDaoBiz(context);
                    mFavoritesShopDaoBiz.saveShopItem(shopItem, 16391);
                    UserLog userLog = new UserLog();
                    userLog.setLogid("favoritesPage_recommendItemClick_addFavorites");
                    VelrotoAnalyticsAgent.analyticAction(userLog);
                    if (shopItem != null) {
                        UserLog sidLog = new UserLog();
                        sidLog.setLogid("sid_click_fav_status");
                        sidLog.setKeyword("add");
                        if (shopItem.getId() != null) {
                            sidLog.setNumber(shopItem.getId());
                        }
                        // The first telephone number becomes the cid only when the array, its
                        // first entry and that entry's number are all present.
                        if (shopItem.getTels() != null && shopItem.getTels().length > 0 && shopItem.getTels()[0] != null && shopItem.getTels()[0].getTelNum() != null) {
                            sidLog.setCid(shopItem.getTels()[0].getTelNum());
                        }
                        VelrotoAnalyticsAgent.analyticAction(sidLog);
                    }
                    // Reads back the stored favourite so the pushed copy and the later update
                    // refer to the saved row.
                    final FavoritesShop mFavoritesShop = mFavoritesShopDaoBiz.queryFavoritesShop(shopItem);
                    boolean isLogined = LogicBizFactory.init().createAuthenticationManager().checkAuth(context);
                    if (isLogined) {
                        // A push is attempted only when logged in and both network checks pass;
                        // otherwise the favourite is only stored locally here.
                        if (NetUtils.hasNetwork(context) && NetUtils.getNetworkAccess(context)) {
                            LogicBizFactory.init().createFavoritiesNetworkBiz()
                                    .pushSingleFavorities(context, mFavoritesShop, new AsyncDataCallback<String>() {
                                @Override
                                public void requestSuccess(String data) {

                                    // On success the server's reply is parsed as an integer mark
                                    // id and written back with the upload flag.
                                    mFavoritesShop.setIsUpload(16387);
                                    mFavoritesShop.setMarkId(Integer.parseInt(data));
                                    mFavoritesShopDaoBiz.updateFavoritesShop(mFavoritesShop);

                                }

                                @Override
                                public void requestFailed(Exception ex) {

                                }
                            });
                        }
                    }
                }

                // Drops the tapped item from the list the adapter indexes, matching the removal
                // announced above.
                mShopItems.remove(favoritesRecommondHolder.getPosition());
            }
            // Runs after every button tap, so the host hears of an empty list even when the tap
            // changed nothing.
            if (Utils.isCollectionEmpty(mShopItems)) {
                mHandler.sendEmptyMessage(11);
            }

        } else {
            // Row click: logs the open-detail event, with the shop id as cid when it is non-empty,
            // then opens the shop's detail page.
            if (mShopItems.get(favoritesRecommondHolder.getPosition()) != null) {
                UserLog userLog = new UserLog();
                userLog.setLogid("favoritesPage_recommendItemClick_openShopDetailPage");
                if (mShopItems.get(favoritesRecommondHolder.getPosition()).getId() != null && mShopItems.get(favoritesRecommondHolder.getPosition()).getId().length() > 0) {
                    userLog.setCid(mShopItems.get(favoritesRecommondHolder.getPosition()).getId());
                }
                VelrotoAnalyticsAgent.analyticAction(userLog);
                VelrotoApiFactory.createYellowPageApi(context)
                        .startDetailActivity(context, mShopItems.get(favoritesRecommondHolder.getPosition()));
            }

        }
    }
}
