/*
 * Keeps a shop's favorite status in the favorites_shops table, whose rows hold isdelete, isupload,
 * recommend, mark_id and date per shop_id. Shop details live in the recognize table, which is
 * linked by shop_id and has its own favorites flag. Reads build SQL from three tag filters, each
 * of which may be a value or FAVORITES_SHOP_NOT_CARE, then turn rows into FavoritesShop or,
 * through recognize, ShopItem objects by way of cursor handlers. Writes insert, update or delete
 * rows, some also clear the recognize flag, and most end in notifyRecordsChanged. That method
 * wakes observers registered through addNotifyReceiver on a pool thread after a half-second pause.
 * List overloads check the list and the parallel recommend array, then call the single-item
 * versions in order.
 */
package com.velroto.superyellowpage.db.biz;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.velroto.android.common.pool.ThreadManager;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.db.dao.FavoritesShopDao;
import com.velroto.superyellowpage.db.dao.RecognizeDao;
import com.velroto.superyellowpage.db.handler.CursorHandlerFactory;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.modelbean.FavoritesShop;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.superyellowpage.modelbean.ShopItem;
import com.velroto.superyellowpage.utils.Constant;
import com.velroto.superyellowpage.utils.VelrotoUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class FavoritesShopDaoBizImpl implements FavoritesShopDaoBiz {

    /**
     * Log tag used by most messages here; one log call in getShopItem uses its own tag.
     */
    private String TAG = "FavoritesShopDaoBizImpl";

    /**
     * Gives access to the favorites_shops table: readable and writable databases, plus insert,
     * update, delete and query by a where clause with bound arguments.
     */
    private FavoritesShopDao mFavoritesShopDao;
    /**
     * Creates the handlers that read one FavoritesShop or RecognitionTelephone from a cursor.
     */
    private CursorHandlerFactory mCursorHandlerFactory;
    private Context context;
    /**
     * Used to fetch full shop data from the recognize table for a shop_id.
     */
    private RecognizeDao recognizeDao;

    /**
     * One observable shared by every notification this object sends, so all receivers hear about
     * changes from all write paths.
     */
    private FavoritesShopDaoBizObserable mFavoritesShopDaoBizObserable = new FavoritesShopDaoBizObserable();

    /**
     * The context is kept for the recognize cursor handler, string resource lookups and the biz
     * factories used in the delete paths.
     */
    public FavoritesShopDaoBizImpl(Context context) {
        super();
        mFavoritesShopDao = new FavoritesShopDao(context);
        mCursorHandlerFactory = CursorHandlerFactory.init();
        recognizeDao = new RecognizeDao(context);
        this.context = context;
    }

    /**
     * Returns favorites newest first, paged by limit and offset, and converted from recognize rows.
     * Each tag must be one of its two listed values or FAVORITES_SHOP_NOT_CARE, which means no
     * filter on that column. A negative limit throws.
     */
    @Override
    public List<ShopItem> getShopItem(int deleteTag, int uploadTag, int recommondTag, int offset, int limit) {
        // The limit check runs before the tag checks, so a negative limit throws even when the
        // tags are also invalid.
        if (limit < 0) {
            throw new IllegalArgumentException("limit value is < 0 ");
        }

        if (!(deleteTag == Constant.FAVORITES_SHOP_IS_DELETE || deleteTag == Constant.FAVORITES_SHOP_UN_DELETE || deleteTag == Constant.FAVORITES_SHOP_NOT_CARE)) {
            throw new IllegalArgumentException("deleteTag must be Constant.FAVORITES_SHOP_IS_DELETE or "
                    + "Constant.FAVORITES_SHOP_UN_DELETE");
        }

        if (!(uploadTag == Constant.FAVORITES_SHOP_IS_UPLOAD || uploadTag == Constant.FAVORITES_SHOP_UN_UPLOAD || uploadTag == Constant.FAVORITES_SHOP_NOT_CARE)) {
            throw new IllegalArgumentException("deleteTag must be Constant.FAVORITES_SHOP_IS_DELETE or "
                    + "Constant.FAVORITES_SHOP_UN_DELETE");
        }

        if (!(recommondTag == Constant.FAVORITES_SHOP_IS_RECOMMEND || recommondTag == Constant.FAVORITES_SHOP_UN_RECOMMEND || recommondTag == Constant.FAVORITES_SHOP_NOT_CARE)) {
            throw new IllegalArgumentException("recommondTag must be Constant.FAVORITES_SHOP_IS_DELETE or "
                    + "Constant.FAVORITES_SHOP_UN_DELETE");
        }
        // recommondTag FAVORITES_SHOP_UN_RECOMMEND selects recognize rows with favorites = 1. Both
        // FAVORITES_SHOP_IS_RECOMMEND and FAVORITES_SHOP_NOT_CARE select favorites = 0.
        int is_favorites;
        if (recommondTag == Constant.FAVORITES_SHOP_IS_RECOMMEND || recommondTag == Constant.FAVORITES_SHOP_NOT_CARE) {
            is_favorites = 0;
        } else {
            is_favorites = 1;
        }


        List<ShopItem> shopItem = new ArrayList<ShopItem>();

        // A zero limit or a negative offset returns an empty list without touching the database,
        // rather than throwing.
        if (limit <= 0 || offset < 0) {
            return shopItem;
        }
        // Tail added after the filters: it keeps shops whose recognize row has the chosen
        // favorites value, then sorts and pages. For example, limit 10, offset 20 and is_favorites
        // 1 give "... and shop_id in (select shop_id from recognize where favorites = 1) order by
        // datetime(favorites_shops.[date]) desc limit 10 offset 20".
        String orderBy = " and shop_id in (select shop_id from recognize where favorites = "
                + is_favorites
                + ") order by datetime(favorites_shops.[date]) desc limit " + limit + " offset " + offset;


        String sql = null;

        //查询字段
        String selection = "shop_id";

        //查询FavoritesShop的Shop id,再根据id查询出ShopItem
        if (deleteTag == Constant.FAVORITES_SHOP_NOT_CARE && uploadTag == Constant.FAVORITES_SHOP_NOT_CARE) {
            sql = String.format("select " + selection + " from %1$s",
                    "favorites_shops");
        } else if (deleteTag != Constant.FAVORITES_SHOP_NOT_CARE && uploadTag == Constant.FAVORITES_SHOP_NOT_CARE) {
            sql = String.format("select " + selection + " from %1$s where isdelete='%2$s'",
                    "favorites_shops", deleteTag + "");
        } else if (deleteTag == Constant.FAVORITES_SHOP_NOT_CARE && uploadTag != Constant.FAVORITES_SHOP_NOT_CARE) {
            sql = String.format("select " + selection + " from %1$s where isupload = %2$s",
                    "favorites_shops", uploadTag + "");
        } else if (deleteTag != Constant.FAVORITES_SHOP_NOT_CARE && uploadTag != Constant.FAVORITES_SHOP_NOT_CARE) {
            sql = String.format("select " + selection + " from %1$s where isdelete='%2$s' and isupload = %3$s",
                    "favorites_shops", deleteTag + "", uploadTag + "");
        }

        // Adds the recommend filter with "where" or "and", depending on whether a delete or upload
        // filter is already present.
        sql = contactRecommondCondition(sql, deleteTag, uploadTag, recommondTag);
        sql = sql + orderBy;
        Logger.i(TAG, "查询ShopId的SQL语句:" + sql);

        //HashSet中保存到favorites_shop中信息,用于去重
        Cursor cursor = mFavoritesShopDao.getReadableDatabase().rawQuery(sql, null);

        // Drops repeated shops by RecognitionTelephone equality, so the same shop seen twice in
        // one page appears once in the result.
        HashSet<RecognitionTelephone> recognitionTelephoneSet = new HashSet<RecognitionTelephone>();

        while (null != cursor && cursor.moveToNext()) {
            String shop_id_selected = cursor.getString(cursor.getColumnIndex("shop_id"));
            Logger.i("client", "***********************shopId*****************************:" + shop_id_selected);
            // Rows with an empty shop_id are skipped, but they still used up one of the limit
            // slots in the page query.
            if (TextUtils.isEmpty(shop_id_selected)) {
                continue;
            }

            //查询shop_id对应的数据
            String recoginzeSql = String.format(
                    "select %1$s from %2$s where favorites = %3$s and shop_id = ?",
                    recoginzeProjection, "recognize", is_favorites);
            Cursor recoginzeCursor = recognizeDao.getReadSQLiteDatabase().rawQuery(recoginzeSql,
                    new String[]{shop_id_selected});

            if (recoginzeCursor != null) {
                // The recognize handler turns the cursor into one RecognitionTelephone, or null
                // when nothing usable is found.
                RecognitionTelephone mRecognitionTelephone = mCursorHandlerFactory.createRecognizeHandler(context).handle(recoginzeCursor);
                if (null != mRecognitionTelephone) {
                    if (recognitionTelephoneSet.contains(mRecognitionTelephone)) {
                        continue;
                    }
                    recognitionTelephoneSet.add(mRecognitionTelephone);
                    // Each result is converted with toUnifyToShopItem, so callers receive ShopItem
                    // objects and not recognize rows.
                    shopItem.add(mRecognitionTelephone.toUnifyToShopItem());
                    Logger.i(TAG, "mRecognitionTelephone.getName():" + mRecognitionTelephone.getName());
                }
            }
            recoginzeCursor.close();
        }
        cursor.close();

        //如果这一次获取到的ShopItem小于想要获取的数目,且数据个数小于收藏总个数,再次去查
        if (shopItem.size() < limit && limit < getFavoritiesCount()) {
            return getShopItem(deleteTag, uploadTag, recommondTag, offset, limit - shopItem.size()
                    + limit);
        }


        return shopItem;
    }


    /**
     * Returns up to count favorites_shops rows, newest date first, filtered by the same tag rules
     * as getShopItem but with no recognize lookup.
     */
    @Override
    public List<FavoritesShop> getFavoritesShop(int count, int deleteTag, int uploadTag,
                                                int recommondTag) {
        if (count < 0) {
            throw new IllegalArgumentException("cout value is < 0 ");
        }

        if (!(deleteTag == Constant.FAVORITES_SHOP_IS_DELETE
                || deleteTag == Constant.FAVORITES_SHOP_UN_DELETE || deleteTag == Constant.FAVORITES_SHOP_NOT_CARE)) {
            throw new IllegalArgumentException(
                    "deleteTag must be Constant.FAVORITES_SHOP_IS_DELETE or "
                            + "Constant.FAVORITES_SHOP_UN_DELETE");
        }

        if (!(recommondTag == Constant.FAVORITES_SHOP_IS_RECOMMEND
                || recommondTag == Constant.FAVORITES_SHOP_UN_RECOMMEND || recommondTag == Constant.FAVORITES_SHOP_NOT_CARE)) {
            throw new IllegalArgumentException(
                    "recommondTag must be Constant.FAVORITES_SHOP_IS_DELETE or "
                            + "Constant.FAVORITES_SHOP_UN_DELETE");
        }

        if (!(uploadTag == Constant.FAVORITES_SHOP_IS_UPLOAD
                || uploadTag == Constant.FAVORITES_SHOP_UN_UPLOAD || uploadTag == Constant.FAVORITES_SHOP_NOT_CARE)) {
            throw new IllegalArgumentException(
                    "uploadTag must be Constant.FAVORITES_SHOP_IS_UPLOAD or"
                            + " Constant.FAVORITES_SHOP_UN_UPLOAD");
        }

        List<FavoritesShop> favoritesShops = new ArrayList<FavoritesShop>();
        // A count of zero returns an empty list before any query, once all tags have been checked.
        if (count == 0) {
            return favoritesShops;
        }


        String sql = null;
        // Same four-way delete/upload filter as in getShopItem, but it selects every column listed
        // in colums so the handler can fill a whole FavoritesShop.
        if (deleteTag == Constant.FAVORITES_SHOP_NOT_CARE && uploadTag == Constant.FAVORITES_SHOP_NOT_CARE) {
            sql = String.format("select " + colums + " from %1$s",
                    "favorites_shops");
        } else if (deleteTag != Constant.FAVORITES_SHOP_NOT_CARE && uploadTag == Constant.FAVORITES_SHOP_NOT_CARE) {
            sql = String.format("select " + colums + " from %1$s where isdelete='%2$s'",
                    "favorites_shops", deleteTag + "");
        } else if (deleteTag == Constant.FAVORITES_SHOP_NOT_CARE && uploadTag != Constant.FAVORITES_SHOP_NOT_CARE) {
            sql = String.format("select " + colums + " from %1$s where isupload = %3$s",
                    "favorites_shops", deleteTag + "", uploadTag + "");
        } else if (deleteTag != Constant.FAVORITES_SHOP_NOT_CARE && uploadTag != Constant.FAVORITES_SHOP_NOT_CARE) {
            sql = String.format("select " + colums + " from %1$s where isdelete='%2$s' and isupload = %3$s",
                    "favorites_shops", deleteTag + "", uploadTag + "");
        }
        sql = contactRecommondCondition(sql, deleteTag, uploadTag, recommondTag);
        // The %1$s placeholder left in this tail is filled with the table name by the second
        // String.format on the next line.
        sql = sql + " order by datetime(%1$s.[date]) desc";
        Cursor cursor = mFavoritesShopDao.getReadableDatabase().rawQuery(String.format(sql, "favorites_shops"), null);
        // Each handle call reads the next row; a null result ends the loop. With count 3 and five
        // matching rows, three items are added, and the fourth row is read but not kept.
        int i = 0;
        while (true) {
            FavoritesShop mFavoritesShop = mCursorHandlerFactory
                    .createFavoritesShopHandler().handle(cursor);
            if (null == mFavoritesShop) {
                break;
            }
            if (i >= count) {
                break;
            }
            favoritesShops.add(mFavoritesShop);
            i++;
        }
        return favoritesShops;
    }

    //拼接推荐标签条件,前面没有条件时用where,否则用and
    private String contactRecommondCondition(String sql, int deleteTag, int uploadTag,
                                             int recommondTag) {
        // A recommondTag of FAVORITES_SHOP_NOT_CARE leaves sql unchanged.
        if (deleteTag == Constant.FAVORITES_SHOP_NOT_CARE && uploadTag == Constant.FAVORITES_SHOP_NOT_CARE && recommondTag != Constant.FAVORITES_SHOP_NOT_CARE) {
            // Example: no delete or upload filter and recommondTag equal to
            // FAVORITES_SHOP_UN_RECOMMEND gives "select ... from favorites_shops where recommend =
            // " followed by that constant's value.
            sql = sql + " where recommend = " + recommondTag;
        } else if (recommondTag != Constant.FAVORITES_SHOP_NOT_CARE) {
            sql = sql + " and recommend = " + recommondTag;
        }

        return sql;
    }


    @Override
    public void deleteShopItem(List<ShopItem> shopItems) {
        // A null or empty list throws before anything is deleted.
        checkoutListEmpty(shopItems);
        // No transaction wraps this loop, so items before a failing one stay deleted.
        for (ShopItem shopItem : shopItems) {
            deleteShopItem(shopItem);
        }
    }

    /**
     * A row already uploaded (FAVORITES_SHOP_IS_UPLOAD) is kept and marked deleted
     * (FAVORITES_SHOP_IS_DELETE). A row never uploaded is removed outright. In both cases the
     * recognize row's favorites flag is cleared. queryFavoritesShop only finds rows with recommend
     * FAVORITES_SHOP_UN_RECOMMEND, so other rows skip the favorites_shops step but still get the
     * flag cleared.
     */
    @Override
    public void deleteShopItem(ShopItem shopItem) {
        checkoutShopItemEmpty(shopItem);

        // The lookup only matches rows whose recommend is FAVORITES_SHOP_UN_RECOMMEND; null skips
        // straight to the recognize step.
        FavoritesShop mFavoritesShop = queryFavoritesShop(shopItem);
        if (mFavoritesShop != null) {
            //如果已经上传
            if (mFavoritesShop.getIsUpload() == Constant.FAVORITES_SHOP_IS_UPLOAD) {
                mFavoritesShop.setIsDelete(Constant.FAVORITES_SHOP_IS_DELETE);
                // This is a soft delete, and updateFavoritesShop also sends a notification.
                updateFavoritesShop(mFavoritesShop);
            } else {
                // The delete matches shop_id alone, so every favorites_shops row for that shop is
                // removed, whatever its recommend value.
                mFavoritesShopDao.delete("shop_id" + " = ?",
                        new String[]{String.valueOf(shopItem.getId())});
            }
        }
        //数据库设置标记
        RecognizeDaoBiz recognizedao = DAOBizFactory.createRecognizeDaoBiz(context);
        RecognitionTelephone recognitionTelephone = recognizedao.queryTelephone(shopItem.getId());
        if (null != recognitionTelephone) {
            recognitionTelephone.setFavorites(0);
            recognizedao.update(recognitionTelephone);
        }
    }

    /**
     * For a shop with no row matching queryFavoritesShop, a row is inserted with the same status
     * values saveShopItem uses (FAVORITES_SHOP_UN_UPLOAD, FAVORITES_SHOP_MARK_ID_DEFAULT_VALUE,
     * FAVORITES_SHOP_UN_DELETE). Otherwise the shop goes through deleteShopItem. Both paths notify.
     */
    @Override
    public void setShopItemDelete(ShopItem shopItem, int recommond) {
        FavoritesShop currentFavoritesShop = queryFavoritesShop(shopItem);
        if (currentFavoritesShop == null) {
            currentFavoritesShop = new FavoritesShop(shopItem.getId(), new Date(
                    System.currentTimeMillis()), Constant.FAVORITES_SHOP_UN_UPLOAD,
                    Constant.FAVORITES_SHOP_MARK_ID_DEFAULT_VALUE, Constant.FAVORITES_SHOP_UN_DELETE, recommond);
            mFavoritesShopDao.insert(currentFavoritesShop);
        } else {
            // An existing row goes through deleteShopItem; in the uploaded case that path notifies
            // once, and the call below notifies again.
            deleteShopItem(shopItem);
        }
        notifyRecordsChanged();
    }

    @Override
    public void setShopItemDelete(List<ShopItem> shopItems, int[] recommonds) {
        checkoutListEmpty(shopItems);

        // The recommend array pairs by index with shopItems, so a null or shorter array throws
        // before any item is changed.
        if (recommonds == null) {
            throw new IllegalArgumentException("recommonds is null, please check your code");
        }

        if (shopItems.size() != recommonds.length) {
            throw new IllegalArgumentException(
                    "shopItems.size() != recommonds.length,please check your code");
        }

        // Items are handled one at a time with no shared transaction; each call notifies on its
        // own.
        for (int i = 0; i < shopItems.size(); i++) {
            setShopItemDelete(shopItems.get(i), recommonds[i]);
        }
    }

    @Override
    public void setShopItemUpload(List<ShopItem> shopItems, int[] recommonds) {
        checkoutListEmpty(shopItems);

        // Same checks as setShopItemDelete: recommonds[i] belongs to shopItems.get(i), and a
        // mismatch throws before any write.
        if (recommonds == null) {
            throw new IllegalArgumentException("recommonds is null, please check your code");
        }

        if (shopItems.size() != recommonds.length) {
            throw new IllegalArgumentException(
                    "shopItems.size() != recommonds.length,please check your code");
        }

        for (int i = 0; i < shopItems.size(); i++) {
            setShopItemUpload(shopItems.get(i), recommonds[i]);
        }
    }

    /**
     * A known shop only has isupload set to FAVORITES_SHOP_IS_UPLOAD, and updateFavoritesShop sends
     * the notification. A new row is inserted with the default status values and notifies directly.
     */
    @Override
    public void setShopItemUpload(ShopItem shopItem, int recommond) {
        FavoritesShop currentFavoritesShop = queryFavoritesShop(shopItem);
        if (currentFavoritesShop == null) {
            currentFavoritesShop = new FavoritesShop(shopItem.getId(), new Date(
                    System.currentTimeMillis()), Constant.FAVORITES_SHOP_UN_UPLOAD,
                    Constant.FAVORITES_SHOP_MARK_ID_DEFAULT_VALUE, Constant.FAVORITES_SHOP_UN_DELETE, recommond);
            mFavoritesShopDao.insert(currentFavoritesShop);
            notifyRecordsChanged();
        } else {
            // Only isupload changes; date, isdelete, recommend and mark_id keep their stored
            // values.
            currentFavoritesShop.setIsUpload(Constant.FAVORITES_SHOP_IS_UPLOAD);
            updateFavoritesShop(currentFavoritesShop);
        }
    }

    @Override
    public void updateShopItemMarkId(List<FavoritesShop> mFavoritesShops) {
        // A null or empty list throws here, while a null element inside the list is skipped by
        // updateFavoritesShop.
        if (VelrotoUtils.isCollectionEmpty(mFavoritesShops)) {
            throw new IllegalArgumentException("mFavoritesShop is null or size is zero");
        }

        // Each update writes the whole entity by shop_id and notifies, and one more notification
        // follows the loop. Three shops give four notifications.
        for (FavoritesShop mFavoritesShop : mFavoritesShops) {
            updateFavoritesShop(mFavoritesShop);
        }

        notifyRecordsChanged();
    }

    @Override
    public void updateFavoritesShop(FavoritesShop mFavoritesShop) {
        // A null entity returns quietly, unlike most entry points here, which throw.
        if (mFavoritesShop == null) {
            return;
        }

        // The update is keyed on shop_id only, so every row with that shop_id takes the entity's
        // values.
        mFavoritesShopDao.update(
                mFavoritesShop,
                "shop_id" + " = ?", new String[]{String.valueOf(mFavoritesShop.getShopId())});

        notifyRecordsChanged();
    }

    /**
     * Only rows with recommend = FAVORITES_SHOP_UN_RECOMMEND are found. A shop stored with another
     * recommend value yields null here.
     */
    @Override
    public FavoritesShop queryFavoritesShop(ShopItem shopItem) {
        checkoutShopItemEmpty(shopItem);

        // The where clause is "shop_id = ? and recommend = " plus the constant, with the shop id
        // bound as its only argument; the favorites-shop handler makes the result from the cursor.
        FavoritesShop mFavoritesShop = mFavoritesShopDao.query(columsArray, "shop_id"
                        + " = ? and " + "recommend"
                        + " = " + Constant.FAVORITES_SHOP_UN_RECOMMEND, new String[]{String.valueOf(shopItem.getId())},
                mCursorHandlerFactory.createFavoritesShopHandler());
        Logger.i(TAG, "queryFavoritesShop(ShopItem shopItem)" + "String.valueOf(null==mFavoritesShop):" + String.valueOf(null == mFavoritesShop));
        Logger.i(TAG, "Constant.FAVORITES_SHOP_UN_RECOMMEND:16391");
        return mFavoritesShop;
    }

    @Override
    public ShopItem queryShopItem(FavoritesShop mFavoritesShop) {
        if (mFavoritesShop == null) {
            throw new IllegalArgumentException("favoritesShop is null");
        }

        // Looks the shop up in recognize by shop_id with no favorites filter; null means no
        // recognize row was turned into a shop.
        RecognitionTelephone mRecognitionTelephone = recognizeDao.query(recoginzeProjectionArray,
                "shop_id = ?", new String[]{mFavoritesShop.getShopId()},
                mCursorHandlerFactory.createRecognizeHandler(context));
        if (mRecognitionTelephone != null) {
            return mRecognitionTelephone.toUnifyToShopItem();
        }

        return null;
    }

    @Override
    public int getFavoritiesCount() {

        Cursor cursor = null;
        // The recommend and isdelete filters here are literal numbers, not Constant references, so
        // they do not change if Constant does.
        String sql = "select * from favorites_shops where recommend = 16391 and isdelete = 16386";
        try {
            cursor = mFavoritesShopDao.getReadableDatabase().rawQuery(sql, null);
            if (cursor == null) {
                // -1 is returned only when rawQuery gives no cursor; otherwise the row count,
                // possibly 0, is returned.
                return -1;
            }
            return cursor.getCount();
        } finally {
            // The finally block closes the cursor on both return paths.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * Shared guard for the list overloads: a null or empty list throws IllegalArgumentException.
     */
    private void checkoutListEmpty(List<ShopItem> shopItems) {
        if (VelrotoUtils.isCollectionEmpty(shopItems)) {
            throw new IllegalArgumentException("shopItems is null or size is zero");
        }
    }

    private void checkoutShopItemEmpty(ShopItem shopItem) {
        if (shopItem == null) {
            throw new IllegalArgumentException("shopItem is null");
        }
    }

    /**
     * java.util.Observable notifies only while its changed flag is set and clears the flag
     * afterwards. Setting it again after adding an observer and after each notify keeps every
     * later notifyObservers call delivering.
     */
    private class FavoritesShopDaoBizObserable extends Observable {

        @Override
        public void addObserver(Observer observer) {
            super.addObserver(observer);
            setChanged();
        }

        @Override
        public void notifyObservers() {
            super.notifyObservers();
            setChanged();
        };
    }

    @Override
    public void notifyRecordsChanged() {
        // The notification runs on a long-pool thread, so observers' update methods run there,
        // after roughly half a second, and not on the caller's thread.
        ThreadManager.getInstance().getLongPool().execute(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mFavoritesShopDaoBizObserable.notifyObservers();
            }
        });

    }

    @Override
    public void addNotifyReceiver(Observer observer) {
        // Receivers must handle being called from a background thread, because
        // notifyRecordsChanged delivers from the pool.
        mFavoritesShopDaoBizObserable.addObserver(observer);
    }

    @Override
    public void saveShopItem(List<ShopItem> shopItems, int[] recommonds) {

        checkoutListEmpty(shopItems);

        // Same parallel-array rule as the other list overloads: one recommend value per shop, in
        // the same order.
        if (recommonds == null) {
            throw new IllegalArgumentException("recommonds is null, please check your code");
        }

        if (shopItems.size() != recommonds.length) {
            throw new IllegalArgumentException(
                    "shopItems.size() != recommonds.length,please check your code");
        }

        for (int i = 0; i < shopItems.size(); i++) {
            saveShopItem(shopItems.get(i), recommonds[i]);
        }
    }

    /**
     * Finds an existing row by shop_id regardless of recommend. An existing row is reset to now,
     * FAVORITES_SHOP_UN_DELETE and FAVORITES_SHOP_UN_UPLOAD with the new recommend value, so
     * re-saving a soft-deleted shop restores it. The update path notifies twice: once in
     * updateFavoritesShop and once below.
     */
    @Override
    public void saveShopItem(ShopItem shopItem, int recommond) {
        Logger.i(TAG, "saveShopItem(ShopItem shopItem, int recommond)");
        checkoutShopItemEmpty(shopItem);
        // Unlike queryFavoritesShop, this lookup has no recommend filter, so a row saved with any
        // recommend value is found and reused.
        FavoritesShop mFavoritesShop = mFavoritesShopDao.query(columsArray, "shop_id"
                + " = ?", new String[]{String.valueOf(shopItem.getId())}, mCursorHandlerFactory.createFavoritesShopHandler());
        Logger.i(TAG, "saveShopItem(ShopItem shopItem, int recommond)" + " shopItem:" + shopItem.getId());

        if (null == mFavoritesShop) {
            Logger.i(TAG, "mFavoritesShop==null");

            // Only the DAO's insert result is used, and only for logging.
            long effaceLien = mFavoritesShopDao
                    .insert(new FavoritesShop(shopItem.getId(),
                            new Date(System.currentTimeMillis()),
                            Constant.FAVORITES_SHOP_UN_UPLOAD,
                            Constant.FAVORITES_SHOP_MARK_ID_DEFAULT_VALUE,
                            Constant.FAVORITES_SHOP_UN_DELETE, recommond));
            Logger.i(TAG, " mFavoritesShopDao.insert effaceLien:" + effaceLien);
        } else {
            Logger.i(TAG, "mFavoritesShop!=null");
            // The date is refreshed, so a re-saved shop moves to the top of date-ordered reads.
            mFavoritesShop.setDate(new Date(System.currentTimeMillis()));
            mFavoritesShop.setIsDelete(Constant.FAVORITES_SHOP_UN_DELETE);
            mFavoritesShop.setIsUpload(Constant.FAVORITES_SHOP_UN_UPLOAD);
            mFavoritesShop.setRecommend(recommond);
            updateFavoritesShop(mFavoritesShop);
        }

        // Runs on both branches; the update branch has already notified once inside
        // updateFavoritesShop.
        notifyRecordsChanged();

    }


    @Override
    public void saveFavoritesShop(FavoritesShop mFavoritesShop) {
        // The one-argument form always notifies observers.
        saveFavoritesShop(mFavoritesShop, true);
    }

    /**
     * Inserts when queryShopItem yields null or no row has the shop_id, and otherwise updates by
     * shop_id. notify=false
     * suppresses the observer call.
     */
    @Override
    public void saveFavoritesShop(FavoritesShop mFavoritesShop, boolean notify) {
        if (mFavoritesShop == null) {
            throw new IllegalArgumentException("FavoritesShop entity is null");
        }
        // Whether the shop has a recognize row decides the branch, not whether favorites_shops
        // already holds it.
        ShopItem mShopItem = queryShopItem(mFavoritesShop);
        if (mShopItem == null) {
            mFavoritesShopDao.insert(mFavoritesShop);
        } else if (mFavoritesShopDao.update(
                    mFavoritesShop,
                    "shop_id" + " = ?"
                    , new String[]{String.valueOf(mFavoritesShop.getShopId())}) == 0) {
            mFavoritesShopDao.insert(mFavoritesShop);
        }

        if (notify) {
            notifyRecordsChanged();
        }
    }

    @Override
    public void saveFavoritesShop(Collection<FavoritesShop> mFavoritesShops) {
        // A null or empty collection returns without error or notification.
        if (VelrotoUtils.isCollectionEmpty(mFavoritesShops)) {
            return;
        }
        // 开启数据库事物处理
        SQLiteDatabase db = mFavoritesShopDao.getWritableDatabase();
        // On the Android SQLiteDatabase, endTransaction without setTransactionSuccessful rolls
        // back. An exception from any item is caught and printed, so the whole batch is undone and
        // no error reaches the caller.
        try {
            db.beginTransaction();
            //保存收藏表中信息
            for (FavoritesShop mFavoritesShop : mFavoritesShops) {
                // Each item is saved with notify true, so observers get one notification per item,
                // even if the transaction later rolls back.
                saveFavoritesShop(mFavoritesShop, true);
            }
            // 设置事务处理成功，不设置会自动回滚不提交
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //结束事务
            db.endTransaction();
        }

    }

    @Override
    public void clearAllFavorities() {
        // Only non-deleted rows with recommend FAVORITES_SHOP_UN_RECOMMEND are removed.
        // Soft-deleted rows and rows with other recommend values stay, and the recognize favorites
        // flags are not touched.
        mFavoritesShopDao.delete("recommend" + " = " + Constant.FAVORITES_SHOP_UN_RECOMMEND + " and " + "isdelete" + " = " + Constant.FAVORITES_SHOP_UN_DELETE, null);
        notifyRecordsChanged();
    }


    //查询的字段
    private String colums = "isdelete,mark_id,isupload,date,shop_id,recommend";

    private String[] columsArray = new String[]{"isdelete", "mark_id", "isupload", "date", "shop_id", "recommend"};


    @Override
    public void deleteShunFengShop() {
        //查询
        RecognizeDaoBiz recognizeDaoBiz = DAOBizFactory.createRecognizeDaoBiz(context);
        // Looks the shop up by the display name stored in the superyellowpage_shun_feng_txt string
        // resource.
        RecognitionTelephone recognitionTelephone = recognizeDaoBiz.
                queryTelephoneByShopName(context.getResources().
                        getString(VelrotoResourceMap.getStringId(context, "superyellowpage_shun_feng_txt")));
        //顺风顺风数据可能是真实的收藏数据,不可删除
        if (recognitionTelephone.getFavorites() == 1) {
            return;
        }

        //删除顺风顺风的数据.
        ShopItem mShunFengShop = recognitionTelephone.toUnifyToShopItem();
        // This goes through the normal delete path, so a favorites_shops row for it is
        // soft-deleted or removed and its recognize flag is cleared.
        deleteShopItem(mShunFengShop);

        //Preference中增加一项标记,标识已经删除掉了.
        LogicBizFactory.
                init().
                createSharedPreferencesUtility(context).putBoolean("shunFengDelete", true);


    }

    //查询的字段
    private String recoginzeProjection = "shop_id,shop_name,tel_number,tel_desc,tel_source,tel_type,tel_flag,"
            + "tel_ranking,tel_location,logo,image,website,address,weibo,city_name,city_id,district_name,"
            + "district_id,intro,url,cat_ids,cat_names,flag_type,flag_num,auth,highrisk,slogan,slogan_img,"
            + "date_time,lat,lng,favorites,history_time,price,score,slogan_img,credit_img,cache_time";

    private String[] recoginzeProjectionArray = new String[]{"shop_id",
            "shop_name",
            "tel_number",
            "tel_desc",
            "tel_source",
            "tel_type",
            "tel_flag",
            "tel_ranking",
            "tel_location",
            "logo",
            "image",
            "website",
            "address",
            "weibo",
            "city_name",
            "city_id",
            "district_name",
            "district_id",
            "intro",
            "url",
            "cat_ids",
            "cat_names",
            "flag_type",
            "flag_num",
            "auth",
            "highrisk",
            "slogan",
            "slogan_img",
            "date_time",
            "lat",
            "lng",
            "favorites",
            "history_time",
            "price",
            "score",
            "slogan_img",
            "credit_img",
            "cache_time"};

}
