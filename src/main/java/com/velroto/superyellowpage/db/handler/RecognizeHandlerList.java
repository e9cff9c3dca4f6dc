/*
 * Turns every remaining row of a cursor into a RecognitionTelephone and collects them in cursor
 * order. Each row is mapped like the single-row handler in this package, except that price and
 * score are also read and credit_img is not. For each row, the TelephoneDaoBiz made in the
 * constructor is queried for further numbers under that row's main number, so the number of
 * lookups grows with the number of rows.
 */
package com.velroto.superyellowpage.db.handler;

import android.content.Context;
import android.database.Cursor;

import com.velroto.android.common.db.handler.CursorHandler;
import com.velroto.superyellowpage.db.biz.DAOBizFactory;
import com.velroto.superyellowpage.db.biz.TelephoneDaoBiz;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.smartsms.Identify.offline.TelephoneFlag;
import com.velroto.superyellowpage.modelbean.TelephoneNum;
import com.velroto.superyellowpage.utils.VelrotoUtils;

import java.util.ArrayList;
import java.util.List;

public class RecognizeHandlerList implements CursorHandler<List<RecognitionTelephone>> {
	/**
	 * Package-visible, and shared by all rows within a handle call.
	 */
	TelephoneDaoBiz mTelephoneDaoBiz;
	
	
	public RecognizeHandlerList(Context context) {
		mTelephoneDaoBiz = DAOBizFactory.createTelephoneDaoBiz(context);
	}
	
	/**
	 * Never returns null: a null cursor, or one already past its last row, yields an empty list.
	 * Iteration starts from the cursor's current position, so any rows before it are not included.
	 */
	@Override
	public List<RecognitionTelephone> handle(Cursor cursor) {
		List<RecognitionTelephone> recognitionTelephones = new ArrayList<RecognitionTelephone>();
		RecognitionTelephone recognitionTelephone = null;
		while (cursor != null && cursor.moveToNext()) {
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
			recognitionTelephone.setPrice(cursor.getString(cursor.getColumnIndex("price")));
			// score is read as a double and narrowed to float, which keeps about seven significant
			// digits.
			recognitionTelephone.setScore((float)cursor.getDouble(cursor.getColumnIndex("score")));
			recognitionTelephone.setSloganImg(cursor.getString(cursor.getColumnIndex("slogan_img")));
			recognitionTelephone.setCacheTime(cursor.getLong(cursor.getColumnIndex("cache_time")));
			// Get other tel
			if (recognitionTelephone.getTel() != null) {
				// One extra query per row; a null or empty result leaves otherTels unset for that
				// record.
				List<TelephoneNum> otherTelList = mTelephoneDaoBiz.getAll(recognitionTelephone.getTel().getTelNum());
				if (!VelrotoUtils.isCollectionEmpty(otherTelList)) {
					TelephoneNum[] otherTels = new TelephoneNum[otherTelList.size()];
					otherTelList.toArray(otherTels);
					recognitionTelephone.setOtherTels(otherTels);
				}
			}
			
			// A fresh bean is created for each row, so the list entries do not share state.
			recognitionTelephones.add(recognitionTelephone);
		}
	
		return recognitionTelephones;
	}
}
