/*
 * Feeds a RecyclerView of recommended shops and turns a tap on a row's collect button into a saved
 * favorite. Rows show the shop name and a logo. The logo is tried first from the item's logo URI,
 * then from a per-shop file under the offline data directory, then a generated placeholder. A
 * collect tap saves the shop as a local favorite, flags any matching recognized telephone record,
 * reports analytics, pushes the favorite to the server when the user is signed in and online, and
 * removes the shop from shopItems. A tap anywhere else on the row opens the shop detail page. When
 * the list runs out, the owning page's Handler receives message 11.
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
import com.velroto.analytics.AnalyticsReporter;
import com.velroto.analytics.event.UserLog;
import com.velroto.superyellowpage.RequestCallback;
import com.velroto.superyellowpage.holder.RecommendHolder;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.db.biz.DAOBizFactory;
import com.velroto.superyellowpage.db.biz.FavoritesShopDaoBiz;
import com.velroto.superyellowpage.db.biz.RecognizeDaoBiz;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.modelbean.FavoritesShop;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.superyellowpage.modelbean.ShopItem;
import com.velroto.superyellowpage.utils.AppConfig;
import com.velroto.superyellowpage.utils.Constant;
import com.velroto.superyellowpage.utils.ImageUtils;
import com.velroto.superyellowpage.utils.Utils;

import java.util.List;

public class FavoritesRecommendAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private String TAG = FavoritesRecommendAdapter.class.getSimpleName();
    private Context context;
    /**
     * Holds the caller's list reference, so the removals in onClick shrink the caller's list as
     * well.
     */
    private List<ShopItem> shopItems;
    /**
     * Owned by the hosting page; it receives message 11 whenever the recommendation list becomes
     * empty.
     */
    private Handler mHandler;
    private DisplayImageOptions options;
    private ImageLoader imageLoader;
    /**
     * Resolved by name once. collectDrawableId also serves as the "not yet collected" marker kept
     * in RecommendHolder.position.
     */
    private int collectDrawableId;
    private int collectPressingDrawableId;
    private RecognizeDaoBiz recognizeDaoBiz;


    public FavoritesRecommendAdapter(Context context, List<ShopItem> shopItems, Handler mHandler) {
        super();
        this.context = context;
        this.shopItems = shopItems;
        this.mHandler = mHandler;
        // A single fallback image id is used for the loading, empty-URI and failure states alike.
        int id = VelrotoResourceMap.getDrawableId(context, "ic_contact_picture_holo_light");
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(id)
                .showImageForEmptyUri(id)
                .showImageOnFail(id)
                .cacheInMemory(true)  //设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)//设置下载的图片是否缓存在SD卡中
                .build();
        imageLoader = ImageLoader.getInstance();
        collectDrawableId = VelrotoResourceMap.getDrawableId(this.context, "superyellowpage_shop_detail_btn_collect");
        collectPressingDrawableId = VelrotoResourceMap.getDrawableId(this.context, "superyellowpage_shop_detail_btn_collect_pressing");
        recognizeDaoBiz = DAOBizFactory.createRecognizeDaoBiz(context);
    }

    /**
     * 更新数据源
     */
    public void updateShopItems(List<ShopItem> shopItems) {

        // A null or empty list is ignored, so the previous data stays. No notify call is made
        // here, so the caller has to refresh the view itself.
        if (Utils.isCollectionEmpty(shopItems)) return;
        this.shopItems = shopItems;
    }

    public RecommendHolder createHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, VelrotoResourceMap.getLayoutId(context, "superyellowpage_list_favotites_recommond_item"), null);
        return new RecommendHolder(view, context);
    }

    public void bindHolder(final RecommendHolder holder, int position) {
        // A null element returns early and leaves the recycled row's views as they were.
        final ShopItem shopItem = shopItems.get(position);
        if (shopItem == null) return;
        holder.shopNameView.setText(TextUtils.isEmpty(shopItem.getName()) ? "" : shopItem.getName());

        // If the remote logo fails, the local file "logo/<id>" under AppConfig.offlineDataDir is
        // tried, and the placeholder is the last resort.
        imageLoader.displayImage(shopItem.getLogo(), holder.logoView, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // Without an id there is no local file name to try. A logo equal to the literal
                // string "null" counts as no logo. Both cases go straight to the placeholder.
                if (shopItem.getId() == null || "null".equals(shopItem.getLogo())) {
                    ImageUtils.setShopPlaceholder(context, shopItem, holder.logoView, holder.noImageTextView);

                } else {
                    //从本地加载图片
                    String localImageUri = "file:///" + AppConfig.offlineDataDir + "logo/" + shopItem.getId();
                    // The same options are reused, so the fallback image stays visible while the
                    // local file loads.
                    imageLoader.displayImage(localImageUri, holder.logoView, options, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            ImageUtils.setShopPlaceholder(context, shopItem, holder.logoView, holder.noImageTextView);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                        }
                    });
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // shopItem is non-null here because bindHolder returned early for null. A null or
                // empty logo gets the placeholder, and any other completed load hides the "no
                // image" text.
                if (shopItem != null && shopItem.getLogo() == null || shopItem.getLogo().equals("")) {
                    ImageUtils.setShopPlaceholder(context, shopItem, holder.logoView, holder.noImageTextView);
                } else {
                    holder.noImageTextView.setVisibility(View.GONE);
                }
            }
        });


        // The adapter handles both clicks itself. The holder is stored as each view's tag so
        // onClick can recover the row.
        holder.collectButton.setOnClickListener(this);
        holder.collectButton.setImageResource(collectDrawableId);
        // holder.position is used as a state flag holding the current collect drawable id, not an
        // adapter position. Each bind resets it to the unpressed id, and onClick acts only while
        // it equals collectDrawableId.
        holder.position = collectDrawableId;
        holder.collectButton.setTag(holder);

        holder.rootView.setOnClickListener(this);
        holder.rootView.setTag(holder);
    }

    @Override
    public int getItemCount() {
        Logger.i("client", "Utils.isCollectionEmpty(mShopItems)?0:mShopItems.size():" + String.valueOf(Utils.isCollectionEmpty(shopItems) ? 0 : shopItems.size()));
        // A null or empty list reports zero rows.
        return Utils.isCollectionEmpty(shopItems) ? 0 : shopItems.size();
    }

    @Override
    public void onClick(View v) {
        // Both click targets carry their RecommendHolder as the tag, as set in bindHolder.
        RecommendHolder tag = (RecommendHolder) v.getTag();

        // An ImageView click is treated as the collect button. Any other tagged view falls through
        // to the detail-page branch.
        if (v instanceof ImageView) {
            ImageView iv = (ImageView) v;
            // This blocks repeat taps. After the first tap the flag becomes
            // collectPressingDrawableId, so later taps only reach the empty-list check below.
            if (tag.position == collectDrawableId) {
                // The removal animation is requested first. The matching shopItems.remove at the
                // end of the branch uses the same holder position.
                notifyItemRemoved(tag.getPosition());
                iv.setImageResource(collectPressingDrawableId);
                tag.position = collectPressingDrawableId;
                // Both conditions hold only for position 0 on an already empty list. In that case
                // the page gets message 11 and nothing is saved.
                if (tag.getPosition() == shopItems.size() && shopItems.size() == 0) {
                    mHandler.sendEmptyMessage(11);
                    return;
                }
                ShopItem shopItem = null;
                // The shop is matched by its displayed name, not by position. The first item whose
                // name equals the trimmed text wins, so duplicate names resolve to the earliest
                // one.
                String shopName = tag.shopNameView.getText().toString().trim();
                for (int i = 0; i < shopItems.size(); i++) {
                    if (shopItems.get(i) != null && shopName.equals(shopItems.get(i).getName())) {
                        shopItem = shopItems.get(i);
                        break;
                    }
                }

                if (shopItem == null) {
                    // Falls back to the recognized-telephone store, looked up by the same name,
                    // and converts that record into a ShopItem.
                    shopItem = recognizeDaoBiz.queryTelephoneByShopName(shopName).toUnifyToShopItem();
                }


                if (shopItem != null) {

                    RecognizeDaoBiz daoBiz = DAOBizFactory.createRecognizeDaoBiz(context);

                    // The recognized record is looked up by shop id. If one exists, its favorites
                    // flag is set to 1 and stored, so caller identification reflects the new
                    // favorite.
                    RecognitionTelephone recognitionTelephone = daoBiz.queryTelephone(shopItem.getId());
                    Logger.i(TAG, "mRecognitionTelephone.toString():" + recognitionTelephone);
                    if (recognitionTelephone != null) {
                        recognitionTelephone.setFavorites(1);
                        daoBiz.update(recognitionTelephone);
                    }

                    final FavoritesShopDaoBiz mFavoritesShopDaoBiz = LogicBizFactory.init().createFavoritesShopDaoBiz(context);
                    // The favorite is saved locally with the FAVORITES_SHOP_UN_RECOMMEND marker
                    // before any network push is attempted.
                    mFavoritesShopDaoBiz.saveShopItem(shopItem, Constant.FAVORITES_SHOP_UN_RECOMMEND);
                    UserLog addLog = new UserLog();
                    addLog.setLogid("favoritesPage_recommendItemClick_addFavorites");
                    AnalyticsReporter.report(addLog);
                    if (shopItem != null) {
                        // This second event carries the keyword "add", the shop id as number, and
                        // the first phone number as cid when one is present.
                        UserLog upUserLog = new UserLog();
                        upUserLog.setLogid("sid_click_fav_status");
                        upUserLog.setKeyword("add");
                        if (shopItem.getId() != null) {
                            upUserLog.setNumber(shopItem.getId());
                        }
                        if (shopItem.getTels() != null && shopItem.getTels().length > 0 && shopItem.getTels()[0] != null && shopItem.getTels()[0].getTelNum() != null) {
                            upUserLog.setCid(shopItem.getTels()[0].getTelNum());
                        }
                        AnalyticsReporter.report(upUserLog);
                    }

                    // 已登录且网络可用时，直接上传该收藏
                    final FavoritesShop favorites = mFavoritesShopDaoBiz.queryFavoritesShop(shopItem);
                    // favorites is read back from the store, so the push and the later update act
                    // on the saved row. The push needs all three checks to pass; otherwise the
                    // favorite only exists locally.
                    if (LogicBizFactory.init().createAuthenticationManager().checkAuth(context) && NetUtils.hasNetwork(context) && NetUtils.getNetworkAccess(context)) {
                        LogicBizFactory.init().createFavoritiesNetworkBiz().pushSingleFavorities(context, favorites, new RequestCallback() {
                            @Override
                            public void requestSuccess(Object result) {
                                // The result is cast to a decimal string. For example, "42" is
                                // parsed into mark id 42, and the stored row is then flagged as
                                // uploaded. Integer.parseInt throws NumberFormatException on
                                // non-numeric text.
                                String markId = (String) result;
                                saveMarkId(markId);
                            }

                            private void saveMarkId(String markId) {
                                favorites.setIsUpload(Constant.FAVORITES_SHOP_IS_UPLOAD);
                                favorites.setMarkId(Integer.parseInt(markId));

                                mFavoritesShopDaoBiz.updateFavoritesShop(favorites);
                            }

                            // On failure the stored favorite keeps its previous upload flag and
                            // mark id.
                            @Override
                            public void requestFailed(Exception exception) {
                            }
                        });
                    }


                }
                // 从推荐列表中移除该商铺
                shopItems.remove(tag.getPosition());

            }

            // 推荐列表为空时通知页面
            if (Utils.isCollectionEmpty(shopItems)) {
                // Message 11 is also sent after a successful removal empties the list, as well as
                // on a repeat tap against an empty list.
                mHandler.sendEmptyMessage(11);
            }
        } else if (shopItems.get(tag.getPosition()) != null) {
            UserLog upUserLog = new UserLog();
            upUserLog.setLogid("favoritesPage_recommendItemClick_openShopDetailPage");
            if (shopItems.get(tag.getPosition()).getId() != null && shopItems.get(tag.getPosition()).getId().length() > 0) {
                upUserLog.setCid(shopItems.get(tag.getPosition()).getId());
            }
            AnalyticsReporter.report(upUserLog);
            VelrotoApiFactory.createYellowPageApi(context).startDetailActivity(context, shopItems.get(tag.getPosition()));
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The RecyclerView entry points delegate to the typed createHolder and bindHolder with a
        // cast.
        bindHolder((RecommendHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
