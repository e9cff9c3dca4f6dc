/*
 * Keeps process-wide app data in a single lazily created instance: search history, frequent
 * searches, and city and province lists parsed from a JSON response. init2 must run once with a
 * configuration that carries a context. It stores the application context and calls setup. setup
 * builds the preferences helper, finds the offline zip asset, configures the image loader and
 * starts the cache service. It then decodes the offline file on a new thread and loads offline
 * data there. That load ends by passing city JSON to applyResponse, which fills the city and
 * province lists. Search history lives in memory and is saved to preferences as tab-joined
 * strings.
 */
package com.velroto.superyellowpage.cache;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.velroto.android.common.pool.ThreadManager;
import com.velroto.android.common.util.Logger;
import com.velroto.android.common.util.SharedPreferencesUtility;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.parser.CityParser;
import com.velroto.superyellowpage.parser.ProvinceParser;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.impl.VelrotoPageConfiguration;
import com.velroto.superyellowpage.modelbean.Category;
import com.velroto.superyellowpage.modelbean.City;
import com.velroto.superyellowpage.modelbean.Province;
import com.velroto.superyellowpage.modelbean.TelLengthIndex;
import com.velroto.superyellowpage.service.IntelligentCacheService;
import com.velroto.superyellowpage.utils.AppConfig;
import com.velroto.superyellowpage.utils.FileUtils2;

import java.io.IOException;
import java.util.ArrayList;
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
 * 应用级数据，临时缓存
 */
public class VelrotoDataManager {

    private final static String TAG = "VelrotoDataManager";
    /**
     * Stays null until the first init2, and init2 uses that null to tell a first call from a
     * repeated one.
     */
    private Context context;

    public SharedPreferencesUtility preferences;
    /**
     * Maps each keyword to the time it was last searched, in milliseconds; sortSearchHistory keeps
     * it newest first with at most 40 entries.
     */
    public LinkedHashMap<String, Long> searchHistory = new LinkedHashMap<String, Long>();
    public List<City> cities = new ArrayList<City>();
    public List<Province> provinces = new ArrayList<Province>();
    public List<TelLengthIndex> telLengthIndexes = new ArrayList<TelLengthIndex>();
    public String offlineZipName;
    public Map<Integer, String> idToNameMap = new HashMap<Integer, String>();
    public List<TelLengthIndex> telLengthIndexCache = new ArrayList<TelLengthIndex>();
    public String responseJson;//返回的城市数据
    public Category category;

    private VelrotoDataManager() {

    }

