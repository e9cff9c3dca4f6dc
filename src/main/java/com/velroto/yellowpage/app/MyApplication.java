package com.velroto.yellowpage.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.amap.api.location.AMapLocationClient;
import com.velroto.android.common.util.Logger;
import com.velroto.analytics.AnalyticsPolicy;
import com.velroto.analytics.cfg.AnalyticsConfig;
import com.velroto.supersms.utill.utillFactory;
import com.velroto.superyellowpage.app.ApplicationMap;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.impl.VelrotoPageConfiguration;
import com.velroto.superyellowpage.utils.Constant;

import com.velroto.yellowpage.db.MarkStore;
import com.velroto.yellowpage.db.NumberCache;
import com.velroto.yellowpage.db.SignStore;
import com.velroto.yellowpage.db.UsageDataDao;
import com.velroto.yellowpage.entity.Shop;
import com.velroto.yellowpage.util.CommonUtil;
import com.velroto.yellowpage.util.PhoneUtils;
import com.velroto.yellowpage.entity.Category;
import com.velroto.yellowpage.entity.City;
import com.velroto.yellowpage.entity.DownloadItem;
import com.velroto.yellowpage.entity.UsageData;
import com.velroto.yellowpage.service.StatisticService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MyApplication extends Application {

    private final static String TAG = "MyApplication";

    private static final String PROCESS = "com.velroto.yellowpage";// 核心进程
    private static final String PROCESS_BACK = "com.velroto.yellowpage:background";//后台进程
    private static final String PROCESS_PUSH = "com.velroto.yellowpage:pushservice";//推送进程

    /**
     * The sample API secret the local server stand-in accepts (also in the manifest's
     * com.velroto.secret); replace it with the operator's own. TelNumPeggingService uses it too.
     */
    public static final String API_SECRET = "SampleSecretForTheLocalServerStandInReplaceWithYourOwn0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    public static AMapLocationClient locationClient;
    /**
     * Android calls this once in every process of the app, so everything in init runs separately
     * in each process.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    public void init() {
        Logger.setDebugMode(5, "Umlja3k=");
        com.velroto.android.common.util.Logger.setDebugMode(5, "Velroto");
        try{
            Log.d(TAG,"come in init SmartSms");
            // Any exception here is swallowed so the rest of startup still runs.
            utillFactory.createUtillApi().init(this);
        }catch (Exception e){

        }
        // The application context is passed, so this init is not tied to any Activity.
        ApplicationContext.getInstance().init(getApplicationContext());//init.velroto
        // the stores ApplicationContext made for this application, shared with the older screens
        usageDataDao = ApplicationContext.getInstance().usageDataDao;
        markStore = ApplicationContext.getInstance().markStore;
        signStore = markStore;
        numberCache = new NumberCache(ApplicationContext.getInstance().recognizeStore);
        appName = getPackageName();
        appVersion = PhoneUtils.getAppVersionName(this);
        SdkManager.getInstance().init(getApplicationContext());
        //初始化黄页SDK
        VelrotoPageConfiguration pageConfig = new VelrotoPageConfiguration.Builder()
                .apiKey("YOUR_API_KEY")
                .apiSecret(API_SECRET)
                .offlineFileDir("/velroto/app/")
                .locationKey("YOUR_LOCATION_KEY")
                .locationMode(VelrotoApiFactory.LocationMode.AMAPLOCATION)
                .build(getApplicationContext());
        ApplicationMap.getInstance().init(pageConfig);
        // the older screens keep their caches (home.dat, city.json) in the SDK's data folder
        CommonUtil.getSharedPreferences(this).edit().putString("APP_DB_PATH", Constant.APP_DB_PATH).commit();


        AnalyticsConfig config = new AnalyticsConfig.Builder(getApplicationContext())
                .apiKey("YOUR_ANALYTICS_API_KEY")
                .secret("YOUR_ANALYTICS_SECRET")
                .updateIntervalByHour(7 * 24)
                .create();
        AnalyticsPolicy.getInstance().init(config);//init.statistics

        // The offline file is set up only while "isFirst" is unset or true. The flag is written
        // false only after initOfflineFile returns, so a throw there leaves it true and the setup
        // is tried again next launch.
        if(LogicBizFactory.init().createSharedPreferencesUtility(this).getBoolean("isFirst",true)){
            VelrotoApiFactory.createFileDecoderApi(this).initOfflineFile();
            LogicBizFactory.init().createSharedPreferencesUtility(this).putBoolean("isFirst",false);
        }

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * 根据pid获取进程名
     * @param context
     * @return 进程名
     */
    private String getProcessName(Context context) {
        // Returns the name of the process whose pid matches this one. Returns null if the system
        // gives no process list, or if no entry matches with a non-null name.
        List<ActivityManager.RunningAppProcessInfo> runningApps = ((ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo proInfo : runningApps) {
            if (proInfo.pid == android.os.Process.myPid()) {
                if (proInfo.processName != null) {
                    return proInfo.processName;
                }
            }
        }
        return null;
    }
    public static AMapLocationClient getLocationClient(){

        return locationClient;
    }

    // ---- members the older screens (MainTabActivity, HomeActivity, ...) read

    // 下载中的离线数据包: city by download id, and the download item by city id
    public static Map<Long, City> downloadingCities = new HashMap<Long, City>();
    public static Map<String, DownloadItem> downloadItems = new HashMap<String, DownloadItem>();

    public UsageDataDao usageDataDao;
    // city names as the location service gives them mapped to the directory's names
    public List nameMappings = new ArrayList();
    // top-level categories, each with its sub-categories
    public ArrayList categoryList = new ArrayList();
    public String[] frequentKeywords;
    public LinkedHashMap<String, Long> searchHistory = ApplicationContext.getInstance().searchHistoryMap;

    /**
     * Kept for the screens that call it; no list of activities is kept.
     */
    public void addActivity(Activity activity) {
    }

    public void addUsageData(UsageData data) {
        usageDataDao.insert(data);
    }

    /**
     * StatisticService uploads the kept usage data.
     */
    public void uploadUsageData() {
        startService(new Intent(this, StatisticService.class));
    }

    /**
     * Takes every category of a city and keeps the top-level ones, each holding its sub-categories.
     */
    public void setCategories(ArrayList categories) {
        ArrayList tops = new ArrayList();
        Map<String, Category> byId = new HashMap<String, Category>();
        for (Object o : categories) {
            Category category = (Category) o;
            category.getSubList().clear();
            byId.put(category.getId(), category);
        }
        for (Object o : categories) {
            Category category = (Category) o;
            Category parent = byId.get(category.getPid());
            if (parent != null && parent != category) {
                parent.getSubList().add(category);
            } else {
                tops.add(category);
            }
        }
        categoryList = tops;
        ApplicationContext.getInstance().categoryList = tops;
    }

    public void loadSearchData() {
        ApplicationContext.getInstance().getAllSearchHistory();
    }

    public void addSearchHistory(String keyword) {
        ApplicationContext.getInstance().insertNewHistory(keyword);
        ApplicationContext.getInstance().saveAllHistory();
    }

    public void clearSearchHistory() {
        ApplicationContext.getInstance().clearAllHistory();
        ApplicationContext.getInstance().saveAllHistory();
    }

    // ---- members the older recognition, correction and settings screens read

    public String appName;
    public String appVersion;
    // 号码标记; the overlay service sees the same marks as the call lists
    public MarkStore markStore;
    public SignStore signStore;
    public NumberCache numberCache;
    // the shop the corrections are about, and its id
    public Shop shop;
    public String shopId;

    public void registerActivity(Activity activity) {
        addActivity(activity);
    }
}
