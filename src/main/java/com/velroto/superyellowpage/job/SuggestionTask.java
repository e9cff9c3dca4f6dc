/*
 * Fetches search suggestions for a keyword in a city. run builds the suggestion URL on the staging
 * or client host and sends it through a separate SuggestionTask that only carries the URL and
 * context. It parses the reply with SuggestionParser and, on success, stores the Suggestion and
 * notifies observers with REQUEST_SUGGESTION_SUCCESS. Every failure path is silent.
 */
package com.velroto.superyellowpage.job;

import android.net.Uri;
import android.text.TextUtils;

import com.velroto.android.common.http.NetUtils;
import com.velroto.android.common.job.AsyncHttpRequest;
import com.velroto.android.common.util.SharedPreferencesUtility;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.modelbean.Suggestion;
import com.velroto.superyellowpage.parser.SuggestionParser;
import com.velroto.superyellowpage.utils.AppConfig;
import com.velroto.superyellowpage.utils.Constant;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

public class SuggestionTask extends AsyncHttpRequest {
	private int cityId;
	private String keyword;
	private Suggestion suggestion;

	public SuggestionTask(int cityId, String keyword) {
		super();
		this.cityId = cityId;
		this.keyword = keyword;
	}

	public Suggestion getSuggestion() {
		return suggestion;
	}

	public void setSuggestion(Suggestion suggestion) {
		this.suggestion = suggestion;
	}

	@Override
	public void run() {
		requestSuggestion(cityId, keyword);
	}

	public void requestSuggestion(int cityId, String searchString) {
		SharedPreferencesUtility sp = LogicBizFactory.init()
				.createSharedPreferencesUtility(context);
		StringBuffer sb = new StringBuffer();
		if (AppConfig.useDevApiHost) {
			sb.append("https://staging.example/");
		} else {
			sb.append("https://client.example/");
		}
		// Only the keyword is URL encoded; city id, uid, apiKey and auth_id are appended as they
		// are.
		sb.append("search/suggestion.php").append("?city_id=")
				.append(String.valueOf(cityId)).append("&uid=")
				.append(AppConfig.uid).append("&keyword=")
				.append(Uri.encode(searchString)).append("&apikey=")
				.append(AppConfig.apiKey).append("&auth_id=")
				.append(sp.getString("auth_id", ""));
		// The helper task only holds the URL and context for NetUtils.get. The parsed result is
		// stored on this task, and observers receive this task, not the helper.
		SuggestionTask task = new SuggestionTask(cityId, searchString);
		task.setReqUrl(sb.toString());
        task.setContext(context);
		// Without a network connection nothing is sent and no observer is notified.
		if (NetUtils.hasNetwork(context)) {
			try {
                String result = NetUtils.get(task);
				if (!TextUtils.isEmpty(result)) {
					SuggestionParser parser = new SuggestionParser();
					Suggestion suggestion = parser.parseSuggestion(result);
					// A blank reply, a null parse result or any caught exception also ends without
					// notifying, so this method only ever sends the success code.
					if (suggestion != null) {
						this.setSuggestion(suggestion);
						notifyObserver(Constant.REQUEST_SUGGESTION_SUCCESS, this);
					}

				}
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

	}

}
