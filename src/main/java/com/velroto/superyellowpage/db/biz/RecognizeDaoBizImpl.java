/*
 * Reads and writes the recognize rows behind number lookups, favourites and call history, passing
 * queries to RecognizeDao and building result beans with cursor handlers from
 * CursorHandlerFactory. Lookups by number can fall back to offline data files through a decoder
 * when asked. Writes go through insert, which stamps times and probes with find to choose between
 * a new row and an update of the existing one. Favourite and history flags are mostly changed by
 * single-column updates in the DAO rather than by rewriting whole rows.
 */
package com.velroto.superyellowpage.db.biz;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.PkgDecoderApi;
import com.velroto.superyellowpage.db.dao.RecognizeDao;
import com.velroto.superyellowpage.db.handler.CursorHandlerFactory;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.modelbean.CallLogItem;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.superyellowpage.utils.AppConfig;
import com.velroto.superyellowpage.utils.VelrotoUtils;

import java.io.File;
import java.util.List;

/**
 * Business layer over the recognize table. Numbers pass through VelrotoUtils.trimTelNum before they
 * are used as the tel_number key, so stored rows and later lookups use the same form of each
 * number.
 */
public class RecognizeDaoBizImpl implements RecognizeDaoBiz {

    private static final String TAG = RecognizeDaoBizImpl.class.getSimpleName();

    private RecognizeDao recognizeDao;
    private Context context;
    private CursorHandlerFactory mCursorHandlerFactory;
    /**
     * Used only by delete, which removes a number's entries here before removing its recognize
     * row.
     */
    private TelephoneDaoBiz mTelephoneDaoBiz;

    public RecognizeDaoBizImpl(Context context) {
        super();
        this.context = context;
        recognizeDao = new RecognizeDao(context);
        this.mCursorHandlerFactory = CursorHandlerFactory.init();
        mTelephoneDaoBiz = DAOBizFactory.createTelephoneDaoBiz(context);
    }

    @Override
    public List<RecognitionTelephone> getAllRecognitionTelephones() {
        String[] columns = { "shop_id", "shop_name", "tel_number", "tel_desc",
                "tel_source", "tel_type", "tel_flag", "tel_ranking",
                "tel_location", "logo", "image", "website", "address",
                "weibo", "city_name", "city_id", "district_name",
                "district_id", "intro", "url", "cat_ids", "cat_names",
                "flag_type", "flag_num", "auth", "highrisk", "slogan",
                "date_time", "lat", "lng", "favorites", "history_time",
                "price", "score", "slogan_img", "credit_img",
                "cache_time" };

        // No selection, so every row in the table comes back, mapped to beans by the list handler.
        return recognizeDao.query(columns, null, null, mCursorHandlerFactory.createRecognizeHandlerList(context));
    }

    @Override
    public RecognitionTelephone getRecognitionEntity(String telnum) {

        final String[] columns = { "shop_id", "shop_name", "tel_number", "tel_desc",
                "tel_source", "tel_type", "tel_flag", "tel_ranking",
                "tel_location", "logo", "image", "website", "address",
                "weibo", "city_name", "city_id", "district_name",
                "district_id", "intro", "url", "cat_ids", "cat_names",
                "flag_type", "flag_num", "auth", "highrisk", "slogan",
                "date_time", "lat", "lng", "favorites", "history_time",
                "price", "score", "slogan_img", "credit_img",
                "cache_time" };

        // Matching uses the trimmed number, the same form insert and update store; the overload
        // below treats a null result as a miss.
        return recognizeDao.query(columns, "tel_number = ?",
                new String[] { VelrotoUtils.trimTelNum(telnum) }, mCursorHandlerFactory.createRecognizeHandler(context));
    }

