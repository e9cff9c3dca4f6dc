/*
 * Keeps process-wide state behind one lazily created instance: stores, parsers, image loader
 * setup, city and province lists, a category-name map and recent search history. init must run
 * first; it keeps the application context and calls doInitConfig. doInitConfig builds the stores
 * that the history methods use and the map that getCategoryName reads. City data arrives as one
 * JSON string through setCityJsonStr, is parsed into cityList and provinceList and linked by
 * province id, and the lookups then scan cityList.
 */
package com.velroto.yellowpage.app;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.velroto.yellowpage.lookup.MobileLocationDecoder;
import com.velroto.yellowpage.model.City2;
import com.velroto.yellowpage.model.Province2;
import com.velroto.yellowpage.generator.FormatFileNameGenerator;
import com.velroto.yellowpage.http.ThreadPoolManager;
import com.velroto.yellowpage.parser.AppInfoParser;
import com.velroto.yellowpage.parser.ResultParser;
import com.velroto.yellowpage.util.DisplayOptions;
import com.velroto.yellowpage.util.LogUtil;
import com.velroto.yellowpage.util.SPUtil;
import com.velroto.yellowpage.util.PhoneUtils;
import com.velroto.yellowpage.util.PrefsStore;
import com.velroto.yellowpage.util.AppConfig;
import com.velroto.yellowpage.db.IncomingStore;
import com.velroto.yellowpage.db.MarkStore;
import com.velroto.yellowpage.db.RecognizeStore;
import com.velroto.yellowpage.db.UsageDataDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 程序全局的唯一context
 * 
 */
public class ApplicationContext {
	private static final String TAG = ApplicationContext.class.getSimpleName();

	private ApplicationContext() {
		Log.e(TAG, "invoke ApplicationContext constructor" + " pid="
				+ android.os.Process.myPid());
	}

	private Context context;

	/**
	 * The holder class is loaded on the first call, so the instance is created then, exactly once,
	 * with the JVM guarding its initialization.
	 */
	public static ApplicationContext getInstance() {
		return SingletonHolder.instance;
	}

	/**
	 * 初始化Context相关的基本参数
	 * 
	 * @param context
	 */
	public synchronized void init(Context context) {
		if (context == null)
			throw new IllegalArgumentException("Application Context is null");
		// Only the first call sets up state; later calls, even with another context, just log and
		// keep the existing setup.
		if (this.context == null) {
			LogUtil.i(TAG, "init ApplicationContext" + " pid=" + android.os.Process.myPid());
			// The application context is kept instead of the caller's, so holding it does not tie
			// this instance to an activity.
			this.context = context.getApplicationContext();
			DisplayOptions.appName = context.getPackageName();
			DisplayOptions.uid = getDeviceID(context);
			AppConfig.appName = DisplayOptions.appName;
			AppConfig.uid = DisplayOptions.uid;
			String channel = PhoneUtils.getChannel(context);
			Log.i(TAG, "init channel=" + channel);
			doInitConfig();
		} else {
			LogUtil.e(TAG, "repeate init");
		}
	}

	/**
	 * Builds the stores and parsers on the context kept by init, so it relies on init having set
	 * that field first.
	 */
	protected void doInitConfig() {
		Log.d(TAG, TAG + "doInitConfig =================");

		spUtil = new SPUtil(context);
		preferences = new PrefsStore(context);
		usageDataDao = new UsageDataDao(context);
		markStore = new MarkStore(context);
		recognizeStore = new RecognizeStore(context);
		incomingStore = new IncomingStore(context);
		appParser = new AppInfoParser();
		resultParser = new ResultParser();

		// An empty string is stored when no database path was saved under APP_DB_PATH.
		DisplayOptions.dbPath = spUtil.getStringVal("APP_DB_PATH", "");

		// The generator has to exist before initImageLoader runs below, because the loader
		// configuration takes it as its disk cache naming.
		mFileNameGenerator = new FormatFileNameGenerator();

		ThreadPoolManager.getInstance();
		addCategoryName();

		initImageLoader(context);
	}
	
    public String getDeviceID(Context context) {
		return com.velroto.superyellowpage.utils.Utils.getUid(context);
    }

	private static class SingletonHolder {
		private static ApplicationContext instance = new ApplicationContext();
	}

	public MobileLocationDecoder mMobilocDecoder = new MobileLocationDecoder();
	
	public AppInfoParser appParser;// 软件管理解析
	public ResultParser resultParser;// 放回结果解析
	
