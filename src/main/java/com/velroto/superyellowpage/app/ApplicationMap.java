package com.velroto.superyellowpage.app;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.velroto.android.common.pool.ThreadManager;
import com.velroto.android.common.util.Logger;
import com.velroto.android.common.util.SharedPreferencesUtility;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.cache.VelrotoDataManager;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.impl.VelrotoPageConfiguration;
import com.velroto.superyellowpage.modelbean.Category;
import com.velroto.superyellowpage.modelbean.City;
import com.velroto.superyellowpage.modelbean.Province;
import com.velroto.superyellowpage.modelbean.TelLengthIndex;
import com.velroto.superyellowpage.parser.CityParser;
import com.velroto.superyellowpage.parser.ProvinceParser;
import com.velroto.superyellowpage.service.IntelligentCacheService;
import com.velroto.superyellowpage.utils.Constant;
import com.velroto.superyellowpage.utils.FileUtil;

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
 * Process-wide holder for the application context, preferences, search history and the cached city
 * and province lists.
 */
public class ApplicationMap {

    private static final String TAG = ApplicationMap.class.getSimpleName();

    /**
     * The instance is created when getInstance first loads this holder class. Class loading makes
     * that creation happen only once.
     */
    private static class SingletonHolder {
        private static ApplicationMap instance = new ApplicationMap();
    }

    private Context context;
    /**
     * 搜索历史记录表（有序Hash表），以关键字为key
     */
    public LinkedHashMap<String, Long> searchHistoryMap = new LinkedHashMap<String, Long>();

    public SharedPreferencesUtility spUtil;


    public List<City> cityList = new ArrayList<City>();
    public List<Province> proList = new ArrayList<Province>();
    public List<TelLengthIndex> whitelistIndexList = new ArrayList<TelLengthIndex>();
    public Map<Integer, String> tagClassesMap = new HashMap<Integer, String>();
    public List<TelLengthIndex> indexList = new ArrayList<TelLengthIndex>();
    public Category disCategory;


    public String cityJsonStr;
    /**
     * 本地文件名
     */
    public String offlineFileName;

    /**
     * spUtil must exist before any history or preference method runs. APP_DB_PATH must be set
     * before the background thread reads it. Offline data loads on that thread, so the city lists
     * can be empty for a while after init returns.
     */
    protected void doInitConfig() {
        spUtil = LogicBizFactory.init().createSharedPreferencesUtility(context);

        Constant.APP_DB_PATH = Constant.BASE_PATH + Constant.APP_SUB_DIRNAME;

        offlineFileName = getAssetsFileName();
        // PkgDecoderApiImpl and the SDK's screens read these from VelrotoDataManager
        VelrotoDataManager.getInstance().offlineZipName = offlineFileName;
        VelrotoDataManager.getInstance().preferences = spUtil;

        // 初始化ImageLoader
        initImageLoader(context);
        // 启动缓存服务
        startCacheService();

        new Thread(new Runnable() {

            @Override
            public void run() {
                // Runs before initOfflineData on the same thread, so the two always run in this
                // order.
                VelrotoApiFactory.createFileDecoderApi(context).initOfflineFile();
                // 初始化离线文件
                initOfflineData();
            }
        }).start();

    }

    /**
     * 初始化离线数据
     */
    public void initOfflineData() {
        // Index errors are only logged, and city data is still loaded afterwards.
        try {
            // 初始化离线数据
            LogicBizFactory.createTelNumberTagDecoder().initTelNumberTagIndex(Constant.APP_DB_PATH, "flag");
            LogicBizFactory.createWhitelistDecoder().init(Constant.APP_DB_PATH, "whitelist");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setCityJsonStr(FileUtil.readCityJsonStr());
    }

    private ApplicationMap() {
    }

    public static ApplicationMap getInstance() {
        return SingletonHolder.instance;
    }

    public void onExit() {
    }

    /**
     * The first call wins, and it stores the application context rather than the given one. Later
     * calls log "repeate init" and ignore their configuration.
     */
    public synchronized void init(final VelrotoPageConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("VelrotoPageConfiguration is null");
        }

        Context appContext = configuration.context;
        if (appContext == null) {
            throw new IllegalArgumentException("Context is null");
        }
        if (context == null) {
            Logger.i(TAG, "init ApplicationContext pid=" + android.os.Process.myPid());
            context = appContext.getApplicationContext();
            doInitConfig();
        } else {
            Logger.e(TAG, "repeate init");
        }
    }

    public Context getAppContext() {
        return context;
    }


