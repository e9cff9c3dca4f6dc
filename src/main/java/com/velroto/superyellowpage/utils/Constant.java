/*
 * Collects app-wide preference keys, server hosts and paths, broadcast actions and integer result
 * codes as static members of one class. Several addresses are built by joining a host constant
 * with a path, so editing a host moves every address built from it. Non-final fields such as the
 * city flag, telephone number, paths and names start at fixed defaults and can be reassigned from
 * anywhere; being static, one value is shared by the whole process.
 */
package com.velroto.superyellowpage.utils;

import com.velroto.superyellowpage.impl.VelrotoApiFactory;

/**
 * Every member is static, so no instance is needed. Final String and int members with constant
 * initializers are compile-time constants that Java inlines into each class reading them, so
 * changing one here takes effect there only after those classes are recompiled.
 */
public class Constant {

    // ====================  SharedPreferences 相关==========================

    /** 共享文件接口 **/
    public static final String SHAREPREFERENCE_NAME = "super_yellowpage";
    /** 是否弹出提示 **/
    public static final String IS_POPUP_TIPS = "is_popup_tips";
    /** 是否复制文件成功 **/
    public static final String IS_FILE_COPY = "is_file_copy";
    /** Top100热门商家请求时间 **/
    public static final String TOP100_REQUEST_TIME = "top100_request_time";
    /**** 强制更新**/
    public static final String ORIGINAL_VERSION = "original_version";

    /** 是否检测更新 **/
    public static final String IS_CHECK_UPDATE = "is_check_update";

    /**
     * Despite the URL suffix, FORWARD_URL and LIST_URL hold short key strings rather than
     * addresses.
     */
    public static final String FORWARD_URL = "forward_url";
    public static final String LIST_URL = "list_url";
    /** 渠道号 **/
    public static final String API_APP = "yuloreclient";

    /** API密钥 **/
    public static String API_KEY = "";
    /** API 接口密钥 **/
    public static String API_SECRET = "";

    /** API 调用版本 **/
    public static final String API_VER = "4.6.2";

    /** 调试环境与正式环境的API主机 **/
    public static final String APP_HOST_DEBUG = "https://apis-dev.yp-service.example/";
    /**
     * REGISTER_API_URL, LOGOUT_API_URL, AUTHENTICATE_API_URL, STATICS_API and VIVR_API_URL are
     * each built by appending a path to this host, so all five follow any change made here.
     */
    public static final String APP_HOST = "https://apis-android.yp-service.example/";

    /** 外接资源API 资源地址 **/
    public static final String RESOURCE_API = "https://www.yp-service.example/";

    /** 调试环境开关 **/
    public static boolean DEBUG_ENVIRONMENT_FOR_PHP = false;
    /**
     * No address in this class depends on either debug switch; the final constants keep the same
     * value whatever these flags hold.
     */
    public static boolean DEBUG_ENVIRONMENT_FOR_PHP_B = false;

    /** 调试环境开关 **/
    public static boolean DEBUG_ENVIRONMENT_FOR_DATA_DEPART = false;

    /** 城市是否发生变化 **/
    public static boolean CITY_CHANGED = false;

    /** 电话号码 **/
    public static String TELNUM = "";

    /**
     * intentKey and intentValue form a key/value pair of process-wide strings; one assignment
     * replaces the value for every reader.
     */
    public static String intentKey = "";
    public static String intentValue = "";

    public static String locationKey = "";

    /** 定位类型，默认为优络定位 **/
    public static VelrotoApiFactory.LocationMode locationmode = VelrotoApiFactory.LocationMode.YULORELOCATION;

    public static String SET_COOKIE_VAL = "";

    /**
     * The three network levels occupy 0x3001 to 0x3003 (12289 to 12291), a block apart from every
     * other code here, so a status value cannot be mistaken for one of them.
     */
    public static final int NETWORK_STATUS_GOOD = 0x3001;
    public static final int NETWORK_STATUS_NICE = 0x3002;
    public static final int NETWORK_STATUS_BAD = 0x3003;