	public SPUtil spUtil; // SharedPreferences操作
	public PrefsStore preferences; // the same "yp_data" preferences, read and written by key
	public UsageDataDao usageDataDao; // 使用数据
	public MarkStore markStore; // 号码标记
	public RecognizeStore recognizeStore; // 识别过的号码
	public IncomingStore incomingStore; // 来电记录
	public String shopId; // 商铺id
	public String cityJsonStr;
	/**
	 * Both lists are filled by setCityJsonStr or lazily by the getters, and are cleared and
	 * refilled in place, so anyone holding these references sees the new contents.
	 */
	public List<Province2> provinceList = new ArrayList<Province2>();
	public List<City2> cityList = new ArrayList<City2>();
	public String detailTemplateStr;
	
	public void setDetailTemplateStr(String detailTemplateStr) {
		this.detailTemplateStr = detailTemplateStr;
	}

	/**
	 * Replaces the city data and rebuilds both lists. A non-empty string equal to the current one
	 * returns early. Null or empty input clears both lists and leaves them empty, since both
	 * parsers return null for it. Cities are parsed before provinces so that initPCMapping can
	 * attach them.
	 */
	public synchronized void setCityJsonStr(String cityJsonStr){
		if (cityJsonStr != null && cityJsonStr.length() > 0) {
			if (cityJsonStr.equals(this.cityJsonStr)) {
				LogUtil.e(TAG, "repeat setCityJsonStr");
				return;
			}
		}
		Log.e(TAG, "setCityJsonStr json=" + cityJsonStr);
		this.cityJsonStr = cityJsonStr;
		if (cityList.size() > 0) {
			cityList.clear();
		}
		if (provinceList.size() > 0) {
			provinceList.clear();
		}
		
		List<City2> list = parseCityList();
		if (list != null && list.size() > 0) {
			cityList.addAll(list);
		}
		List<Province2> provinces = parseProvinceList();
		if (provinces != null && provinces.size() > 0) {
			for(Province2 province : provinces){
				// Provinces with ids 32, 33 and 34 are left out; getProvinceList repeats the same
				// filter.
				if(!"32".equals(province.getId()) && !"33".equals(province.getId()) && !"34".equals(province.getId())){
					provinceList.add(province);
				}
			}
		}
		initPCMapping();
		Log.e(TAG, "setCityJsonStr cityList size=" + cityList.size() + ",provinceList=" + provinceList.size());
	}
	
	/**
	 * 初始化省市对应关系
	 */
	private void initPCMapping() {
		// Groups cities by pid, then gives each province the list stored under its id; a province
		// with no matching city gets null. For cities with pids 1, 1 and 2, the map holds two
		// cities under 1 and one under 2.
		Map<String, List<City2>> pc = new HashMap<String, List<City2>>();
		for (int i = 0; i < cityList.size(); i++) {
			City2 city = cityList.get(i);
			if (pc.containsKey(city.getPid())) {
				pc.get(city.getPid()).add(city);
			} else {
				List<City2> cities = new ArrayList<City2>();
				cities.add(city);
				pc.put(city.getPid(), cities);
			}
		}
		for (int i = 0; i < provinceList.size(); i++) {
			Province2 province = provinceList.get(i);
			province.setList(pc.get(province.getId()));
		}
	}
	