    /**
     * Matches names such as "0_abcd_12.zip" when API_KEY starts with "abcd". The first match in
     * listing order is used, and null is returned when nothing matches or listing fails. API_KEY
     * shorter than 4 characters makes substring throw, and that exception is not caught here.
     */
    private String getAssetsFileName() {
        String fileName = null;
        try {
            String[] rootFileNames = context.getAssets().list(""); // get assets file list
            if (!TextUtils.isEmpty(Constant.API_KEY)) {
                String regex = "0_" + Constant.API_KEY.substring(0, 4) + "_(\\d*?).zip";
                for (String rootFileName: rootFileNames) {
                    if (rootFileName.matches(regex)) {
                        fileName = rootFileName;
                        break;
                    }
                }
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return fileName;
    }

    /**
     * 调度启动cacheservice
     */
    private void startCacheService() {
        // 启动service
        Intent intent = new Intent(context, IntelligentCacheService.class);
        context.startService(intent);
    }

    /**
     * 获取设备ID
     * 
     * @param cContext
     * @return 设备ID
     */
    protected String getDeviceID(Context cContext) {
        // Returns fifteen zeros when there is no telephony service or no device id.
        TelephonyManager tm = (TelephonyManager) cContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return "000000000000000";
        }
        return tm.getDeviceId() != null ? tm.getDeviceId() : "000000000000000";
    }

    /**
     * The string is always stored, but the lists are parsed only while cityList is empty. A later
     * string therefore does not replace lists that are already cached.
     */
    public synchronized void setCityJsonStr(String cityJsonStr) {
        this.cityJsonStr = cityJsonStr;
        if (cityList.size() > 0) {
            return;
        }
        List<City> lc = parseCityList();
        if (lc != null && lc.size() > 0) {
            cityList.addAll(lc);
        }
        List<Province> lp = parseProvinceList();
        if (lp != null && lp.size() > 0) {
            proList.addAll(lp);
        }
    }

    public String getPreviousUrl() {
        return spUtil.getString("forward_url", "");
    }

    /**
     * For image loading
     * 
     * @param context
     */
    public void initImageLoader(Context context) {
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .taskExecutor(ThreadManager.getInstance().getImageDownloadPool().getThreadPoolExecutor())
                .taskExecutorForCachedImages(ThreadManager.getInstance().getImageDownloadPool().getThreadPoolExecutor())
                .threadPoolSize(3).threadPriority(Thread.NORM_PRIORITY - 1)
                .tasksProcessingOrder(QueueProcessingType.FIFO).memoryCacheSizePercentage(25)
                .defaultDisplayImageOptions(options).build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * 获取所有的搜索历史记录
     */
    public void getAllSearchHistory() {
        // "keywords" and "date" are parallel tab-separated strings, paired by index up to the
        // shorter one, with empty pairs skipped. A date that is not numeric throws
        // NumberFormatException. Entries are merged into the existing map, not swapped in.
        LinkedHashMap<String, Long> history = new LinkedHashMap<String, Long>();
        String keyword = spUtil.getString("keywords", "");
        String datestr = spUtil.getString("date", "");
        if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(datestr)) {
            String[] keywords = keyword.split("\t");
            String[] date = datestr.split("\t");
            for (int i = 0; i < keywords.length && i < date.length; i++) {
                if (!TextUtils.isEmpty(keywords[i]) && !TextUtils.isEmpty(date[i])) {
                    history.put(keywords[i], Long.valueOf(date[i]));
                }
            }
        }
        searchHistoryMap.putAll(history);
        Logger.e(history.toString());
        history.clear();
    }

    /**
     * 保存新的搜索历史记录
     * 
     * @param keyword 关键字
     */
    public void insertNewHistory(String keyword) {
        if (TextUtils.isEmpty(keyword))
            return;
        // The key is trimmed. Re-entering a keyword updates its time, and the sort then moves it
        // to the front.
        searchHistoryMap.put(keyword.trim(), System.currentTimeMillis());
        sortAllHistory();
    }

    /**
     * 保存已经操作过的常用搜索数据
     * 
     * @param freqStatValue
     */
    public void saveFreqSearchValue(List<String> freqStatValue) {

        if (freqStatValue == null || freqStatValue.size() == 0)
            return;
        // Values are joined with tabs, so a value that contains a tab reads back as several
        // values.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < freqStatValue.size(); i++) {
            sb.append(freqStatValue.get(i));
            if (i != freqStatValue.size() - 1) { // 最后一个位置不加\t
                sb.append("\t");
            }
        }
        spUtil.putString("freqSearchValue", sb.toString());
    }

    /**
     * 清除已经操作过的常用搜索数据
     */
    public void clearFreqSearchValue() {
        spUtil.remove("freqSearchValue");
    }

    /**
     * 获取已经操作过的常用搜索数据
     * 
     * @return
     */
    public List<String> getFreqSearchValue() {
        String freqSearchStr = spUtil.getString("freqSearchValue", "");
        if (TextUtils.isEmpty(freqSearchStr))
            return new ArrayList<String>();
        List<String> list = new ArrayList<String>();
        String[] split = freqSearchStr.split("\t");
        for (String s : split) {
            list.add(s);
        }
        return list;
    }

