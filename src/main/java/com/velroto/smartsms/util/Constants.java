/*
 * Shared constant values: buffer and record sizes, data and plugin file names, an update server
 * base with endpoint addresses built by appending paths to it, and offline-data names.
 */
package com.velroto.smartsms.util;

public class Constants {
    /**
     * Holds the same 1024 as ByteUtil.BUFFER_SIZE and CipherUtil's private buffer size, but those
     * classes keep their own copies, so changing this one leaves them unchanged.
     */
    public final static int BUFFER_SIZE = 1024;
    public final static int PREFIX_SIZE = 16;
    public final static int UNIT_SIZE = 24;
    public final static int EXPECT_DATA_SIZE = 256;
    public final static String DATA_FILE_NAME = "standar_menu.dat";
    public final static String DATA_FILE_NAME_TPL = "sms_tpl.dat";
    public final static String INDEX_FILE_NAME = "standar_menu_id.dat";
    public final static String INDEX_FILE_NAME_TPL = "sms_tpl_id.dat";
    public final static String KEYINDEX_FILE_NAME = "standar_menu_sign.dat";
    public final static String KEYINDEX_FILE_NAME_TPL = "sms_tpl_sign.dat";

    public final static String FILE_SMS_PLUGIN = "sms_plugin.jar";
    public final static String FILE_SMS_PLUGIN_DEX = "sms_plugin.dex";
    public final static String SMS_PLUGIN_VERSION = "sms_plugin_version";

    public final static String APP_HOST = "https://updates.example/v2/";
    /**
     * All three update endpoints are derived from APP_HOST, so changing it moves them together.
     */
    public final static String URL_UPDATE_SERVICE = APP_HOST + "update/services/";
    public final static String URL_UPDATE_CONTENT = APP_HOST + "update/content/";
    public final static String URL_UPDATE_SMS_PLUGIN = APP_HOST + "update/file/";

    public final static String UPDATE_FILE_STANDER = "/standar.dat";
    public final static String UPDATE_FILE_TPL = "/content_patch.dat";

    // offline data
    public final static String OFFLINE_DATA_VERSION = "version";
    public final static String OFFLINE_DATA_D0_IT_DAT_NAME = "d0_it.dat";
    public final static String OFFLINE_DATA_D0_DAT_NAME = "d0.dat";
}
