/*
 * Answers merchant searches for a city, either by queuing background jobs on the shared short-task
 * thread pool or by returning a result directly from the network, a per-category cache file or
 * prebuilt offline data files. queryMerchants turns a "yulorepage-list:" query string into a
 * parameter map and fills in defaults. It then picks a branch from network availability, the cache
 * flag, the category id and the keyword fields. loadOnlineFile and externalSearch sign the
 * parameters with slices of AppConfig.apiSecret and store the final request URL under "list_url"
 * in shared preferences. The searchStr field and the lazily created decoders keep state across
 * calls on one instance.
 */
package com.velroto.superyellowpage.biz.search;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.velroto.android.common.http.NetUtils;
import com.velroto.android.common.http.RequestVo;
import com.velroto.android.common.job.AsyncJobListener;
import com.velroto.android.common.pool.ThreadManager;
import com.velroto.android.common.util.Logger;
import com.velroto.android.common.util.SharedPreferencesUtility;
import com.velroto.superyellowpage.activity.AuthenticationActivity;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.business.CategoryDatDecoder;
import com.velroto.superyellowpage.business.SearchDatDecoder;
import com.velroto.superyellowpage.parser.SearchBeanParser;
import com.velroto.superyellowpage.parser.SearchEntityParser;
import com.velroto.superyellowpage.job.OnlineFileLoadRequest;
import com.velroto.superyellowpage.job.SearchTask;
import com.velroto.superyellowpage.job.SuggestionTask;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.modelbean.Category;
import com.velroto.superyellowpage.modelbean.SearchBean;
import com.velroto.superyellowpage.modelbean.SearchEntity;
import com.velroto.superyellowpage.modelbean.ShopItem;
import com.velroto.superyellowpage.utils.SignUtils;
import com.velroto.superyellowpage.utils.AppConfig;
import com.velroto.superyellowpage.utils.FileUtils2;
import com.velroto.superyellowpage.utils.VelrotoUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求商户信息的Biz
 */
public class SearchBizImpl implements SearchBiz {

	private static final String TAG = SearchBizImpl.class.getSimpleName();
	/**
	 * Application context, so this object never holds on to the activity that created it; this is
	 * also why starting an activity from it below needs FLAG_ACTIVITY_NEW_TASK.
	 */
	private Context ctx;
	private SearchEntityParser sp;
	/**
	 * Raw body of the most recent network response, overwritten by every loadOnlineFile and
	 * externalSearch call.
	 */
	private String searchStr;
	private SearchBeanParser searchBeanParser;
	private SharedPreferencesUtility sharedPreferencesUtility;
	/**
	 * Created on first use by decodeDataByKeyword; categoryDecoder is created the same way by
	 * decodeDataById.
	 */
	private SearchDatDecoder decoder;
	private CategoryDatDecoder categoryDecoder;

	public SearchBizImpl(Context ctx) {
		this.ctx = ctx.getApplicationContext();
		sp = new SearchEntityParser();
		searchBeanParser = new SearchBeanParser();
		sharedPreferencesUtility = LogicBizFactory.init().createSharedPreferencesUtility(ctx);
	}

	/**
	 * Returns as soon as the task is queued; results reach the listener from a pool thread, and
	 * the returned task is the caller's handle to it.
	 */
	@Override
	public SearchTask search(AsyncJobListener mAsyncJobListener, String url, int cityId, int start, int count, double lat, double lon, boolean isCache,
							 String cacheFilePath) {
		SearchTask mSearchTask = new SearchTask(url, cityId, start, count, lat, lon, isCache, cacheFilePath, ctx);
		mSearchTask.addListener(mAsyncJobListener);
		mSearchTask.setContext(ctx);
		ThreadManager.getInstance().getShortPool().execute(mSearchTask);
		return mSearchTask;
	}

