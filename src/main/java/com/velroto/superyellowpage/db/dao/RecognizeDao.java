/*
 * Data access for the recognize table, built on SQLiteOpenHelperBaseDAO with the table name and an
 * open helper from SQLiteOpenHelperFactory. The per-number favourite and history methods return
 * false for an empty number or a missing context, change one column with an update matched on the
 * trimmed tel_number, and report whether any row changed. find is the shared existence probe, so
 * favourites and history are set only on numbers already stored. insert first stores the entity's
 * other numbers through TelephoneDaoBiz under its main number, and beanToContentValues maps a bean
 * to row columns for the base class.
 */
package com.velroto.superyellowpage.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.velroto.android.common.db.SQLiteOpenHelperBaseDAO;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.db.SQLiteOpenHelperFactory;
import com.velroto.superyellowpage.db.biz.DAOBizFactory;
import com.velroto.superyellowpage.db.biz.TelephoneDaoBiz;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.superyellowpage.utils.VelrotoUtils;

public class RecognizeDao extends SQLiteOpenHelperBaseDAO<RecognitionTelephone> {

    /**
     * The name used by every direct query and update here and returned to the base class.
     */
    private String tableName = "recognize";

    private Context context;

    private String TAG = RecognizeDao.class.getSimpleName();
    /**
     * Receives the other numbers of each inserted entity.
     */
    private TelephoneDaoBiz mTelephoneDaoBiz;

    public RecognizeDao(Context context) {
        super();
        this.context = context;
        mTelephoneDaoBiz = DAOBizFactory.createTelephoneDaoBiz(context);
    }

    @Override
    protected SQLiteOpenHelper getSQLiteOpenHelper() {
        return SQLiteOpenHelperFactory.createSQLiteOpenHelper(context);
    }

    @Override
    protected String getTableName() {
        return tableName;
    }

    /**
     * Gets a readable SQLiteDatabase object using {@link #getSQLiteOpenHelper()}
     * .
     */
    public SQLiteDatabase getReadSQLiteDatabase() {
        return getSQLiteOpenHelper().getReadableDatabase();
    }

    /**
     * Gets a writable SQLiteDatabase object using {@link #getSQLiteOpenHelper()}
     * .
     */
    public SQLiteDatabase getWritableDatabase() {
        return getSQLiteOpenHelper().getWritableDatabase();
    }

    public boolean cancelFav(String mTel) {
        boolean result = false;

        // The emptiness check is on the trimmed number, so input that trims to nothing changes no
        // row.
        if (!TextUtils.isEmpty(VelrotoUtils.trimTelNum(mTel)) && context != null) {
            ContentValues cv = new ContentValues();
            // Only the favorites column is written; every other column, history_time included, is
            // left as it was.
            cv.put("favorites", 0);
            SQLiteDatabase db = getSQLiteOpenHelper().getWritableDatabase();
            int num = db.update(tableName, cv, "tel_number = ?",
                    new String[] { VelrotoUtils.trimTelNum(mTel) });
            if (num > 0) {
                result = true;
            }
        }
        return result;
    }

    public boolean clearHistoryByNumber(String mTel) {
        boolean result = false;

        if (!TextUtils.isEmpty(VelrotoUtils.trimTelNum(mTel)) && context != null) {
            ContentValues cv = new ContentValues();
            // Zero means no history entry; queryHistoryList selects only history_time > 0.
            cv.put("history_time", 0);
            SQLiteDatabase db = getSQLiteOpenHelper().getWritableDatabase();
            int num = db.update(tableName, cv, "tel_number = ?",
                    new String[] { VelrotoUtils.trimTelNum(mTel) });
            if (num > 0) {
                result = true;
            }
        }
        return result;
    }

    public boolean clearAllHistories() {
        boolean result = false;

        ContentValues cv = new ContentValues();
        cv.put("history_time", 0);
        SQLiteDatabase db = getSQLiteOpenHelper().getWritableDatabase();
        // No context check and no arguments: the where-clause covers each row whose tel_number
        // compares unequal to 0, and true means at least one row changed.
        int num = db.update(tableName, cv, "tel_number != 0 ", null);
        if (num > 0) {
            result = true;
        }
        return result;
    }

