/*
 * Maps the next row of a database cursor into one RecognitionTelephone. Shop, phone, location,
 * media, flag and timing columns are copied into the bean and its nested TelephoneNum and
 * TelephoneFlag. After the row's own columns, the TelephoneDaoBiz built in the constructor is
 * asked for the numbers stored under the row's main number, and they are attached as the other
 * phones. Only one row is read per call, so the cursor's position decides which record comes back.
 */
package com.velroto.superyellowpage.db.handler;

import android.content.Context;
import android.database.Cursor;

import com.velroto.android.common.db.handler.CursorHandler;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.db.biz.DAOBizFactory;
import com.velroto.superyellowpage.db.biz.TelephoneDaoBiz;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.smartsms.Identify.offline.TelephoneFlag;
import com.velroto.superyellowpage.modelbean.TelephoneNum;
import com.velroto.superyellowpage.utils.VelrotoUtils;

import java.util.List;

public class RecognizeHandler implements CursorHandler<RecognitionTelephone> {
	private static final String TAG = RecognizeHandler.class.getSimpleName();
	/**
	 * Created once per handler from the context and used for the extra phone lookup in every
	 * handle call.
	 */
	private TelephoneDaoBiz mTelephoneDaoBiz;
	
	public RecognizeHandler(Context context) {
		mTelephoneDaoBiz = DAOBizFactory.createTelephoneDaoBiz(context);
	}
	
	/**
	 * Returns null when the cursor is null or moveToNext finds no further row; otherwise it reads
	 * only that one row and leaves the cursor positioned on it. Every column named below must be
	 * in the query's projection, since getColumnIndex gives -1 for an unknown name.
	 */
	@Override
	public RecognitionTelephone handle(Cursor cursor) {
		RecognitionTelephone recognitionTelephone = null;
		if (cursor != null && cursor.moveToNext()) {
			// getCount is the total number of rows in the result, not the number consumed here.
			Logger.i(TAG,"cursor size = " + cursor.getCount());
			recognitionTelephone = new RecognitionTelephone();
			recognitionTelephone.setId(cursor.getString(cursor.getColumnIndex("shop_id")));
			recognitionTelephone.setName(cursor.getString(cursor.getColumnIndex("shop_name")));
			// Default tel
			TelephoneNum defaultTel = new TelephoneNum();
			defaultTel.setTelNum(cursor.getString(cursor.getColumnIndex("tel_number")));
			defaultTel.setTelDesc(cursor.getString(cursor.getColumnIndex("tel_desc")));
			defaultTel.setTelSource(cursor.getString(cursor.getColumnIndex("tel_source")));
			defaultTel.setTelType(cursor.getInt(cursor.getColumnIndex("tel_type")));
			defaultTel.setTelFlag(cursor.getString(cursor.getColumnIndex("tel_flag")));
			defaultTel.setTelRanking(cursor.getInt(cursor.getColumnIndex("tel_ranking")));
			recognitionTelephone.setTel(defaultTel);
			recognitionTelephone.setLocation(cursor.getString(cursor.getColumnIndex("tel_location")));
			recognitionTelephone.setLogo(cursor.getString(cursor.getColumnIndex("logo")));
			recognitionTelephone.setLargeImage(cursor.getString(cursor.getColumnIndex("image")));
			recognitionTelephone.setWebsite(cursor.getString(cursor.getColumnIndex("website")));
			recognitionTelephone.setAddress(cursor.getString(cursor.getColumnIndex("address")));
			recognitionTelephone.setWeibo(cursor.getString(cursor.getColumnIndex("weibo")));
			recognitionTelephone.setCityName(cursor.getString(cursor.getColumnIndex("city_name")));
			recognitionTelephone.setCityId(cursor.getString(cursor.getColumnIndex("city_id")));
			recognitionTelephone.setDistrictName(cursor.getString(cursor.getColumnIndex("district_name")));
			recognitionTelephone.setDistrictId(cursor.getString(cursor.getColumnIndex("district_id")));
			recognitionTelephone.setIntro(cursor.getString(cursor.getColumnIndex("intro")));
			recognitionTelephone.setUrl(cursor.getString(cursor.getColumnIndex("url")));
			// Flag
			TelephoneFlag flag = new TelephoneFlag();
			flag.setType(cursor.getString(cursor.getColumnIndex("flag_type")));
			flag.setNum(cursor.getInt(cursor.getColumnIndex("flag_num")));
			recognitionTelephone.setFlag(flag);
			recognitionTelephone.setAuth(cursor.getInt(cursor.getColumnIndex("auth")));
			recognitionTelephone.setHighRisk(cursor.getInt(cursor.getColumnIndex("highrisk")));
			recognitionTelephone.setSlogan(cursor.getString(cursor.getColumnIndex("slogan")));
			recognitionTelephone.setDateTime(cursor.getLong(cursor.getColumnIndex("date_time")));
			recognitionTelephone.setLat(cursor.getDouble(cursor.getColumnIndex("lat")));
			recognitionTelephone.setLng(cursor.getDouble(cursor.getColumnIndex("lng")));
			// Get other tel
			if (recognitionTelephone.getTel() != null) {
				// A second query, keyed by the main number's text, runs for the matched row; the
				// list is copied into an array because the bean takes one.
				List<TelephoneNum> otherTelList = mTelephoneDaoBiz.getAll(recognitionTelephone.getTel().getTelNum());
				// With a null or empty list setOtherTels is not called, so the bean keeps whatever
				// default it had.
				if (!VelrotoUtils.isCollectionEmpty(otherTelList)) {
					TelephoneNum[] otherTels = new TelephoneNum[otherTelList.size()];
					otherTelList.toArray(otherTels);
					recognitionTelephone.setOtherTels(otherTels);
				}
			}
			recognitionTelephone.setSloganImg(cursor.getString(cursor.getColumnIndex("slogan_img")));
			recognitionTelephone.setCreditImg(cursor.getString(cursor.getColumnIndex("credit_img")));
			recognitionTelephone.setCacheTime(cursor.getLong(cursor.getColumnIndex("cache_time")));
		}
	
		return recognitionTelephone;
	}
}