	/**
	 * Same pattern as search: build the task, attach the listener, queue it on the short pool and
	 * return it at once.
	 */
	@Override
	public SuggestionTask requestSuggestions(AsyncJobListener mAsyncJobListener, int cityId, String keywords) {
		SuggestionTask mSuggestionTask = new SuggestionTask(cityId, keywords);
		mSuggestionTask.addListener(mAsyncJobListener);
		mSuggestionTask.setContext(ctx);
		ThreadManager.getInstance().getShortPool().execute(mSuggestionTask);
		return mSuggestionTask;
	}

	/**
	 * Blocks on network and file I/O. The result can be null when no data is found, or an empty
	 * SearchEntity when the authentication screen was opened instead.
	 */
	@Override
	public SearchEntity queryMerchants(
			AsyncJobListener mAsyncJobListener, 
			String url,
			int cityId,
			int start, 
			int count, 
			double lat,
			double lon, 
			boolean isCache, 
			String cacheFilePath
		) throws JSONException, IOException {

		// Runs first because loadOnlineFile slices apiSecret and would fail with a less clear
		// error if it were empty.
		checkAKValidity();

		// getParamsByUrl calls url.replace, so a null url would otherwise fail there with a
		// NullPointerException.
		if (url == null) {
			throw new IllegalArgumentException("The url should not be null.");
		}

		SearchEntity searchEntity = null;
		Logger.i(TAG, "start");
		Logger.i(TAG, "url:::" + url);
		// Parsing must come before checkParamsIntegrity, which guarantees non-null cat_id, q and
		// mn; the length() calls below depend on that.
		Map<String, String> map = getParamsByUrl(url);
		map = checkParamsIntegrity(map, cityId, start, count, lat, lon);
		Logger.e("requestMap",map.toString());
		//定义网络的分支（在线、离线）
		if (NetUtils.hasNetwork(ctx)) {
			Logger.i(TAG, "online");
			// Cached category path: a background refresh is queued first, then the cache file (or
			// prebuilt data if no cache exists) is returned at once, and the refreshed result
			// reaches the listener later.
			if (isCache && map.get("cat_id").length() > 0 && cacheFilePath != null) {
				Logger.i(TAG, "cacheFile");
				loadDataSilently(mAsyncJobListener, map, cacheFilePath);
				searchEntity = loadCacheFile(map.get("cat_id"), cacheFilePath);
			} else {
				Logger.i(TAG, "onlineFile");
				//根据key判断是否走引导页
				String key = LogicBizFactory.init().createSharedPreferencesUtility(ctx).getString("auth_id", "");
				// With no stored auth id, no request is sent: the authentication screen is started
				// and an empty entity is returned.
				if (TextUtils.isEmpty(key)) {
					Intent intent = new Intent(ctx, AuthenticationActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					ctx.startActivity(intent);
					return new SearchEntity();
				}
				searchEntity = loadOnlineFile(map, false, null, null);
				// The offline fallback applies only to the first page (start == 0) of a non-null
				// online result with no merchants. q is tried before mn, and the online result is
				// kept if the offline lookup returns null.
				if (searchEntity != null && start == 0 && (searchEntity.merchantList == null || searchEntity.merchantList.size() == 0)) {

					if (map.get("q").length() > 0) {
						SearchEntity searchEntity1 = loadOfflineFileByKeyword(map.get("q"), cacheFilePath);
						if (searchEntity1 != null) {
							searchEntity = searchEntity1;
						}
					} else if (map.get("mn").length() > 0) {
						SearchEntity searchEntity2 = loadOfflineFileByKeyword(map.get("mn"), cacheFilePath);
						if (searchEntity2 != null) {
							searchEntity = searchEntity2;
						}
					}
				}
			}
		}else{
			// Offline order: category id first (cache or prebuilt, by isCache), then q, then mn;
			// if all are empty the result stays null.
			Logger.i(TAG, "offlineFile");
			if (map.get("cat_id").length() > 0 && cacheFilePath != null) {
				if (isCache){
					searchEntity = loadCacheFile(map.get("cat_id"), cacheFilePath);
				}else{
					searchEntity = loadOfflineFileByCatId(map.get("cat_id"),cacheFilePath);
				}
			}else if (map.get("q").length() > 0){
				searchEntity = loadOfflineFileByKeyword(map.get("q"),cacheFilePath);
			}else if (map.get("mn").length() > 0){
				searchEntity = loadOfflineFileByKeyword(map.get("mn"),cacheFilePath);
			}

		}
		return searchEntity;
	}

	/**
	 * 静默刷新数据（后台更新数据）
	 */
	private void loadDataSilently(AsyncJobListener mAsyncJobListener, Map<String, String> map, String cacheFlag) {

		// Passes true for the cache flag and the cache path and cat_id from the map, so the
		// refreshed data goes to the same listener the caller gave queryMerchants.
		OnlineFileLoadRequest request = new OnlineFileLoadRequest(this.ctx, map, true, cacheFlag, map.get("cat_id"));
		request.addListener(mAsyncJobListener);
		ThreadManager.getInstance().getShortPool().execute(request);
	}

	@Override
	public SearchEntity loadOnlineFile(Map<String, String> map, boolean isCache, String savePath, String fileName) throws JSONException, IOException {
		// Builds a signed query string from the map, sends a GET and parses the body. It writes a
		// cache file only when isCache is set; queryMerchants always passes false.
		RequestVo vo = new RequestVo();
		vo.context = this.ctx;
		// This 30-second value is replaced by the 5-second one set just before the request.
		vo.connectionTimeout = 30 * 1000;
		HashMap<String, String> header = new HashMap<String, String>();
		header.put("Cookie", VelrotoUtils.setCookie(ctx));
		vo.headers = header;
		StringBuffer buffer = new StringBuffer();
		String apikey = AppConfig.apiSecret;
		// sig is the 36 characters at index 53 to 88 of AppConfig.apiSecret, so that value must
		// be at least 89 characters long or substring throws; the slices below cut it at 6, 9, 10,
		// 13, 16, 18, 21, 24, 27, 30 and 33.
		String sig = apikey.substring(53, 89);
		if (map.get("q")!=null && map.get("q").length() > 0) {
			if (TextUtils.isEmpty(map.get("q"))) {
				throw new IllegalArgumentException("keyword is null");
			}
		} else if (map.get("mn")!=null && map.get("mn").length() > 0) {
			if (TextUtils.isEmpty(map.get("mn"))) {
				throw new IllegalArgumentException("keyword is null");
			}
		}
		// Parameter values are interleaved with fixed slices of sig in this order: city_id, o,
		// lng, s, cat_id, q, lat, n, dis_id, uid, t, mn. uid and t have no slice between them. A
		// missing map value would append the text "null", which checkParamsIntegrity prevents for
		// every key used here.
		StringBuffer sigBuffer = new StringBuffer();
		sigBuffer.append(sig.substring(0, 6));
		sigBuffer.append(map.get("city_id"));
		sigBuffer.append(sig.substring(6, 9));
		sigBuffer.append(map.get("o"));
		sigBuffer.append(sig.substring(9, 10));
		sigBuffer.append(map.get("lng"));
		sigBuffer.append(sig.substring(10, 13));
		sigBuffer.append(map.get("s"));
		sigBuffer.append(sig.substring(13, 16));
		sigBuffer.append(map.get("cat_id"));
		sigBuffer.append(sig.substring(16, 18));
		sigBuffer.append(map.get("q"));
		sigBuffer.append(sig.substring(18, 21));
		sigBuffer.append(map.get("lat"));
		sigBuffer.append(sig.substring(21, 24));
		sigBuffer.append(map.get("n"));
		sigBuffer.append(sig.substring(24, 27));
		sigBuffer.append(map.get("dis_id"));
		sigBuffer.append(sig.substring(27, 30));
		sigBuffer.append(AppConfig.uid);
		sigBuffer.append(map.get("t"));
		sigBuffer.append(sig.substring(30, 33));
		sigBuffer.append(map.get("mn"));
		sigBuffer.append(sig.substring(33, sig.length()));

		// Only characters 1 to 32 of this value are sent, so the sign output must be at least 33
		// characters long.
		String mingwen = SignUtils.sign(sigBuffer.toString());
		buffer.append("?city_id=");
		buffer.append(map.get("city_id"));
		buffer.append("&cat_id=");
		buffer.append(map.get("cat_id"));

		buffer.append("&s=");
		buffer.append(map.get("s"));
		buffer.append("&n=");
		buffer.append(map.get("n"));
		buffer.append("&q=");
		// q and mn are URI-encoded in the URL but appended raw to the signature string;
		// getParamsByUrl had already decoded them.
		String q = Uri.encode(map.get("q"));
		buffer.append(q);
		buffer.append("&o=");
		buffer.append(map.get("o"));
		buffer.append("&lng=");
		buffer.append(map.get("lng"));
		buffer.append("&lat=");
		buffer.append(map.get("lat"));
		buffer.append("&t=");
		buffer.append(map.get("t"));
		buffer.append("&mn=");
		String mn = Uri.encode(map.get("mn"));

		buffer.append(mn);
		buffer.append("&dis_id=");
		buffer.append(map.get("dis_id"));
		buffer.append("&uid=");
		buffer.append(AppConfig.uid);
		buffer.append("&auth_id=");
		buffer.append(
				sharedPreferencesUtility.getString("auth_id","")
		);
		buffer.append("&apikey=");
		buffer.append(AppConfig.apiKey);
		buffer.append("&sig=");
		// substring(1, 33) gives 32 characters, starting at the second character of the sign
		// output.
		buffer.append(mingwen.substring(1, 33));
		buffer.append("&coord=");
		buffer.append(map.get("coord"));
		buffer.append("&v=1");
		buffer.append("&app=");
		buffer.append("pageclient");
		buffer.append("&ver=");
		buffer.append("4.6.2");
		// AppConfig.useDevApiHost selects between the two hosts; the path and query string are the
		// same for both.
		if (AppConfig.useDevApiHost) {
			vo.requestUrl = "https://apis-dev.yellowpage.example/".concat("list/").concat(buffer.toString());
		} else {
			vo.requestUrl = "https://apis-android.yellowpage.example/".concat("list/").concat(buffer.toString());
		}
		// The effective timeout for this request is therefore 5 seconds.
		vo.connectionTimeout = 5 * 1000;
		// Stored before the request is sent, so the URL is recorded even when NetUtils.get fails.
		sharedPreferencesUtility.putString("list_url",vo.requestUrl);
		Logger.i(TAG, "搜索请求的URL：" + vo.requestUrl);
		this.searchStr = NetUtils.get(vo);
		Logger.i(TAG, "搜索返回结果：searchStr:" + searchStr);
		// 有缓存
		if (isCache && !TextUtils.isEmpty(searchStr) && Integer.parseInt(new JSONObject(searchStr).getString("status")) == 0) {
			String cachePath = savePath + "cache/";
			Logger.i(savePath, "cache Path = " + savePath);
			fileName = "list_" + map.get("cat_id") + ".dat";
			FileUtils2.writeFile(searchStr, cachePath, fileName);
		}
		// A null or empty body returns null instead of being parsed.
		if (!TextUtils.isEmpty(searchStr)) {
			return sp.parseSearchEntity(this.searchStr);			
		}
		return null;
	}

	/**
	 * Depth-first recursive delete: children go first, because File.delete cannot remove a
	 * directory that still has entries.
	 */
	private static void delete(File f){

		if (f.isFile()){
			f.delete();
		}else if (f.isDirectory()){
			File[] subFiles = f.listFiles();
			if (subFiles == null || subFiles.length == 0){
				f.delete();
				return;
			}
			for (int i = 0; i < subFiles.length; i++){
				delete(subFiles[i]);
			}
			f.delete();
		}
	}

	/**
	 * Returns null when the data files are missing or no merchant matches, so callers can keep
	 * their earlier result.
	 */
	private SearchEntity loadOfflineFileByKeyword(String keyword, String path) {
		try {
			// The preference defaults to true, so the first call deletes everything under path and
			// clears the flag; later calls skip the delete. Any exception here, including a null
			// path, is caught so the lookup continues.
			boolean isFileByKeyword = LogicBizFactory.init().createSharedPreferencesUtility(ctx).getBoolean("isOfflineFileByKeyword", true);
			if (isFileByKeyword) {
				delete(new File(path));
				LogicBizFactory.init().createSharedPreferencesUtility(ctx).putBoolean("isOfflineFileByKeyword", false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Keyword lookups read d0_id.dat together with d0.dat, and city id 0 is passed to the
		// decoder.
		String entity = "d0_id.dat";
		String keywordEntity = "d0.dat";
		boolean isExists = VelrotoUtils.checkOffData(path, entity, keywordEntity);
		if (!isExists) {
			Log.i(TAG, "offline data is not exists");
			return null;
		}
		
		List<ShopItem> merchantList = decodeDataByKeyword(0, path, entity, keywordEntity, keyword);
		if (merchantList!=null && merchantList.size()>0) {
			Logger.e(TAG, "load offline data success");
			SearchEntity searchEntity = new SearchEntity();
			searchEntity.status = 0;
			searchEntity.merchantList = merchantList;
			return searchEntity;
		}
		return null;
	}
	
	/**
	 * The decoder is created once and reused by every later category lookup on this instance.
	 */
	private List<ShopItem> decodeDataById(int cityId, String path, String entity, String keywordEntity, String catid) {
		if (categoryDecoder == null) {
			categoryDecoder = new CategoryDatDecoder();
		}
		return categoryDecoder.decodeDataById(cityId, path, entity, keywordEntity, catid);
	}

	// 解析 dat 文件中数据
	private List<ShopItem> decodeDataByKeyword(int cityId, String path, String entity, String keywordEntity, String keyword) {
		if (decoder == null) {
			decoder = new SearchDatDecoder();
		}
		return decoder.decodeDataByKeyword(cityId, path, entity, keywordEntity, keyword);
	}

	/**
	 * Reads d0_ic.dat with d0.dat. Unlike the keyword lookup, it also attaches a display-group
	 * list derived from the first merchant.
	 */
	private SearchEntity loadOfflineFileByCatId(String catId, String path){
		Logger.i(TAG, "path = " + path);
		String entity = "d0_ic.dat";
		String keywordEntity = "d0.dat";
		boolean isExists = VelrotoUtils.checkOffData(path, entity, keywordEntity);
		if(!isExists){
			Log.i(TAG, "offline data is not exists");
			return null;
		}

		List<ShopItem> merchantList = decodeDataById(0, path, entity, keywordEntity, catId);
		if (merchantList!=null && merchantList.size()>0) {
			Logger.e(TAG, "load offline data success");
			SearchEntity searchEntity = new SearchEntity();
			searchEntity.status = 0;
			searchEntity.merchantList = merchantList;
			List<Category> categoryList = getCategoryList(merchantList);
			searchEntity.dispgrpList = categoryList;
			return searchEntity;
		}
		return null;
	}

	/**
	 * Returns at most one Category with a fixed label, whose id comes from the first merchant's
	 * catIds: the second entry if there are two or more, otherwise the first. For catIds [a, b]
	 * the id is b; for [a] it is a. An empty array throws inside the try and an empty list is
	 * returned.
	 */
	private List<Category> getCategoryList(List<ShopItem> merchantList) {

		List<Category> dispgrpList = new ArrayList<Category>();
		try {
			if (merchantList != null && merchantList.size() > 0) {
				Category category = new Category();
				category.setName("常用号码");
				if (merchantList.get(0) != null && merchantList.get(0).getCatIds() != null) {
					if (merchantList.get(0).getCatIds().length > 1) {
						category.setId(merchantList.get(0).getCatIds()[1]);
					} else {
						category.setId(merchantList.get(0).getCatIds()[0]);
					}
					dispgrpList.add(category);
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		
		return dispgrpList;
	}

	/**
	 * Only the first line of list_<catid>.dat is parsed. An empty first line returns null without
	 * falling back, while a missing file falls back to the prebuilt category data.
	 */
	private SearchEntity loadCacheFile(String catid, String savePath) throws JSONException {
		String fileName = "list_" + catid + ".dat";
		boolean isExists = VelrotoUtils.checkFileExists(savePath + "cache/", fileName);
		if (isExists) {
			Logger.e(TAG, "load cache category data");
			String data = FileUtils2.readFirstLine(savePath + "cache/", fileName);
			return !TextUtils.isEmpty(data)? sp.parseSearchEntity(data):null;
		}
		Logger.e(TAG, "load prebuild data");
		return loadOfflineFileByCatId(catid, savePath);
	}


	
	/**
	 * 接口参数需采集部分属性填写默认值
	 */
	private Map<String, String> checkParamsIntegrity(Map<String, String> map, int cityId, int s, int n, double lat, double lon) {		
		
		// city_id, lat, lng, s, n and coord are always overwritten from the arguments; o, t, h,
		// cat_id and dis_id get defaults only when absent.
		map.put("city_id", String.valueOf(cityId));
		
		map.put("lat", String.valueOf(lat));
		
		map.put("lng", String.valueOf(lon));
		
		map.put("s", String.valueOf(s));
		
		map.put("n", String.valueOf(n));
		
		if(AppConfig.locationMode==VelrotoApiFactory.LocationMode.YULORELOCATION){
			map.put("coord", "wgs-84");
		}
		else{			
			map.put("coord", "gcj-02");
		}
		
		if (map.get("o") == null) {
			map.put("o", "2");
		}
		
		if (map.get("t") == null) {
			map.put("t", "1");
		}
		
		if(map.get("h")==null){
			map.put("h", "2");
		}
		
		// After this step both q and mn are non-null. If the URL had both, mn is cleared, so
		// "q=pizza&mn=x" keeps q and sends an empty mn.
		if (map.get("q") != null) {
			map.put("mn", "");
		} else if (map.get("mn") != null) {
			map.put("q", "");
		} else {
			map.put("mn", "");
			map.put("q", "");
		}
		
		if (map.get("cat_id") == null) {
			map.put("cat_id", "");
		}
		
		if (map.get("dis_id") == null) {
			map.put("dis_id", "");
		}
		
		// Exactly zero for both coordinates forces o to "0", replacing both the URL value and the
		// "2" default set above.
		if (lat == 0 && lon == 0) {			
			map.put("o", "0");
		}
		
		return map;
	}
	
	/**
	 * Strips the prefix, splits on "&" and then "=". A key with no "=" maps to "", only q and mn
	 * are URI-decoded, and a later duplicate key wins. For example, "yulorepage-list:q=a%20b&o=2"
	 * yields {q="a b", o="2"}. Any text after a second "=" in a pair is dropped.
	 */
	private Map<String, String> getParamsByUrl(String url) {
		Logger.i("client","getParamsByUrl(String url):"+(TextUtils.isEmpty(url) ? "url is empty" : url));
		String urlParams = url.replace("yulorepage-list:", "");
		String[] strs = urlParams.split("&");

		Map<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < strs.length; i++) {
			String[] param = strs[i].split("=");
			if (param.length == 1) {
				map.put(param[0], "");
			} else if ("q".equals(param[0]) || "mn".equals(param[0])) {
				map.put(param[0], Uri.decode(param[1]));
			} else {
				map.put(param[0], param[1]);
			}
		}
		Logger.i("client","getParamsByUrl(String url):map"+map.toString());
		return map;
	}

	/**
	 * Both the key and the secret must be non-empty. Failure is reported as an
	 * IllegalArgumentException, which queryMerchants lets reach its caller.
	 */
	protected void checkAKValidity() {
		if (TextUtils.isEmpty(AppConfig.apiKey)|| TextUtils.isEmpty(AppConfig.apiSecret)) {
			Log.e(TAG, "API_KEY or API_SECRET is null,please check your code");
			throw new IllegalArgumentException(
					"API_KEY or API_SECRET must not be null,have you called VelrotoApiFactory's registerAK method ?");
		}
	}

	/**
	 * Uses the same signing and URL scheme as loadOnlineFile, but the parameters come from the
	 * keyword and stored preferences. The body is parsed into a SearchBean, with no auth check,
	 * offline fallback or cache write, and the v, app and ver parameters are left out.
	 */
	@Override
	public SearchBean externalSearch(String keyWord, int startNum, int pageSize) throws JSONException, IOException {
		Map<String, String> map = externalCheckParamsIntegrity(keyWord, startNum, pageSize);

		RequestVo vo = new RequestVo();
		vo.context = this.ctx;
		vo.connectionTimeout = 30*1000;
		HashMap<String, String> header = new HashMap<String, String>();
		header.put("Cookie", VelrotoUtils.setCookie(ctx));
		vo.headers = header;
		StringBuffer buffer = new StringBuffer();
		String apikey = AppConfig.apiSecret;
		// Unlike queryMerchants, no checkAKValidity call comes first, so an empty or short
		// apiSecret fails here with an index exception.
		String sig = apikey.substring(53, 89);
		if (map.get("q")!=null && map.get("q").length() > 0) {
			if (TextUtils.isEmpty(map.get("q"))) {
				throw new IllegalArgumentException("keyword is null");
			}
		} else if (map.get("mn")!=null && map.get("mn").length() > 0) {
			if (TextUtils.isEmpty(map.get("mn"))) {
				throw new IllegalArgumentException("keyword is null");
			}
		}
		// This string also carries the literal "&auth_id=" and the stored auth id between
		// uid and t, so it is not the same as the one built in loadOnlineFile.
		StringBuffer sigBuffer = new StringBuffer();
		sigBuffer.append(sig.substring(0, 6));
		sigBuffer.append(map.get("city_id"));
		sigBuffer.append(sig.substring(6, 9));
		sigBuffer.append(map.get("o"));
		sigBuffer.append(sig.substring(9, 10));
		sigBuffer.append(map.get("lng"));
		sigBuffer.append(sig.substring(10, 13));
		sigBuffer.append(map.get("s"));
		sigBuffer.append(sig.substring(13, 16));
		sigBuffer.append(map.get("cat_id"));
		sigBuffer.append(sig.substring(16, 18));
		sigBuffer.append(map.get("q"));
		sigBuffer.append(sig.substring(18, 21));
		sigBuffer.append(map.get("lat"));
		sigBuffer.append(sig.substring(21, 24));
		sigBuffer.append(map.get("n"));
		sigBuffer.append(sig.substring(24, 27));
		sigBuffer.append(map.get("dis_id"));
		sigBuffer.append(sig.substring(27, 30));
		sigBuffer.append(AppConfig.uid);
		sigBuffer.append("&auth_id=");
		sigBuffer.append(
				sharedPreferencesUtility.getString("auth_id","")
		);
		sigBuffer.append(map.get("t"));
		sigBuffer.append(sig.substring(30, 33));
		sigBuffer.append(map.get("mn"));
		sigBuffer.append(sig.substring(33, sig.length()));

		String mingwen = SignUtils.sign(sigBuffer.toString());
		buffer.append("?city_id=");
		buffer.append(map.get("city_id"));
		buffer.append("&cat_id=");
		buffer.append(map.get("cat_id"));

		buffer.append("&s=");
		buffer.append(map.get("s"));
		buffer.append("&n=");
		buffer.append(map.get("n"));
		buffer.append("&q=");
		String q = Uri.encode(map.get("q"));
		buffer.append(q);
		buffer.append("&o=");
		buffer.append(map.get("o"));
		buffer.append("&lng=");
		buffer.append(map.get("lng"));
		buffer.append("&lat=");
		buffer.append(map.get("lat"));
		buffer.append("&t=");
		buffer.append(map.get("t"));
		buffer.append("&mn=");
		String mn = Uri.encode(map.get("mn"));

		buffer.append(mn);
		buffer.append("&dis_id=");
		buffer.append(map.get("dis_id"));
		buffer.append("&uid=");
		buffer.append(AppConfig.uid);
		buffer.append("&auth_id=");
		buffer.append(
				sharedPreferencesUtility.getString("auth_id","")
		);
		buffer.append("&apikey=");
		buffer.append(AppConfig.apiKey);
		buffer.append("&sig=");
		buffer.append(mingwen.substring(1, 33));
		buffer.append("&coord=");
		buffer.append(map.get("coord"));
		// Same host choice as loadOnlineFile, controlled by AppConfig.useDevApiHost.
		if (AppConfig.useDevApiHost) {
			vo.requestUrl = "https://apis-dev.yellowpage.example/".concat("list/").concat(buffer.toString());
		} else {
			vo.requestUrl = "https://apis-android.yellowpage.example/".concat("list/").concat(buffer.toString());
		}
		Log.d("ExtSearch","requestUrl : "+vo.requestUrl);
		// The effective timeout here is 25 seconds, not the 30 set above.
		vo.connectionTimeout = 25 * 1000;
		sharedPreferencesUtility.putString("list_url",vo.requestUrl);
		this.searchStr = NetUtils.get(vo);
		if (!TextUtils.isEmpty(searchStr)) {
			return searchBeanParser.parseSearchBean(this.searchStr);
		}
		Log.d("ExtSearch","null");
		return null;
	}

	/**
	 * 根据提供的关键字，获得对应的搜索链接
	 */
	public String getUrl(String keyWord) {
		// Builds the string form that getParamsByUrl parses; the keyword is encoded here and
		// decoded back there, so spaces or "&" in it survive the round trip.
		return "yulorepage-list:q=" + Uri.encode(keyWord) + "&o=2";
	}

	/**
	 * Unlike checkParamsIntegrity, it sets no h default and does not apply the zero-coordinate
	 * rule. Because getUrl always supplies o=2, the "0" default for o is not used for URLs built
	 * here.
	 */
	private Map<String, String> externalCheckParamsIntegrity(String keyWord, int startNum, int pageSize) {
		String url = getUrl(keyWord);
		Map<String, String> map = getParamsByUrl(url);

		// City and position come from preferences; missing entries give city_id "0" and lat and
		// lng "0.0".
		map.put("city_id", String.valueOf(sharedPreferencesUtility.getInt("currentCityId",0)));

		map.put("lat", String.valueOf(sharedPreferencesUtility.getFloat("lat",0.0f)));

		map.put("lng", String.valueOf(sharedPreferencesUtility.getFloat("lng",0.0f)));

		map.put("s", String.valueOf(startNum));

		map.put("n", String.valueOf(pageSize));

		if(AppConfig.locationMode==VelrotoApiFactory.LocationMode.YULORELOCATION){
			map.put("coord", "wgs-84");
		}
		else{
			map.put("coord", "gcj-02");
		}

		if (map.get("o") == null) {
			map.put("o", "0");
		}

		if (map.get("t") == null) {
			map.put("t", "1");
		}

		if (map.get("q") != null) {
			map.put("mn", "");
		} else if (map.get("mn") != null) {
			map.put("q", "");
		} else {
			map.put("mn", "");
			map.put("q", "");
		}

		if (map.get("cat_id") == null) {
			map.put("cat_id", "");
		}

		if (map.get("dis_id") == null) {
			map.put("dis_id", "");
		}

		return map;
	}

}