    public static final String NETWORK_STATUS_FLAG = "network_status";

    /**
     * 0xFFFFFFFF does not fit int's positive range, so as a Java int literal it equals -1; it sits
     * outside the 0x4001 to 0x4007 block used by the other favorites flags.
     */
    public static final int FAVORITES_SHOP_NOT_CARE = 0xFFFFFFFF;
    /**
     * The flags come in is/un pairs: delete 0x4001/0x4002, upload 0x4003/0x4004, recommend
     * 0x4006/0x4007, with the mark id default 0x4005 between them; each value is distinct.
     */
    public static final int FAVORITES_SHOP_IS_DELETE = 0x4001;

    public static final int FAVORITES_SHOP_UN_DELETE = 0x4002;
    public static final int FAVORITES_SHOP_IS_UPLOAD = 0x4003;

    public static final int FAVORITES_SHOP_UN_UPLOAD = 0x4004;
    public static final int FAVORITES_SHOP_MARK_ID_DEFAULT_VALUE = 0x4005;
    public static final int FAVORITES_SHOP_IS_RECOMMEND = 0x4006;

    public static final int FAVORITES_SHOP_UN_RECOMMEND = 0x4007;

    public static String BASE_PATH = "";
    public static String GLOBLE_DEVICE_ID = "";
    public static String WXPAY_CODE = "";
    /**
     * Unlike the neighbouring fields, PKG_NAME and CLASS_NAME have no initializer, so they hold
     * null until something assigns them.
     */
    public static String PKG_NAME;
    public static String CLASS_NAME;

    public static String APP_DB_PATH = "";
    public static String APP_IVR_DIRNAME = "";
    public static String APP_NAME = "";

    // ====================  请求地址 相关 ==========================

    /** 分类API **/
    public static final String CATEGORY_API = "category/";
    /** 城市列表 **/
    public static final String CITY_LIST_API = "city/";
    /** 逆向地址解析API **/
    public static final String ADDRESS_API = "location/";
    /** 搜索商家详情API **/
    public static final String SEARCH_SHOP_API = "list/";
    /** 统计接口 **/
    public static final String STATICS_API = APP_HOST+"o2o/stat/";
    /** 服务点API **/
    public static final String SERVICE_API = "services/";
    /** 获取联想词 **/
    public static final String SUGGESTION_API = "search/suggestion.php";
    /** 电话解析接口 **/
    public static final String TEL_RESOLVE_API = "resolvetel/";

    /** 触发静态资源获取条件接口 **/
    public static final String CHECK_OFFLINE_DATA = "chkdata/";
    /** 注册账号 **/
    public static final String REGISTER_API_URL = APP_HOST+"account/user_register.php";
    /**
     * This debug address and AUTHENTICATE_API_URL_DEBUG do more than swap the host: they use a
     * query-style path unlike their production forms, so a change to one of a pair must be copied
     * to the other by hand.
     */
    public static final String REGISTER_API_URL_DEBUG = APP_HOST_DEBUG+"yulorepages/?s=Account/Register&f=register";
    /** 注销账号 **/
    public static final String LOGOUT_API_URL = APP_HOST+ "account/user_logout.php";
    /** 认证账号 **/
    public static final String AUTHENTICATE_API_URL = APP_HOST+"account/user_activation.php";
    public static final String AUTHENTICATE_API_URL_DEBUG = APP_HOST_DEBUG+"yulorepages/?s=Account/Register&f=activation";

