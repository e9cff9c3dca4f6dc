package com.velroto.yellowpage.callback;

import com.velroto.yellowpage.app.ApplicationContext;
import com.velroto.yellowpage.http.NetUtil;
import com.velroto.yellowpage.model.AppInfo;
import com.velroto.yellowpage.util.LogUtil;

import org.json.JSONException;

/**
 * Keeps what the update check answered: the newer version, when there is one.
 */
public class UpdateResultCallback implements NetUtil.ResponseStrCallback {
	private static final String TAG = UpdateResultCallback.class.getSimpleName();
	private static AppInfo appInfo;

	@Override
	public void process(String resultJSON) {
		try {
			appInfo = ApplicationContext.getInstance().appParser.parseJSON(resultJSON);
		} catch (JSONException e) {
			LogUtil.e(TAG, "parse update failed " + e);
		}
	}

	/**
	 * The last answer, or null before the first.
	 */
	public static AppInfo getAppInfo() {
		return appInfo;
	}
}
