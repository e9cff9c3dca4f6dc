/*
 * Reports a visit to a merchant detail page or another portal page. run maps type to a portal URL,
 * then issues a GET to the stat endpoint. The request carries that URL, encoded, as the url
 * parameter, along with uid, API key, stored auth_id and package name. The reply is ignored, and
 * I/O errors are only printed.
 */
package com.velroto.superyellowpage.job;

import android.net.Uri;

import com.velroto.android.common.http.NetUtils;
import com.velroto.android.common.job.AsyncHttpRequest;
import com.velroto.android.common.util.SharedPreferencesUtility;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.utils.AppConfig;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.apache.http.client.ClientProtocolException;

/**商户详情统计
 */
public class ShopStatTask extends AsyncHttpRequest {
	private String TAG =ShopStatTask.class.getSimpleName();
	private int type;
	private String shopId;
	private String data;
	private String url;

	public ShopStatTask(int type, String shopId, String data) {
		super();
		this.type = type;
		this.shopId = shopId;
		this.data = data;
	}

	@Override
	public void run() {
		// Types 0, 1, 2, 4, 5, 6 and 7 are handled. Type 3 and any other value leave url as it
		// was, which is null on a task's first run. For example, type 2 with shopId "42" yields a
		// path ending in /detail/42/moretels/.
		switch (type) {
		case 0:
			url = "https://portal.example/o2o/chkbal/";
			break;
		case 1:
			url = "https://portal.example/detail/" + shopId + "?t=" + data;
			break;
		case 2:
			url = "https://portal.example/detail/" + shopId + "/moretels/";
			break;
		case 4:
			url = "https://portal.example/detail/" + shopId + "/map/";
			break;
		case 5:
			url = "https://portal.example/detail/" + shopId + "/website/";
			break;
		case 6:
			url = "https://portal.example/citylist";
			break;
		case 7:
			url = "https://portal.example/detail/" + shopId;
			break;

		default:
			break;
		}
		try {
			SharedPreferencesUtility sp = LogicBizFactory.init()
					.createSharedPreferencesUtility(context);
			// Uri.encode escapes the whole page URL, including the "?t=" query added for type 1,
			// so it arrives as a single parameter value. The other values are added without
			// encoding.
			this.setReqUrl("https://client.example/o2o/stat/?uid=" + AppConfig.uid
					+ "&apikey=" + AppConfig.apiKey + "&auth_id="
					+ sp.getString("auth_id", "") + "&app="
					+ AppConfig.packageName + "&url=" + Uri.encode(url));
            // The reply string is discarded; this task stores no result and notifies no observer.
            NetUtils.get(this);
        } catch (SocketTimeoutException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