    /**
     * Both favorites bases are written out in full rather than built from APP_HOST, and each ends
     * with an open f= parameter, so the string is only a prefix and is complete once a value is
     * appended after it.
     */
    public static final String FAVORITIES_NET_WORK_HOST_REQUEST = "https://apis.yp-service.example/yulorepages/?s=Service/Mark/ApiS&f=";
    public static final String FAVORITIES_NET_WORK_HOST_REQUEST_DEBUG = "https://apis-dev.yp-service.example/yulorepages/?s=Service/Mark/ApiS&f=";
    /**
     * FAVORITES_SELECTION and HISTORY_SELECTION are SQL WHERE-clause fragments: the first matches
     * rows whose favorites column is 1, the second rows whose history_time is anything but 0.
     */
    public static final String FAVORITES_SELECTION = "favorites = 1";
    public static final String HISTORY_SELECTION = "history_time <> 0";
    /**
     * These two values, 0 and 1, are the same as HAS_DATA and NO_DATA further down, so a single
     * switch cannot tell the two groups apart.
     */
    public static final int RECOGNITIONTELEPHONE_UN_FAVORITES = 0x0000;
    public static final int RECOGNITIONTELEPHONE_FAVORITES = 0x0001;

    /** 绑定用户设备 **/
    public static final String PUSH_API = "yulorepages/?s=Push/Api&f=bindUserDevice";

    /** 推荐收藏店铺 **/
    public static final String QUERY_RECOMMEND_FAVORITES_API = "yulorepages/?s=Service/Mark/ApiS&f=getTopList";

    /**  电话标记接口 **/
    public static final String TEL_MARK_API = "flag/";

    /**  推送回调接口 **/
    public static final String PUSH_CALL_BACL_API = "yulorepages/?s=Push/Api&f=receiveCallback";

    /**  标记成功广播的ACTION **/
    public static final java.lang.String ACTION_TAG_SUCCESS = "action.tag.success";

    /**  电话批量解析接口 **/
    public static final String TEL_BATCH_RESOLVE_API = "batchresolvetel/";

    /**  电话远程广告接口 **/
    public static final String AD_API_GET_INFO = "popups/";
    /**
     * Like AD_API_GET_INFO and the other short API paths, this is a relative path with no host; it
     * forms an address only once joined to one.
     */
    public static final String AD_API_STAT = "adstat/";

    /**
     * 0x271A is 10010, far from every other code in the class.
     */
    public static final int LOCAL_SUGGESTION = 0x271A;

    /** 订单相关接口 **/
    public static final String ORDER_State_HOST = "https://apis.yp-service.example/order/get_new_status.php";
    /**
     * The production order addresses are written out in full while their debug forms are built
     * from APP_HOST_DEBUG, so changing a host constant moves only the debug side of each pair.
     */
    public static final String ORDER_State_HOST_DEBUG = APP_HOST_DEBUG+"order/get_new_status.php";

    public static final String ORDER_State_DELETE_HOST_DEBUG = APP_HOST_DEBUG+"order/remove_new_status.php";
    /** 删除全部订单的任务 **/
    public static final String ORDER_State_DELETE_HOST = "https://apis.yp-service.example/order/remove_new_status.php";
    /** 跳转到订单的H5地址 **/
    public static final String ORDER_URL = "https://www.yp-service.example/o2o/order/order_list.php";
    /**
     * ORDER_URL and its debug form are both full literals on hosts of their own, so neither
     * follows the host constants above.
     */
    public static final String ORDER_URL_DEBUG = "https://www-dev.yp-service.example/yulorepages/o2o/order/order_list.php";

    /** VIVR相关接口 **/
    public static final String VIVR_API_URL = APP_HOST+"vivr/";

    /** 商家图标地址 **/
    public static final String IMAGE_BASE_URI = "https://s.yp-service.example/logo/100/";

    /** H5HOST */
    public static final String H5_DETAIL_API = "https://m.yp-service.example/detail/";
    /**
     * The H5 page addresses are complete literals that use no host constant, so each must be
     * edited separately when the page host changes.
     */
    public static final String H5_CONTACT_US_API="http://m.yp-service.example/contact";
    public static final String H5_CORRECT_API = "https://m.yp-service.example/correction/index.php";
    /** 纠错H5HOST */
    public static final String H5_CORRECT_NAME_API = "http://m.yp-service.example/correction-name";
    public static final String H5_CORRECT_TELS_API = "http://m.yp-service.example/correction-tels";
    public static final String H5_ADD_SHOP_API = "http://m.yp-service.example/correction-add";
    public static final String H5_CORRECT_PRIVATE_API = "http://m.yp-service.example/correction-private";
    public static final String H5_CORRECT_OTHERS_API = "http://m.yp-service.example/correction-others";
    public static final String H5_CORRECT_FEDDBACK_API = "http://m.yp-service.example/correction-feedback";

