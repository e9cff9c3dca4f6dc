package com.velroto.sdk.smartsms.filter;

import android.content.Context;
import android.text.TextUtils;

import com.velroto.android.common.util.Logger;
import com.velroto.sdk.smartsms.filter.dao.LastCallLogDao;
import com.velroto.sdk.smartsms.util.Constants;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import tmsdk.common.module.aresengine.AresEngineFactor;
import tmsdk.common.module.aresengine.IEntityConverter;
import tmsdk.common.module.aresengine.ILastCallLogDao;

/**
 * 提供给腾讯管家智能拦截的实体转换、最近通话记录和敏感词（离线包中的kwlist.txt）。
 */
public class SmartSmsAresEngineFactor extends AresEngineFactor {

	private static final String TAG = "SmartSmsAresEngineFactor";

	private Context mContext;

	public SmartSmsAresEngineFactor(Context context) {
		mContext = context.getApplicationContext();
	}

	@Override
	public IEntityConverter getEntityConverter() {
		return new EntityConvert();
	}

	@Override
	public ILastCallLogDao getLastCallLogDao() {
		return LastCallLogDao.getInstance();
	}

	@Override
	public List<String> getKeywords() {
		File file = new File(Constants.BASE_PATH + Constants.DIR_PATH, "kwlist.txt");
		if (!file.exists()) {
			Logger.w(TAG, "kwlist not exists:" + file.getAbsolutePath());
		}
		return readKeywords(file, new ArrayList<String>());
	}

	/**
	 * Adds each non-empty line of the UTF-8 keyword file to {@code into} and returns it; a missing
	 * file adds nothing, and a read error keeps the lines read so far. The file is read anew on
	 * every call.
	 */
	public static List<String> readKeywords(File file, List<String> into) {
		if (!file.exists()) {
			return into;
		}
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				if (!TextUtils.isEmpty(line)) {
					into.add(line);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return into;
	}
}