    @Override
    public RecognitionTelephone getRecognitionEntity(String telnum, boolean isLocal) {
        // The database is always consulted first; the file fallbacks run only when isLocal is set
        // and no row was found.
        RecognitionTelephone rt = getRecognitionEntity(telnum);

        if (isLocal) {
            PkgDecoderApi decoder = VelrotoApiFactory.createFileDecoderApi(context);
            String path = AppConfig.BASE_PATH + AppConfig.offlineDirName;

            // fall back to the local data file
            if (rt == null) {
                // Both files of a pair must exist before decoding, and a missing file simply skips
                // that source; the number goes to the decoder as given, not trimmed.
                if (new File(path + "d0_it.dat").exists()) {
                    if (new File(path + "d0.dat").exists()) {
                        rt = decoder.decodeDataByTelnum(0, telnum);
                    }
                }
            }

            // then to the cached data file
            if (rt == null) {
                // Reached only if the first pair is absent or yields nothing; this overload is
                // given the icache directory and both file names.
                if (new File(path + "icache/d_bkwd_it.dat").exists()) {
                    if (new File(path + "icache/d_bkwd.dat").exists()) {
                        rt = decoder.decodeDataByTelnum(0, path + "icache/", "d_bkwd_it.dat", "d_bkwd.dat", telnum);
                    }
                }
            }
        }
        // A result decoded from files is returned but not written back to the table.
        return rt;
    }

    /**
     * Inserts or updates each item of the list in the table
     */
    @Override
    public int insertBatch(List<RecognitionTelephone> lists) {
        if (lists == null || lists.size() == 0) {
            return -1;
        }
        for (RecognitionTelephone rt : lists) {
            // find trims internally, so an existing row matches however the number is formatted;
            // update here writes the bean without the date_time and cache_time stamping that
            // insert applies.
            if (find(rt.getTel().getTelNum())) {
                update(rt);
            } else {
                insert(rt);
            }
        }
        return -1;
    }

    @Override
    public long insert(RecognitionTelephone entity) {

        if (entity == null) {
            return 0;
        }
        Logger.i(TAG, "update number =  " + "rt = " + entity.toString());
        // date_time is set to now on every call, for new and existing rows alike.
        entity.setDateTime(System.currentTimeMillis());
        // A non-positive cache time defaults to 60000 (60 * 1000); for example 0 or -5 becomes
        // 60000, while 120000 is kept.
        if (entity.getCacheTime() <= 0) {
            entity.setCacheTime(60 * 1000);
        }

        // The probe uses the trimmed number so an existing row is found whatever form the caller
        // passed.
        if (find(VelrotoUtils.trimTelNum(entity.getTel().getTelNum()))) {
            // An existing row always gets 3600000 (60 * 60 * 1000), overriding both the bean's own
            // value and the default just set.
            entity.setCacheTime(60 * 60 * 1000);
            // A record saved again keeps a favourite the row already holds.
            if (isFavorited(entity.getTel().getTelNum())) {
                entity.setFavorites(1);
            }
            Logger.i(TAG, "update ");
            // update trims the number itself and returns the count of rows changed, widened to
            // long here.
            return update(entity);
        } else {
            // The trimmed number is written back into the bean before inserting so the stored
            // tel_number matches what lookups search with; the caller's bean is changed as a
            // result.
            entity.getTel().setTelNum(VelrotoUtils.trimTelNum(entity.getTel().getTelNum()));
            Logger.d(TAG, "insert:" + entity.toString());
            return recognizeDao.insert(entity);
        }
    }

    @Override
    public int update(RecognitionTelephone rt) {
        // The bean's number is replaced by its trimmed form so the written row carries it and the
        // where-argument matches the stored key.
        String telnum = VelrotoUtils.trimTelNum(rt.getTel().getTelNum());
        rt.getTel().setTelNum(telnum);
        Logger.d(TAG, "update:" + rt.toString());
        return recognizeDao.update(rt, "tel_number = ?", new String[] { telnum });

    }