    /**H5缓存目录**/
    public static String APP_H5_CACHE_DIRNAME = "";

    /** 子目录名 **/
    public static String APP_SUB_DIRNAME = "";

    /** 应用关联的TAG **/
    public static final String TAG = "SUPERYELLOWPAGE";

    /**  Cookie 对应的主机 **/
    public static final String COOKIE_HOSTNAME = "https://www.yp-service.example";


    // ====================  广播功能 相关 ==========================
    /**  更新离线文件广播**/
    public static final String ACTION_UPDATE_OFFLINE_FILE = "com.velroto.update.OFFLINEFILE";
    /**  拨号广播**/
    public static final String ACTION_CALL = "com.lenovo.superyellowpage.ACTION_CALL";
    /**  发送询价短信广播**/
    public static final String ACTION_SEND_SMS = "com.lenovo.superyellowpage.ACTION_SEND_INQUIRY_SMS";
    /**  设置页面的Intent Action**/
    public static final String INTENT_SETTING_ACTIVITY = "com.velroto.superyellowpage.settingActivity";

    public static final String SHUN_FENG_ACTIVE_DELETE= "shunFengDelete";

    public static final int SEARCH_CITY_FINISH = 0x18; //24

    public static final String AUTHENTICATION_NUMBER = "authentication_number";
    public static final String AUTHEN_ACCOUNT_ACTION = "authen_account_action";

    public static final String STAT_VC = "stat_vc";


    public static final String WXPAY_KEY = "YOUR_WXPAY_APP_ID";

    public static final int FLUSH_HOME_FRAGMENT_VIEW = 0x1C;

    /**
     * REQUEST_LOCAL_SUCCESS (0x1B, 27) and REQUEST_LOCATION_SUCCESS (0x12, 18) differ by one word,
     * so check which one a receiver expects; the similarly named failures are REQUEST_LOCAL_FAIL
     * (0x46) and REQUEST_LOCATION_FAILED (0x3C).
     */
    public static final int REQUEST_LOCAL_SUCCESS = 0x1B;
    public static final int REQUEST_LOCATION_FAILED = 0x3C;
    public static final int REQUEST_LOCATION_SUCCESS = 0x12;

    /**
     * COPY_FILE_SUCCESS and COPY_FILE_FAILED are 10 and 11, and the ASYNC pair below is 3 and 4;
     * no other code here takes these values.
     */
    public static final int COPY_FILE_SUCCESS = 0xA;
    public static final int COPY_FILE_FAILED = 0xB;

    public static final int ASYNC_SUCESS = 0x3;
    public static final int ASYNC_FAILED = 0x4;
    /**
     * The 0x2000 block is shared with REQUEST_ORDER_STATUS_SUCCESS (0x2001) and
     * DELETE_ORDER_STATUS_SUCESS (0x2003) further down.
     */
    public static final int FLAG_AUTHEN_ACCOUNT_SUCESS = 0x2004;
    public static final int FLAG_AUTHEN_ACCOUNT_FAILED = 0x2005;
    /**
     * AUTO_FOCUS through LAUNCH_PRODUCT_QUERY fill 0x65 to 0x6C (101 to 108) with no gaps, though
     * not in declaration order, so a new code in this group must take a value outside that span.
     */
    public static final int AUTO_FOCUS = 0x6A;
    public static final int DECODE = 0x65;
    public static final int QUIT = 0x66;
    public static final int DECODE_SUCCESS = 0x67;
    public static final int DECODE_FAILED = 0x68;
    public static final int RESTART_PREVIEW = 0x69;
    public static final int RETURN_SCAN_RESULT = 0x6B;
    /**
     * 0x5F (95) completes the run 0x5B to 0x5E (91 to 94) formed by the REQUEST_SERVER and
     * REQUEST_UPDATE codes further down.
     */
    public static final int NETWORK_NOT_AVAILABLE = 0x5F;
    public static final int LAUNCH_PRODUCT_QUERY = 0x6C;
    /**
     * A file name only, with no directory; its location depends on the path it is joined to.
     */
    public static final String DIAL_FILE_NAME = "offline.dat";

