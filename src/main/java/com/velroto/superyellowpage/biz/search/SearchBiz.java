/*
 * Declares the search operations of the business layer: merchant queries offered both as an
 * asynchronous task and as a blocking call, plus suggestion lookups, an external keyword search
 * and a parameterised online load, with blocking calls raising network, HTTP and JSON failures as
 * checked exceptions.
 */
package com.velroto.superyellowpage.biz.search;

import com.velroto.android.common.job.AsyncJobListener;
import com.velroto.superyellowpage.modelbean.SearchBean;
import com.velroto.superyellowpage.modelbean.SearchEntity;
import com.velroto.superyellowpage.job.SearchTask;
import com.velroto.superyellowpage.job.SuggestionTask;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

public interface SearchBiz {
	/**
	 * Takes the same parameters as queryMerchants but returns a SearchTask and declares no checked
	 * exceptions.
	 */
	SearchTask search(AsyncJobListener listener, String key, int corderId,
					int pageNo, int pageSize,  double lat, double lon, boolean showDist, String sortType);

	/**
	 * Blocking form; callers must handle timeouts, protocol, I/O and JSON parsing errors
	 * themselves.
	 */
	SearchEntity queryMerchants(AsyncJobListener listener, String key, int corderId,
								int pageNo, int pageSize,  double lat, double lon, boolean showDist, String sortType)
			throws JSONException, SocketTimeoutException, ClientProtocolException, IOException;

	/**
	 * Returns a task instead of a result, so suggestions reach the caller through the listener.
	 */
	SuggestionTask requestSuggestions(AsyncJobListener listener, int id, String key);

	/**
	 * Unlike the other queries it takes no listener and returns its SearchBean directly.
	 */
	SearchBean externalSearch(String searchWord, int sortType, int limit) throws SocketTimeoutException, ClientProtocolException, JSONException, IOException;

	SearchEntity loadOnlineFile(Map<String, String> params, boolean needOnlineResultCode, String testAddress, String testFilename) throws SocketTimeoutException, ClientProtocolException, JSONException, IOException;

}