    @Override
    public CallLogItem getFlag(String tel) {

        RecognitionTelephone recognitionTelephone = this.getRecognitionEntity(tel);
        if (recognitionTelephone == null) {
            return null;
        }
        // The stored flag count becomes the item's number text and the flag type string is parsed
        // as an int, so a non-numeric type throws NumberFormatException.
        CallLogItem callLogItem = new CallLogItem();
        callLogItem.setNumber(String.valueOf(recognitionTelephone.getFlag().getNum()));
        callLogItem.setType(Integer.parseInt(recognitionTelephone.getFlag().getType()));
        return callLogItem;
    }

    @Override
    public boolean find(String telnum) {
        if (telnum == null || telnum.length() <= 0) {
            return false;
        }

        final String[] columns = { "tel_number" };

        // The number exists when the find handler yields a non-null result for its trimmed form;
        // null or empty input answers false without a query.
        return recognizeDao.query(columns, "tel_number = ?", new String[] { VelrotoUtils.trimTelNum(telnum) },
                mCursorHandlerFactory.createRecognizeFindHandler()) != null;
    }

    @Override
    public boolean delete(String telnum) {
        if (telnum == null || telnum.length() <= 0) {
            return false;
        }

        // Related entries are deleted first with the number as given, and that call's outcome does
        // not affect the result, which is true only when at least one recognize row was removed.
        mTelephoneDaoBiz.delete(telnum);

        return recognizeDao.delete("tel_number = ?", new String[] { VelrotoUtils.trimTelNum(telnum) }) > 0;
    }

    @Override
    public List<RecognitionTelephone> queryHistoryList() {
        final String[] columns = { "shop_id", "shop_name", "tel_number", "tel_desc",
                "tel_source", "tel_type", "tel_flag", "tel_ranking",
                "tel_location", "logo", "image", "website", "address",
                "weibo", "city_name", "city_id", "district_name",
                "district_id", "intro", "url", "slogan_img", "cat_ids",
                "cat_names", "flag_type", "flag_num", "auth", "highrisk",
                "slogan", "date_time", "lat", "lng", "favorites",
                "history_time", "price", "score", "credit_img",
                "cache_time" };

        // ORDER BY is carried inside the selection text; rows with history_time 0, which the clear
        // methods write, are left out, and the latest timestamp from addHistory comes first.
        return recognizeDao.query(columns, "history_time > 0 ORDER BY history_time DESC", null,
                mCursorHandlerFactory.createRecognizeHandlerList(context));
    }

    @Override
    public RecognitionTelephone queryTelephone(String shopId) {
        final String[] columns = { "shop_id", "shop_name", "tel_number", "tel_desc",
                "tel_source", "tel_type", "tel_flag", "tel_ranking",
                "tel_location", "logo", "image", "website", "address",
                "weibo", "city_name", "city_id", "district_name",
                "district_id", "intro", "url", "cat_ids", "cat_names",
                "flag_type", "flag_num", "auth", "highrisk", "slogan",
                "slogan_img", "date_time", "lat", "lng", "favorites",
                "history_time", "price", "score", "credit_img",
                "cache_time" };
        // String.valueOf turns a null shopId into the text "null" rather than failing.
        return recognizeDao
                .query(columns, "shop_id = ?", new String[] { String.valueOf(shopId) }, mCursorHandlerFactory.createRecognizeHandler(context));
    }

    @Override
    public RecognitionTelephone queryTelephoneByShopName(String shopName) {
        // Unlike the number methods, which answer false on empty input, this one throws.
        if (TextUtils.isEmpty(shopName)) {
            throw new IllegalArgumentException("shopName is null or empty");
        }
        final String[] columns = { "shop_id", "shop_name", "tel_number", "tel_desc",
                "tel_source", "tel_type", "tel_flag", "tel_ranking",
                "tel_location", "logo", "image", "website", "address",
                "weibo", "city_name", "city_id", "district_name",
                "district_id", "intro", "url", "cat_ids", "cat_names",
                "flag_type", "flag_num", "auth", "highrisk", "slogan",
                "slogan_img", "date_time", "lat", "lng", "favorites",
                "history_time", "price", "score", "credit_img",
                "cache_time" };
        return recognizeDao.query(columns, "shop_name = ?", new String[] { shopName },
                mCursorHandlerFactory.createRecognizeHandler(context));
    }