    /**
     * The three carrier codes are consecutive, starting at 0x1201 (4609).
     */
    public static final int CHINA_MOBILE = 0x1201; // china move
    public static final int CHINA_UNICOM = 0x1202; // china unicom
    public static final int CHINA_TELECOM = 0x1203; // china telecom

    /**
     * Together with STAT_VC above, these eight keys share the stat_ prefix and each is distinct,
     * so a new key needs a new suffix.
     */
    public static final String STAT_OSVER = "stat_osver";
    public static final String STAT_RESO = "stat_reso";
    public static final String STAT_CARRIER = "stat_carrier";
    public static final String STAT_DEVT = "stat_devt";
    public static final String STAT_NW = "stat_nw";
    public static final String STAT_MFC = "stat_mfc";
    public static final String STAT_IDTS = "stat_idts";
    public static final String STAT_VIEWTS = "stat_viewts";

    /**
     * This code belongs to the run 0x46 to 0x4A (70 to 74), shared with REQUEST_LOCAL_FAIL,
     * DEAL_ONLINE_DATA_SUCCESS, REQUEST_SUGGESTION_SUCCESS and REQUEST_HOME_LOCAL_SUCCESS declared
     * further down.
     */
    public static final int  DEAL_OFFLINE_DATA_SUCCESS = 0x47;
    public static final int  LOAD_CITY_FINISH = 0x78;
    public static final int  DELETE_ORDER_STATUS_SUCESS = 0x2003;
    public static final int  REQUEST_ORDER_STATUS_SUCCESS = 0x2001;

    // ====================  新的接口 相关 ==========================
    public static final int HAS_DATA = 0x0;
    /**
     * Here 0 means data is present and 1 means none, the reverse of a true/false reading.
     */
    public static final int NO_DATA = 0x1;

    /**
     * Two names in one comma-separated string; splitting on commas yields flag and whitelist.
     */
    public static final String INCREMENTAL_UPDATE_FILE = "flag,whitelist";

    public static final String AUTHENTICATION_COOKIE = "auth_cookie";
    public static final String AUTHENTICATION_ID = "auth_id";
    /**
     * Registration and authentication results run 0x3E8 to 0x3EE (1000 to 1006) across this group
     * and the three at the end of the class; the first four alternate success and failure.
     */
    public static final int REGISTER_ACCOUNT_SUCCESS = 0x3E8;
    public static final int REGISTER_ACCOUNT_FAIL = 0x3E9;
    public static final int AUTHENTICATION_ACCOUNT_SUCCESS = 0x3EA;
    public static final int AUTHENTICATION_ACCOUNT_FAIL = 0x3EB;

    public static final int DEAL_ONLINE_DATA_SUCCESS = 0x48;
    public static final int REQUEST_LOCAL_FAIL = 0x46;

    public static final int REQUEST_HOME_LOCAL_SUCCESS = 0x4A;
    public static final int REQUEST_SUGGESTION_SUCCESS = 0x49;
    public static final int REQUEST_SERVER_TIMEOUT = 0x5D;
    public static final int REQUEST_UPDATE_SUCCESS = 0x5E;
    public static final int REQUEST_SERVER_ERROR = 0x5C;
    public static final int REQUEST_SERVER_SUCCESS = 0x5B;

    public static final int AUTHENTICATION_RESULT_CANCEL = 0x3EC;
    public static final int AUTHENTICATION_TIME_OUT_EXCEPTION = 0x3ED;
    public static final int AUTHENTICATION_VERIFICATION_CODE_ERROR = 0x3EE;
}
