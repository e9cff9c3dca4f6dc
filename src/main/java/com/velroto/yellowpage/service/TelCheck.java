package com.velroto.yellowpage.service;

import android.content.Context;

import com.velroto.yellowpage.app.ApplicationContext;
import com.velroto.yellowpage.db.RecognizeStore;
import com.velroto.yellowpage.db.SignStore;
import com.velroto.yellowpage.entity.Incoming;
import com.velroto.yellowpage.util.LogUtil;

/**
 * 本地号码查询: what the phone already knows of a number, the kept lookup answers and the user's
 * tags, without the network.
 */
public class TelCheck {
	private static final String TAG = TelCheck.class.getSimpleName();

	private SignStore signStore;
	private RecognizeStore recognizeStore;

	private TelCheck(SignStore signStore) {
		this.signStore = signStore;
		// the application's own store; MyApplication sets ApplicationContext up before any service
		this.recognizeStore = ApplicationContext.getInstance().recognizeStore;
	}

	public static TelCheck create(Context context, String apiKey, String appName, String appVersion, SignStore signStore) {
		LogUtil.i(TAG, "local check for " + appName + " " + appVersion);
		return new TelCheck(signStore);
	}

	/**
	 * Whether the user tagged the number.
	 */
	public boolean isMarked(String number) {
		return signStore.contains(number);
	}

	/**
	 * The kept answer for the number; null when the number is not known here.
	 */
	public Incoming query(String number) {
		return recognizeStore.get(number);
	}
}