    @Override
    public List<RecognitionTelephone> queryFavoriteList() {

        final String[] columns = { "shop_id", "shop_name", "tel_number", "tel_desc",
                "tel_source", "tel_type", "tel_flag", "tel_ranking",
                "tel_location", "logo", "image", "website", "address",
                "weibo", "city_name", "city_id", "district_name",
                "district_id", "intro", "url", "cat_ids", "cat_names",
                "flag_type", "flag_num", "auth", "highrisk", "slogan",
                "slogan_img", "date_time", "lat", "lng", "favorites",
                "history_time", "price", "score", "credit_img",
                "cache_time" };

        // favorites holds 1 for a favourite and 0 otherwise, as written by addFavoriteTelephone
        // and cancelFav.
        return recognizeDao.query(columns, "favorites = 1", null, mCursorHandlerFactory.createRecognizeHandlerList(context));
    }

    @Override
    public boolean cancelFavoriteTelephone(String telNum) {

        // The DAO trims the number and returns true only if a row changed.
        return recognizeDao.cancelFav(telNum);
    }

    /**
     * Marks all recognized telephone items as not favorited
     */
    @Override
    public boolean cancelAllFavoriteTelephone() {
        // Favourites are cleared row by row inside one transaction: each row is read in full, its
        // flag set to 0 and written back through update, which retrims its number.
        SQLiteDatabase db = recognizeDao.getWritableDatabase();
        try {
            db.beginTransaction();
            final String[] columns = { "shop_id", "shop_name", "tel_number",
                    "tel_desc", "tel_source", "tel_type", "tel_flag",
                    "tel_ranking", "tel_location", "logo", "image",
                    "website", "address", "weibo", "city_name", "city_id",
                    "district_name", "district_id", "intro", "url",
                    "cat_ids", "cat_names", "flag_type", "flag_num", "auth",
                    "highrisk", "slogan", "slogan_img", "date_time",
                    "lat", "lng", "favorites", "history_time", "price",
                    "score", "credit_img", "cache_time" };
            List<RecognitionTelephone> favoriteList = recognizeDao.query(columns, "favorites= 1", null,
                    mCursorHandlerFactory.createRecognizeHandlerList(context));
            for (RecognitionTelephone r : favoriteList) {
                r.setFavorites(0);
                update(r);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // On an exception the transaction is not marked successful, endTransaction still runs
            // in finally, and the stack trace is the only report; the method returns true either
            // way.
            e.printStackTrace();
        } finally {
            db.endTransaction();

        }
        return true;
    }

    @Override
    public boolean clearAllHistories() {
        // Resets history_time to 0 on every row whose tel_number is not 0; true if any row
        // changed.
        return recognizeDao.clearAllHistories();
    }

    @Override
    public boolean clearHistoryByNumber(String mTel) {

        return recognizeDao.clearHistoryByNumber(mTel);

    }

    @Override
    public boolean isFavorited(String mTelNum) {
        // Only the first matching row decides, and a query error counts as not favourited.
        return recognizeDao.isFavorited(mTelNum);
    }

    @Override
    public boolean addFavoriteTelephone(String mTelNum) {

        // Only rows already stored can be marked; an unknown number returns false without
        // inserting a row.
        return recognizeDao.addFavoriteTelephone(mTelNum);
    }

    @Override
    public boolean addHistory(String mTel) {
        // history_time is first zeroed and then set to the current time; addHistory returns false
        // without writing when no row holds the number, so history attaches only to numbers
        // already in the table.
        recognizeDao.clearHistoryByNumber(mTel);
        return recognizeDao.addHistory(mTel);
    }
}