    /**
     * 清空所有的搜索历史记录
     */
    public void clearAllHistory() {
        searchHistoryMap.clear();
    }

    /**
     * 保存所有的搜索历史记录
     */
    public void saveAllHistory() {
        // Keys and values come from the same LinkedHashMap in the same order, so index i pairs
        // them. An empty map writes "" to both, which reads back as no history.
        StringBuffer keyword = new StringBuffer();
        StringBuffer datestr = new StringBuffer();
        Set<String> key = searchHistoryMap.keySet();
        Collection<Long> values = searchHistoryMap.values();
        Object[] keys = key.toArray();
        Object[] val = values.toArray();
        for (int i = 0; keys != null && i < keys.length; i++) {
            keyword.append(keys[i].toString());
            datestr.append(val[i].toString());
            if (i != searchHistoryMap.size() - 1) { // 最后一个位置不加\t
                keyword.append("\t");
                datestr.append("\t");
            }
        }
        spUtil.putString("keywords", keyword.toString());
        spUtil.putString("date", datestr.toString());
    }

    /**
     * 按时间倒序排列搜索历史记录
     */
    public void sortAllHistory() {
        // Sorts newest first and keeps at most 40 entries. The sort is stable, so entries with
        // equal times keep their earlier order.
        List<Map.Entry<String, Long>> list = new ArrayList<Map.Entry<String, Long>>(searchHistoryMap.entrySet());
        Collections.sort(list, new Comparator<Map.Entry<String, Long>>() {

            @Override
            public int compare(Map.Entry<String, Long> e1, Map.Entry<String, Long> e2) {
                return Long.compare(e2.getValue(), e1.getValue());
            }
        });
        searchHistoryMap.clear();
        // 只保留最近的40条记录
        if (list.size() > 40)
            list = list.subList(0, 40);
        for (int i = 0; i < list.size(); i++) {
            Map.Entry<String, Long> entry = list.get(i);
            Logger.e(TAG, "sortAllHistory " + entry.toString());
            searchHistoryMap.put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Needs status "0" and a "cities" string longer than 100 characters, otherwise null. A missing
     * field makes getString throw, which is caught and also gives null.
     */
    protected List<City> parseCityList() {
        if (cityJsonStr == null || "".equals(cityJsonStr))
            return null;
        // {"status": "0", "cities": "[...]"}
        try {
            JSONObject cityObject = new JSONObject(cityJsonStr);
            String code = cityObject.getString("status");
            if (code == null || !code.equals("0"))
                return null;

            String cityArrayString = cityObject.getString("cities");
            if (cityArrayString != null && cityArrayString.length() > 100) {
                CityParser cityParser = new CityParser();
                return cityParser.parseCities(cityArrayString);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected List<Province> parseProvinceList() {
        if (cityJsonStr == null || "".equals(cityJsonStr))
            return null;
        // {"status": "0", "provinces": "[...]"}
        try {
            JSONObject cityObject = new JSONObject(cityJsonStr);
            String code = cityObject.getString("status");
            if (code == null || !code.equals("0"))
                return null;
            String provinceArrayString = cityObject.getString("provinces");
            if (provinceArrayString != null && provinceArrayString.length() > 100) { // "[{...}]"
                ProvinceParser provinceParser = new ProvinceParser();
                return provinceParser.parseProvinces(provinceArrayString);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取城市列表，未缓存时从城市数据解析
     * 
     * @return
     */
    public synchronized List<City> getCityList() {
        // Parses from cityJsonStr only while the cache is empty. If parsing gives nothing, the
        // empty list is returned.
        Logger.e(TAG, "getCityList size=" + cityList.size() + "cityJsonStr=" + cityJsonStr);
        if (cityList.size() < 1) {
            List<City> lc = parseCityList();
            if (lc != null && lc.size() > 0) {
                cityList.addAll(lc);
            }
        }
        return cityList;
    }

    /**
     * 获取省份列表，未缓存时从城市数据解析
     * 
     * @return
     */
    public synchronized List<Province> getProvinceList() {
        if (proList.size() < 1) {
            List<Province> lp = parseProvinceList();
            if (lp != null && lp.size() > 0) {
                proList.addAll(lp);
            }
        }
        return proList;
    }

    /**
     * 根据城市名称查询城市ID
     * 
     * @param cityName 城市名称
     * @return 城市ID
     */
    public int getCityIdByName(String cityName) {
        // Searches only the cached cityList and never triggers a parse. Returns -1 when no city
        // has this name.
        for (City city : cityList) {
            if (city.getName().equals(cityName)) {
                return city.getId();
            }
        }
        return -1;
    }

    /**
     * 根据城市名找到城市
     * 
     * @param cityName
     * @return
     */
    public City findCityByName(String cityName) {
        if (cityName == null || cityList == null || cityList.size() == 0)
            return null;
        for (City city : cityList) {
            if (cityName.equals(city.getName())) {
                return city;
            }
        }
        return null;
    }

}
