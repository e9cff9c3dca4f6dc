/*
 * Holds app-wide state as a single shared instance. The first `init` call keeps the application
 * context, records the package name and a device ID in `DisplayOptions`, then builds prefs,
 * parsers, the thread pool, the category map and the image loader, in that order. City data
 * arrives as a JSON string through `setCityJsonStr`, which reparses both the city and province
 * arrays, leaves out three province IDs and groups the cities under their provinces by parent ID.
 * The lookup methods scan the cached `cityList` one entry at a time.
 */
package com.velroto.yellowpage.app;

import android.Manifest;
import android.content.Context;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.velroto.superyellowpage.utils.PermissionChecker;
import com.velroto.yellowpage.lookup.MobileLocationDecoder;
import com.velroto.yellowpage.model.City2;
import com.velroto.yellowpage.model.Province2;
import com.velroto.yellowpage.generator.FormatFileNameGenerator;
import com.velroto.yellowpage.http.ThreadPoolManager;
import com.velroto.yellowpage.parser.VersionJsonParser;
import com.velroto.yellowpage.parser.StatusJsonParser;
import com.velroto.yellowpage.util.PhoneUtils;
import com.velroto.yellowpage.util.DisplayOptions;
import com.velroto.yellowpage.util.PrefsStore;
import com.velroto.yellowpage.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkManager {

    private static final String TAG = "SdkManager";

    private Context context;
    /**
     * The holder class is initialized only once, on the first `getInstance` call, so exactly one
     * `SdkManager` is created without explicit locking.
     */
    private static class InstanceHolder {
        private static SdkManager instance = new SdkManager();
    }

    public static SdkManager getInstance() {
        return InstanceHolder.instance;
    }
    public PrefsStore prefs;
    public LinkedHashMap<String, Long> accessTimes = new LinkedHashMap<>();
    public MobileLocationDecoder locationDecoder = new MobileLocationDecoder();
    public VersionJsonParser versionParser;
    public StatusJsonParser statusParser;
    public FileNameGenerator discCacheNameGenerator;
    public List<City2> cityList = new ArrayList<City2>();
    public List<Province2> provinceList = new ArrayList<Province2>();
    /**
     * The last JSON accepted by `setCityJsonStr`; both parse methods read only from this field, so
     * they return null until it holds usable text.
     */
    public String cityJson;

    /**
     * Maps a display title to a category name; it is filled once by `initCategoryMap`.
     */
    public HashMap<String, String> categoryMap;

    private SdkManager() {
        Log.e(TAG, "invoke ApplicationContext constructor pid=" + Process.myPid());
    }
    
    /**
     * A null context always throws, even after setup. Only the first non-null call does setup;
     * later calls just log. It stores `getApplicationContext()` rather than the context passed in.
     */
    public synchronized void init(Context appContext) {
        if (appContext == null) {
            throw new IllegalArgumentException("Application Context is null");
        }
        if (this.context == null) {
            LogUtil.i(TAG, "init ApplicationContext pid=" + Process.myPid());
            this.context = appContext.getApplicationContext();
            DisplayOptions.appName = appContext.getPackageName();
            // The device ID is read from the caller's context before `initComponents` runs.
            DisplayOptions.uid = getDeviceID(appContext);
            String channel = PhoneUtils.getChannel(appContext);
            Log.i(TAG, "init channel=" + channel);
            initComponents();
        } else {
            LogUtil.e(TAG, "repeate init");
        }
    }
    
    /**
     * Order matters here. prefs must exist before APP_DB_PATH is read, and
     * discCacheNameGenerator must be set before initImageLoader uses it.
     */
    protected void initComponents() {
        prefs = new PrefsStore(context);
        versionParser = new VersionJsonParser();
        statusParser = new StatusJsonParser();

        // When no path has been stored, the empty string becomes `dbPath`.
        String predef = prefs.getString("APP_DB_PATH", "");
        DisplayOptions.dbPath = predef;
        discCacheNameGenerator = new FormatFileNameGenerator();
        // 预先创建线程池
        ThreadPoolManager.getInstance();
        initCategoryMap();
        initImageLoader(context);
    }

    /**
     * Returns a fixed fallback string when `READ_PHONE_STATE` is not granted, when no
     * `TelephonyManager` is available, or when `getDeviceId` returns null, so the result is
     * non-null on each of these paths.
     */
    public String getDeviceID(Context appContext) {
        if (!PermissionChecker.checkPermission(Manifest.permission.READ_PHONE_STATE, appContext)) {
            return "000000000000000";
        }
        TelephonyManager tm =(TelephonyManager)appContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null)
            return "000000000000000";
        String deviceid = tm.getDeviceId();
        if (deviceid == null) {
            deviceid = "000000000000000";
        }
        return deviceid;
    }

    public synchronized void setCityJsonStr(String json) {
        // A call is skipped only when the JSON is non-empty and equal to the stored text; passing
        // the same string twice logs "repeat" the second time. A null or empty string is stored
        // and empties both lists, because both parsers return null for it.
        if (json != null && json.length() > 0 && json.equals(cityJson)) {
            LogUtil.e(TAG, "repeat setCityJsonStr");
            return;
        }
        Log.e(TAG, "setCityJsonStr json=" + json);
        cityJson = json;
        // The lists are cleared before reparsing so new data replaces the old data instead of
        // being appended to it.
        if (cityList.size() > 0) {
            cityList.clear();
        }
        if (provinceList.size() > 0) {
            provinceList.clear();
        }

        List<City2> beans = parseCityList();
        if (beans != null && beans.size() > 0) {
            cityList.addAll(beans);
        }
        
        List<Province2> provinces = parseProvinceList();
        if (provinces != null && provinces.size() > 0) {
            for (Province2 provinceInfo : provinces) {
                // Provinces with ID "32", "33" or "34" are dropped from `provinceList`, but their
                // cities stay in `cityList`.
                if("32".equals(provinceInfo.getId()) || "33".equals(provinceInfo.getId()) || "34".equals(provinceInfo.getId())){
                    // 排除 id 为 32、33、34 的省份
                    continue;
                }
                provinceList.add(provinceInfo);
            }
        }

        // 将城市列表放到对应的省份下
        attachCitiesToProvinces();
        Log.e(TAG, "setCityJsonStr cityList size=" + cityList.size() + ",provinceList=" + provinceList.size());
    }
    
    /**
     * Groups cities by `getPid` in one pass, then gives each province the group whose key equals
     * its ID. With cities A(pid 1), B(pid 1) and C(pid 2), the map is {1:[A,B], 2:[C]}; province 1
     * gets [A,B], and a province 3 gets a null list.
     */
    private void attachCitiesToProvinces() {
        Map<String, List<City2>> map = new HashMap<String, List<City2>>();
        for (int i = 0; i < cityList.size(); i++) {
            City2 city = cityList.get(i);
            if (map.containsKey(city.getPid())) {
                List<City2> list = map.get(city.getPid());
                list.add(city);
            } else {
                List<City2> list = new ArrayList<City2>();
                list.add(city);
                map.put(city.getPid(), list);
            }
        }
        
        for (int i = 0; i < provinceList.size(); i++) {
            Province2 provice = provinceList.get(i);
            provice.setList(map.get(provice.getId()));
        }
    }
    
    /**
     * 初始化ImageLoader
     *
     * @param context
     */
    public void initImageLoader(Context context) {
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisc(true).build();
        // Both the regular and the cached-image executors use the same pool service. Loading uses
        // three threads in FIFO order, the memory cache takes 15% of the heap, and disk file names
        // come from the custom generator.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context)
                .taskExecutor(ThreadPoolManager.getInstance().getService())
                .taskExecutorForCachedImages(
                        ThreadPoolManager.getInstance().getService())
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 1)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .memoryCacheSizePercentage(15)
                .defaultDisplayImageOptions(defaultOptions)
                .discCacheFileNameGenerator(discCacheNameGenerator).build();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
    }
    
    private void initCategoryMap() {
        categoryMap = new HashMap<String, String>();
        
        // The two lists are paired by index, so they need the same length and order: entry i in
        // the titles maps to entry i in the categories. If `categoryList` were shorter, the loop
        // would throw `IndexOutOfBoundsException`.
        List<String> categoryTitleList = Arrays.asList("快递热线", "外卖热线", "订房热线",
                "本地生活服务", "航空公司","银行热线", "政府机关", "企业热线", "租车热线", "运动健身", "本地商务服务" );
        List<String> categoryList = Arrays.asList("快递服务", "外卖订餐", "酒店预订",
                "本地生活", "航空公司","银行热线", "政府机关", "企业热线", "租车热线", "运动健身", "本地商务");
        for (int i=0; i < categoryTitleList.size(); i++) {
            categoryMap.put(categoryTitleList.get(i), categoryList.get(i));
        }
    }

    /**
     * Returns null when `cityJson` is empty, when `status` is not "0", when the "cities" text is
     * 100 characters or fewer, or when a `JSONException` occurs (for example, a missing key).
     * Otherwise fastjson turns the array text into `City2` objects.
     */
    protected List<City2> parseCityList() {
        if (cityJson == null || "".equals(cityJson)) {
            Log.e(TAG, "getAllCity json is null");
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(cityJson);
            String statusCode = jsonObject.getString("status");
            if (statusCode == null || !statusCode.equals("0"))
                return null;
            
            String cities = jsonObject.getString("cities");
            if (cities == null || cities.length() <= 100)
                return null; // 判断json串合法性
            return JSON.parseArray(cities, City2.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Works the same way as `parseCityList`, but reads the "provinces" key and builds `Province2`
     * objects.
     */
    protected List<Province2> parseProvinceList() {
        if (cityJson == null || "".equals(cityJson)) {
            Log.e(TAG, "getAllCity json is null");
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(cityJson);
            String statusCode = jsonObject.getString("status");
            if (statusCode == null || !statusCode.equals("0"))
                return null;
            
            String cities = jsonObject.getString("provinces");
            if (cities == null || cities.length() <= 100)
                return null; // 判断json串合法性
            return JSON.parseArray(cities, Province2.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Parses lazily from `cityJson` only while the list is empty. It returns the live internal
     * list, so any changes a caller makes also change the manager's state.
     */
    public synchronized List<City2> getCityList() {
        LogUtil.e(TAG, "getCityList size=" + cityList.size());
        if (cityList.size() < 1) {
            List<City2> beans = parseCityList();
            if (beans != null && beans.size() > 0) {
                cityList.addAll(beans);
            }
        }
        
        return cityList;
    }
    
    /**
     * Returns the area code of the first city whose name matches exactly and case-sensitively; it
     * returns null when nothing matches or the list is empty. Entries with null names are skipped.
     */
    public String getCityCodeByName(Context context, String cityName) {
        for (City2 tmp : cityList) {
            if (tmp == null || tmp.getName() == null)
                continue;
            if (tmp.getName().equals(cityName))
                return tmp.getAreacode();
        }
        return null;
    }

    /**
     * Returns the ID of the first city with this exact area code, or null if there is none.
     */
    public String getCityIdByCode(String cityCode) {
        for (City2 tmp : cityList) {
            if (tmp == null || tmp.getAreacode() == null)
                continue;
            if (tmp.getAreacode().equals(cityCode))
                return tmp.getId();
        }
        return null;
    }

    /**
     * Returns the first `City2` with this exact ID, or null if there is none.
     */
    public City2 getCityById(Context context, String cityId) {
        for (City2 tmp : cityList) {
            if (tmp == null || tmp.getId() == null)
                continue;
            if (tmp.getId().equals(cityId))
                return tmp;
        }
        return null;
    }

    /**
     * A raw comparator that casts both arguments to `Map.Entry<String, Long>` and sorts them by
     * value, largest first. For values 5 and 9, `Long.compare(9, 5)` is 1, so the entry with 9
     * comes first. A null value throws when it is unboxed.
     */
    static class ValueDescendingComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            return compareByValueDesc((Map.Entry<String, Long>) o1, (Map.Entry<String, Long>) o2);
        }
        public int compareByValueDesc(Map.Entry<String, Long> e1, Map.Entry<String, Long> e2) {
            //降序排序
            return Long.compare(e2.getValue(), e1.getValue());
        }
    }
}