    public boolean isFavorited(String mTelNum) {
        boolean result = false;

        if (!TextUtils.isEmpty(VelrotoUtils.trimTelNum(mTelNum)) && context != null) {
            // A writable handle is opened although only a read follows.
            SQLiteDatabase db = getSQLiteOpenHelper().getWritableDatabase();
            String[] columns = { "favorites" };

            Cursor cursor = null;
            try {
                cursor = db.query(tableName, columns, "tel_number = ?", new String[] { VelrotoUtils.trimTelNum(mTelNum) },
                        null, null, null);
                if (cursor != null && cursor.moveToNext()) {
                    // Only the value 1 counts as favourited; 0 or any other value answers false.
                    if (cursor.getInt(cursor.getColumnIndex("favorites")) == 1) {
                        return true;
                    }
                }
            } catch (Exception e) {
                // treated as not favorited
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return result;
    }

    public boolean addFavoriteTelephone(String mTelNum) {
        boolean result = false;

        // Emptiness is tested on the raw number here, but find and the update both use the trimmed
        // form.
        if (!TextUtils.isEmpty(mTelNum) && context != null) {
            // Rows are never created here; an unknown number returns false.
            if (!find(mTelNum)) {
                return result;
            }
            ContentValues cv = new ContentValues();
            cv.put("favorites", 1);
            SQLiteDatabase db = getSQLiteOpenHelper().getWritableDatabase();
            int num = db.update(tableName, cv, "tel_number = ?",
                    new String[] { VelrotoUtils.trimTelNum(mTelNum) });
            if (num > 0) {
                result = true;
            }
        }
        return result;

    }

    /**
     * 判断是否存在简要信息
     */
    public boolean find(String telnum) {
        boolean result = false;
        // Input that is empty after trimming, or a missing context, answers false without a query.
        if (TextUtils.isEmpty(VelrotoUtils.trimTelNum(telnum)) || context == null) {
            return result;
        }
        SQLiteDatabase db = getSQLiteOpenHelper().getReadableDatabase();
        String[] columns = { "tel_number" };

        Cursor cursor = null;
        try {
            cursor = db.query(tableName, columns, "tel_number = ?", new String[] { VelrotoUtils.trimTelNum(telnum) }, null,
                    null, null);
            // Any number of matching rows counts as present.
            if (cursor != null && cursor.getCount() > 0) {
                return true;
            }
        } catch (Exception e) {
            // treated as not found
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    public boolean addHistory(String mTel) {
        if (TextUtils.isEmpty(VelrotoUtils.trimTelNum(mTel)) || context == null) {
            return false;
        }
        boolean result = false;

        // History is stamped only on an existing row.
        if (!find(mTel)) {
            return result;
        }

        ContentValues cv = new ContentValues();
        // Current time in milliseconds, so ordering by history_time puts the latest entry first.
        cv.put("history_time", System.currentTimeMillis());
        SQLiteDatabase db = getSQLiteOpenHelper().getWritableDatabase();
        int num = db.update(tableName, cv, "tel_number = ?", new String[] { VelrotoUtils.trimTelNum(mTel) });
        if (num > 0) {
            result = true;
        }
        return result;
    }

    @Override
    public long insert(RecognitionTelephone entity) {
        // Other numbers are stored only when there are some and the main number is non-empty; they
        // are keyed by the main number as the bean holds it, which RecognizeDaoBizImpl.insert has
        // already trimmed.
        if (!VelrotoUtils.isArrayEmpty(entity.getOtherTels()) && !TextUtils.isEmpty(entity.getTel().getTelNum())) {
            Logger.i(TAG, "RecognizeDao insert(RecognitionTelephone entity) entity.toString():" + entity.toString());
            mTelephoneDaoBiz.generalInsert(entity.getOtherTels(), entity.getTel().getTelNum());
        }

        // The main row is inserted even when the other-numbers branch is skipped.
        return super.insert(entity);
    }

    @Override
    protected ContentValues beanToContentValues(RecognitionTelephone bean) {
        // The bean's url is cleared before mapping, so the url column is always written as null
        // and the caller's bean loses its url too.
        bean.setUrl(null);
        ContentValues contentValues = new ContentValues();
        contentValues.put("shop_id", bean.getId());
        contentValues.put("shop_name", bean.getName());
        contentValues.put("tel_number", bean.getTel().getTelNum());
        contentValues.put("tel_desc", bean.getTel().getTelDesc());
        contentValues.put("tel_source", bean.getTel().getTelSource());
        contentValues.put("tel_type", bean.getTel().getTelType());
        contentValues.put("tel_flag", bean.getTel().getTelFlag());
        contentValues.put("tel_ranking", bean.getTel().getTelRanking());
        contentValues.put("tel_location", bean.getLocation());
        // A null logo or image is stored as an empty string rather than null.
        contentValues.put("logo", bean.getLogo() == null ? "" : bean.getLogo());
        contentValues.put("image", bean.getLargeImage() == null ? "" : bean.getLargeImage());
        contentValues.put("website", bean.getWebsite());
        contentValues.put("address", bean.getAddress());
        // favorites comes from the bean, so a full-row write replaces the stored flag with the
        // bean's value.
        contentValues.put("favorites", bean.getFavorites());

        // weibo is always stored empty, whatever the bean holds.
        contentValues.put("weibo", "");

        contentValues.put("city_name", bean.getCityName());
        contentValues.put("city_id", bean.getCityId());
        contentValues.put("district_name", bean.getDistrictName());
        contentValues.put("district_id", bean.getDistrictId());
        contentValues.put("intro", bean.getIntro());
        contentValues.put("url", bean.getUrl());

        // Flag columns are left out when the bean has no flag; an update then keeps the row's
        // stored flag values.
        if (bean.getFlag() != null) {
            contentValues.put("flag_type", bean.getFlag().getType());
            contentValues.put("flag_num", bean.getFlag().getNum());
        }

        contentValues.put("auth", bean.getAuth());
        contentValues.put("highrisk", bean.getHighRisk());
        contentValues.put("slogan", bean.getSlogan());
        contentValues.put("date_time", bean.getDateTime());
        contentValues.put("lat", bean.getLat());
        contentValues.put("lng", bean.getLng());

        contentValues.put("price", bean.getPrice());
        contentValues.put("score", bean.getScore());
        contentValues.put("slogan_img", bean.getSloganImg());
        contentValues.put("credit_img", bean.getCreditImg());
        contentValues.put("cache_time", bean.getCacheTime());
        // No history_time key is put, so a full-row update leaves the row's history timestamp
        // unchanged.
        return contentValues;
    }


}