	/**
	 * The image loader takes both its task and cached-image executors from the shared
	 * ThreadPoolManager service, runs tasks first in first out, caps its memory cache at 15
	 * percent, and caches in memory and on disc by default.
	 */
	public void initImageLoader(Context context) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true).build();

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.taskExecutor(ThreadPoolManager.getInstance().getService())
				.taskExecutorForCachedImages(
						ThreadPoolManager.getInstance().getService())
				.threadPoolSize(3).threadPriority(4)
				.tasksProcessingOrder(QueueProcessingType.FIFO)
				.memoryCacheSizePercentage(15)
				.defaultDisplayImageOptions(options)
				.discCacheFileNameGenerator(mFileNameGenerator).build();

		// ImageLoader单例配置
		ImageLoader.getInstance().init(config);
	}
	
	/**
	 * Maps each keyword to the time in milliseconds of its last use; after sortAllHistory it
	 * iterates newest first.
	 */
	public LinkedHashMap<String, Long> searchHistoryMap = new LinkedHashMap<String, Long>();//历史记录
	public FileNameGenerator mFileNameGenerator; //图片缓存
	public HashMap<String, String> hotCategoryName;
	public List categoryList = new ArrayList();// 分类, set by MyApplication.setCategories
	
	/**
	 * Old and new names are paired by index, so both lists must keep the same length and order;
	 * the loop runs over the old list's size.
	 */
	private void addCategoryName(){
		hotCategoryName = new HashMap<String, String>();
		List<String> oldCategoryName = Arrays.asList( 
				 "快递热线","外卖热线","订房热线","本地生活服务","航空公司",
				 "银行热线","政府机关","企业热线","租车热线","运动健身","本地商务服务");
		List<String> newCategoryName = Arrays.asList( 
			 "快递服务","外卖订餐","酒店预订","本地生活","航空公司",
			 "银行热线","政府机关","企业热线","租车热线","运动健身","本地商务");
		for(int i=0;i<oldCategoryName.size();i++){
			hotCategoryName.put(oldCategoryName.get(i), newCategoryName.get(i));
		}
	}

	/**
	 * Names with no mapping come back unchanged; init must have run first, since the map is built
	 * in doInitConfig.
	 */
	public String getCategoryName(String name) {
		String categoryName = name;
		if(hotCategoryName.containsKey(name)){
			categoryName = hotCategoryName.get(name);
		}
		return categoryName;
	}

	/**
	 * Reads the two tab-joined strings saved by saveAllHistory and pairs them by index. For
	 * example, searchKey a\tb with searchTime 100\t200 gives a to 100 and b to 200. If the counts
	 * differ, both preferences are wiped and nothing is loaded.
	 */
	public void getAllSearchHistory() {
		LinkedHashMap<String, Long> historyMap = new LinkedHashMap<String, Long>();
		String key = spUtil.getStringVal("searchKey", "");
		String time = spUtil.getStringVal("searchTime", ""); 
		
		if (!"".equals(key) && !"".equals(time)) {
			String[] historyKey = key.split("\t"); 
			String[] historyTime = time.split("\t");
			if (historyKey.length != historyTime.length) {
				String[] str = {"searchKey","searchTime"};
				String[] empty = {"", ""};
				spUtil.putStringVal(str, empty);
			} else {
				for (int i = 0; i < historyKey.length; i++) {
					historyMap.put(historyKey[i], Long.valueOf(historyTime[i]));
				}
			}
		}
		
		LogUtil.i(TAG, "key = " + spUtil.getStringVal("searchKey", ""));
		LogUtil.i(TAG, "time = " + spUtil.getStringVal("searchTime", "")); 
		
		// putAll merges with what is already in memory rather than replacing it, and keys already
		// present keep their place in the order.
		searchHistoryMap.putAll(historyMap);
		historyMap.clear();
	
	}
	
	/**
	 * Null or empty keywords are ignored. A repeated keyword just gets a new timestamp, and the
	 * sort that follows moves it to the front and trims the map.
	 */
	public void insertNewHistory(String keyword) {
		if ((keyword == null) || ("".equals(keyword))) return;
		searchHistoryMap.put(keyword, System.currentTimeMillis());
		sortAllHistory();
	}
	
	/**
	 * Clears memory only; preferences keep the old history until saveAllHistory writes the empty
	 * map.
	 */
	public void clearAllHistory() {
		searchHistoryMap.clear();
		LogUtil.i(TAG, "clear search history");
	}
	
	/**
	 * Writes keys and times as two tab-joined strings in the map's iteration order, which both
	 * toArray calls share, so the i-th key pairs with the i-th time. An empty map saves two empty
	 * strings, which getAllSearchHistory reads as no history.
	 */
	public void saveAllHistory() {
		StringBuffer key = new StringBuffer();
		StringBuffer time = new StringBuffer();
		
		Set<String> keys = searchHistoryMap.keySet();
		Collection<Long> values = searchHistoryMap.values();
		
		Object[] k = keys.toArray();
		Object[] v = values.toArray();
		
		for (int i = 0; i < searchHistoryMap.size(); i++) {
			key = key.append(k[i].toString());
			time = time.append(v[i].toString());
			if (i != searchHistoryMap.size() - 1) {
				key.append("\t");
				time.append("\t");
			}
		}
		
		String[] str = {"searchKey","searchTime"};
		String[] saveInfo = {key.toString(), time.toString()};
		spUtil.putStringVal(str, saveInfo);
	}
	
	/**
	 * Orders entries newest first by comparing timestamps in reverse, keeps the first 8, and
	 * reinserts them so the LinkedHashMap iterates in that order. With 10 entries, the two oldest
	 * are dropped.
	 */
	public void sortAllHistory() {
		List<Map.Entry<String,Long>> list = new ArrayList<Map.Entry<String,Long>>(searchHistoryMap.entrySet()); 
		
		Collections.sort(list, new Comparator<Map.Entry<String, Long>>() {
            @Override
            public int compare(Map.Entry<String, Long> o1, Map.Entry<String, Long> o2) {
                return Long.compare(o2.getValue(), o1.getValue()); 
            }
		});
		searchHistoryMap.clear();
		if (list.size() > 8) {
			list = list.subList(0, 8);
		}
		for (int i = 0; i < list.size(); i++){
			Map.Entry<String,Long> entry = list.get(i);
			LogUtil.i(TAG, "sortAllHistory " + entry.toString());
			searchHistoryMap.put(entry.getKey(), entry.getValue());
		}
	}

	/**
	 * Returns null when the string is null or empty, when status is not "0", when the cities value
	 * is 100 characters or shorter, or when parsing fails, including a missing key, which
	 * getString reports as JSONException.
	 */
	protected List<City2> parseCityList() {
		if (cityJsonStr == null || "".equals(cityJsonStr)) {
			Log.e(TAG, "getAllCity json is null");
			return null;
		}
		
		String cities;
		try {
			JSONObject json = new JSONObject(cityJsonStr);
			String status = json.getString("status");
			if (status == null || !status.equals("0"))
				return null;

			cities = json.getString("cities");
			if (null == cities || cities.length() <= 100)
				return null;
			
			// The cities value is itself a JSON array in string form, handed to fastjson to build
			// City2 objects.
			return JSON.parseArray(cities, City2.class);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return null;
	}
	
	protected List<Province2> parseProvinceList() {
		if (cityJsonStr == null || "".equals(cityJsonStr)) {
			Log.e(TAG, "getAllCity json is null");
			return null;
		}

		String provinces;
		try {
			JSONObject json = new JSONObject(cityJsonStr);
			String status = json.getString("status");
			if (status == null || !status.equals("0"))
				return null;
			provinces = json.getString("provinces");
			if (null == provinces || provinces.length() <= 100)
				return null;
			return JSON.parseArray(provinces, Province2.class);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return null;
	}

	/**
	 * Parses cityJsonStr only while cityList is empty; once filled, the list is returned as is
	 * until setCityJsonStr replaces it.
	 */
	public List<City2> getCityList() {
		LogUtil.e(TAG, "getCityList size=" + cityList.size());
		if (cityList.size() < 1) {
			List<City2> list = parseCityList();
			if (list != null && list.size() > 0) {
				cityList.addAll(list);
			}
		}
		return cityList;
	}
	

	/**
	 * Fills provinceList lazily, like getCityList does for cities, then links cities by province
	 * id. initPCMapping reads cityList as it is at that moment, so provinces get null city lists
	 * unless the cities were loaded first.
	 */
	public List<Province2> getProvinceList() {
		LogUtil.e(TAG, "getProvinceList size=" + provinceList.size());
		if (provinceList.size() < 1) {
			provinceList.clear();
			List<Province2> list = parseProvinceList();
			if (list != null && list.size() > 0) {
				for(Province2 province : list){
					if(!"32".equals(province.getId()) && !"33".equals(province.getId()) && !"34".equals(province.getId())){
						provinceList.add(province);
					}
				}
				initPCMapping();
			}
		}
		return provinceList;
	}
	
	/**
	 * Scans cityList for the first exact name match, skipping null entries and null names, and
	 * returns null when nothing matches.
	 */
	public String getAreaCodeByName(Context context,String cityName){
		String areaCode = null;
		for (City2 city : cityList) {
			if(city == null || city.getName() == null){
				continue;
			}
			if(city.getName().equals(cityName)){
				areaCode = city.getAreacode();
				break;
			}
		}
		return areaCode;
	}
	
	public String getCityIdByAreaCode(String areaCode){
		String cityId = null;
		for (City2 city : cityList) {
			if(city == null || city.getAreacode() == null){
				continue;
			}
			if(city.getAreacode().equals(areaCode)){
				cityId = city.getId();
				break;
			}
		}
		return cityId;
	}
	
	public City2 getCityById(Context context, String cityId) {
		City2 cityResult = null;
		for (City2 city : cityList) {
			if (city == null || city.getId() == null)
				continue;
			if (city.getId().equals(cityId)) {
				cityResult = city;
				break;
			}
		}
		return cityResult;
	}
	
	/**
	 * Returns 0 when no city matches; a matched id goes through Integer.parseInt, so it must hold
	 * only digits.
	 */
	public int getCityIdByName(Context context,String cityName){
		int cityId = 0;
		for (City2 city : cityList) {
			if(city == null || city.getName() == null){
				continue;
			}
			if(city.getName().equals(cityName)){
				cityId = Integer.parseInt(city.getId());
				break;
			}
		}
		return cityId;
	}


	public City2 findCityByName(String cityName) {
		City2 cityResult = null;
		if (cityName == null || cityList == null || cityList.size() == 0)
			return cityResult;
		
		for (City2 city : cityList) {
			if (city == null || city.getName() == null)
				continue;
			if (cityName.equals(city.getName())) {
				cityResult = city;
				break;
			}
		}
		return cityResult;
	}

	/**
	 * Only pauses the calling thread for 100 ms; an interrupt is printed and otherwise ignored.
	 */
	public void onExit() {
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