    /**
     * The holder class is loaded, and the instance created, on the first call here, and the JVM
     * runs that class initialisation only once.
     */
    public static VelrotoDataManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static VelrotoDataManager INSTANCE = new VelrotoDataManager();
    }

    /**
     * Synchronized so that two threads cannot both see a null context and run setup twice; a
     * second call only logs an error.
     */
    public synchronized void init2(VelrotoPageConfiguration configuration) {
        if (configuration == null) {//应该必须有配置
            throw new IllegalArgumentException("VelrotoPageConfiguration is null");

        }

        Context context2 = configuration.context;
        if (context2 == null) {
            throw new IllegalArgumentException("Context is null");
        }

        if (context == null) {
            Logger.i(TAG, "init ApplicationContext pid=" + android.os.Process.myPid());
            // The process-wide application context is kept, and later used to read assets, start
            // the service and build the preferences helper.
            this.context = context2.getApplicationContext();
            setup();
        } else {
            Logger.e(TAG, "repeate init");
        }
    }

    /**
     * Returns null when the response is empty, status is not "0", or the "provinces" string is 100
     * characters or fewer. It also returns null when the JSON is malformed or a key is missing,
     * because getString then throws a JSONException, which is caught here.
     */
    protected List<Province> parseProvinces() {
        if (responseJson == null
                || "".equals(responseJson))
            return null;

        try {
            JSONObject result = new JSONObject(responseJson);
            String status = result.getString("status");
            if (status != null && status.equals("0")) {
                String citiesStr = result.getString("provinces");
                if (citiesStr != null &&
                        citiesStr.length() > 100) {
                    ProvinceParser parser = new ProvinceParser();
                    return parser.parseProvinces(citiesStr);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    /**
     * preferences must be set first, since later methods such as getForwardUrl and the
     * search-history calls read it.
     */
    protected void setup() {

        preferences = LogicBizFactory.init().createSharedPreferencesUtility(context);
        // offlineDataDir must be set here, before the background thread below reads it in
        // loadOfflineData.
        AppConfig.offlineDataDir = AppConfig.BASE_PATH + AppConfig.offlineDirName;
        offlineZipName = findOfflineZipAsset();
        initImageLoader(context);
        startCacheService();

        //异步加载
        new Thread(new Runnable() {

            // Decoding the offline file and then loading it on the same thread keeps that order,
            // so loadOfflineData reads files that decoding has already produced.
            @Override
            public void run() {

                //解压
                VelrotoApiFactory.createFileDecoderApi(context).initOfflineFile();
                //load
                loadOfflineData();

            }
        }).start();
    }


    /**
     * An IOException or JSONException from either decoder is printed and the remaining steps still
     * run, so city data is applied even if the index files fail.
     */
    public void loadOfflineData() {
        //load
        try {
            LogicBizFactory.createTelNumberTagDecoder().initTelNumberTagIndex(AppConfig.offlineDataDir, "flag");
            LogicBizFactory.createWhitelistDecoder().init(AppConfig.offlineDataDir, "whitelist");


        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //城市分类
        applyResponse(FileUtils2.readCityJson());

    }

    private String findOfflineZipAsset() {
        try {
            // An empty path lists the files at the root of the assets folder.
            String[] list = context.getAssets().list("");
            if (!TextUtils.isEmpty(AppConfig.apiKey)) {
                // apiKey needs at least four characters. Only IOException is caught, so a
                // shorter key throws out of setup. For example, apiKey "123456" gives the
                // pattern "0_1234_(\d*?).zip", which matches "0_1234_7.zip" and also
                // "0_1234_.zip".
                String pattern = "0_" + AppConfig.apiKey.substring(0, 4) + "_(\\d*?).zip";
                // The first matching asset in list order is returned. The result is null when
                // apiKey is empty or no asset matches.
                for (String string : list) {
                    if (string.matches(pattern)) {
                        return string;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void startCacheService() {
        // The service is started with the application context stored by init2.
        Intent intervalIntent = new Intent(context, IntelligentCacheService.class);
        context.startService(intervalIntent);

    }


    /**
     * 解析应答
     */
    public synchronized void applyResponse(String resp) {
        // responseJson is always replaced, but once cities holds entries the method returns before
        // parsing, so the lists are filled only by the first response that yields cities. If city
        // parsing yields nothing, provinces are still parsed, and a later call tries the cities
        // again.
        responseJson = resp;
        if (cities.size() > 0)
            return;
        List<City> cities2 = parseCities();
        if (cities2 != null && cities2.size() > 0) {
            cities.addAll(cities2);
        }

        List<Province> provinces2 = parseProvinces();
        if (provinces2 != null && provinces2.size() > 0) {
            provinces.addAll(provinces2);
        }

    }


    /**
     * Returns an empty string when no URL is stored; preferences exists only after init2 has run
     * setup.
     */
    public String getForwardUrl() {
        return preferences.getString("forward_url", "");
    }

    /**
     * 初始化图片加载配置
     */
    public void initImageLoader(Context context) {
        //使用默认的磁盘存储
        ImageLoaderConfiguration config;

        // Images are cached in memory and on disk by default unless a display call passes other
        // options.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        // Download tasks and cached-image tasks share the same pool from ThreadManager. Tasks run
        // in FIFO order, and the memory cache may use 25 percent of the available memory.
        config = new ImageLoaderConfiguration.Builder(context).taskExecutor(ThreadManager.getInstance().getImageDownloadPool().getThreadPoolExecutor()).taskExecutorForCachedImages(ThreadManager.getInstance().getImageDownloadPool().getThreadPoolExecutor()).threadPoolSize(3).threadPriority(4).tasksProcessingOrder(QueueProcessingType.FIFO).memoryCacheSizePercentage(25).defaultDisplayImageOptions(options).build();

        ImageLoader.getInstance().init(config);

    }

    /**
     * Reads two parallel tab-joined strings and pairs them by index. For example, keywords
     * "pizza\tbank" and dates "200\t100" give pizza→200 and bank→100. A pair is skipped when
     * either side is empty, and nothing is loaded when either whole string is empty.
     */
    public void loadSearchHistory() {
        LinkedHashMap<String, Long> history = new LinkedHashMap<String, Long>();
        //从preferences取出字符串
        String keywords = preferences.getString("keywords", "");
        String dates = preferences.getString("date", "");
        if (!"".equals(keywords) && !"".equals(dates)) {
            String[] keyword = keywords.split("\t");
            String[] date = dates.split("\t");
            for (int i = 0; i < keyword.length; i++) {
                if (!"".equals(keyword[i]) && !"".equals(date[i]))
                    history.put(keyword[i], Long.valueOf(date[i]));
            }
        }

        // Entries are merged into the existing map, and a loaded keyword overwrites the time of
        // one already present. The result is not re-sorted here.
        searchHistory.putAll(history);
        Logger.e(history.toString());
        history.clear();
    }

    /**
     * Re-adding an existing keyword updates its time, and the sort then moves it to the front.
     */
    public void addSearchHistory(String keywords) {

        if (TextUtils.isEmpty(keywords))
            return;
        searchHistory.put(keywords.trim(), System.currentTimeMillis());
        sortSearchHistory();
    }

    /**
     * 缓存常用搜索
     *
     * @param keys
     */
    public void saveFrequentSearches(List<String> keys) {
        // A null or empty list returns early and leaves the stored value unchanged, so it never
        // clears earlier searches.
        if (keys == null || keys.size() == 0) {
            return;
        }
        StringBuffer keyAll = new StringBuffer();
        String key;
        // Keys are joined with tabs and no trailing tab; for example, ["a", "b"] is stored as
        // "a\tb".
        for (int i = 0; i < keys.size(); i++) {
            keyAll.append(keys.get(i));
            if (i != keys.size() - 1) {
                key = "\t";
                keyAll.append(key);
            }
        }
        preferences.putString("freqSearchValue", keyAll.toString());
    }

    /**
     * Returns a new list on each call, empty when nothing is stored; getFrequentSearches splits on
     * the same tab that saveFrequentSearches writes.
     */
    public List<String> getFrequentSearches() {
        String value = preferences.getString("freqSearchValue", "");
        if (TextUtils.isEmpty(value)) {
            return new ArrayList<String>();
        }

        List<String> list = new ArrayList<String>();
        String[] key = value.split("\t");
        for (String k : key) {
            list.add(k);
        }

        return list;
    }

    /**
     * Clears only the in-memory map; preferences still hold the old history until
     * saveSearchHistory writes the empty map.
     */
    public void clearSearchHistory() {
        searchHistory.clear();
    }

    /**
     * A LinkedHashMap's key set and values iterate in the same order, so index i in both arrays
     * belongs to one entry. An empty history writes two empty strings, which loadSearchHistory
     * treats as no history.
     */
    public void saveSearchHistory() {
        StringBuffer keywords = new StringBuffer();
        StringBuffer date = new StringBuffer();
        Set<String> keys = searchHistory.keySet();
        Collection<Long> values = searchHistory.values();
        Object[] keywds = keys.toArray();
        Object[] dates = values.toArray();
        for (int i = 0; keywds != null && i < keywds.length; i++) {
            keywords.append(keywds[i].toString());
            date.append(dates[i].toString());
            if (i != searchHistory.size() - 1) {
                keywords.append("\t");
                date.append("\t");
            }
        }
        preferences.putString("keywords", keywords.toString());
        preferences.putString("date", date.toString());
    }

    /**
     * The map is cleared and rebuilt because putting an existing key into a LinkedHashMap keeps
     * its old position, so sorting in place would not reorder it. After the sort only the 40
     * newest entries are kept; with 41 entries the oldest one is dropped.
     */
    public void sortSearchHistory() {
        List<Map.Entry<String, Long>> mappingList;
        //通过ArrayList构造函数把map.entrySet()转换成list
        mappingList = new ArrayList<Map.Entry<String, Long>>(searchHistory.entrySet());
        Collections.sort(mappingList, new Comparator() {

            @Override
            public int compare(Object arg0, Object arg1) {
                return compareEntries((Map.Entry<String, Long>) arg0,
                        (Map.Entry<String, Long>) arg1);
            }

            // 按时间倒序
            public int compareEntries(Map.Entry<String, Long> entry1,
                                      Map.Entry<String, Long> entry2) {
                // The arguments are swapped to give descending order: times 200 and 100 put the
                // 200 entry first.
                return Long.compare((long) entry2.getValue(),
                        (long) entry1.getValue());
            }

        });
        searchHistory.clear();
        if (mappingList.size() > 40) {
            mappingList = mappingList.subList(0, 40);
        }
        for (int i = 0; i < mappingList.size(); i++) {
            Map.Entry<String, Long> entry = mappingList.get(i);
            Logger.e(TAG, "sortAllHistory " + entry.toString());
            searchHistory.put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Same rules as parseProvinces, applied to the "cities" key: null on an empty response, a
     * status other than "0", a string of 100 characters or fewer, or a JSON error.
     */
    protected List<City> parseCities() {
        if (responseJson == null
                || "".equals(responseJson))
            return null;

        try {
            JSONObject result = new JSONObject(responseJson);
            String status = result.getString("status");
            if (status != null && status.equals("0")) {
                String citiesStr = result.getString("cities");
                if (citiesStr != null &&
                        citiesStr.length() > 100) {
                    CityParser parser = new CityParser();
                    return parser.parseCities(citiesStr);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }


    /**
     * Parses again while the list is empty, so a response applied later can still fill it. It
     * returns the shared list itself, and callers see later changes to it.
     */
    public synchronized List<City> getCityList() {
        Logger.e(TAG, "getCityList size=" + cities.size() + "cityJsonStr=" + responseJson);
        if (cities.size() < 1) {
            List<City> citys = parseCities();
            if (null != citys && citys.size() > 0) {
                cities.addAll(citys);
            }
        }
        return cities;
    }

    /**
     * Returns the id of the first city whose name matches exactly, or -1 when none does.
     */
    public int getCityId(String name) {
        for (City city : cities) {
            if (city.getName().equals(name)) {
                return city.getId();
            }
        }
        return -1;
    }


    /**
     * Returns null for a null name, an empty list or no exact match; otherwise it returns the
     * first city with that name.
     */
    public City getCityByName(String cityName) {
        if (cityName == null || cities == null || cities.size() == 0)
            return null;
        for (City city : cities) {
            if (cityName.equals(city.getName()))
                return city;
        }
        return null;
    }

}
