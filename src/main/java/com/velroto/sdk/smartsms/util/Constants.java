/*
 * Shared constants for the SMS module: a base host that the update endpoint URLs are built from,
 * names of data, index and plugin files, action strings and size values. FileUtils reads
 * BUFFER_SIZE as the chunk length for its copy and write loops.
 */
package com.velroto.sdk.smartsms.util;

import com.velroto.superyellowpage.utils.AppConfig;

public class Constants {
	public static final String APP_HOST = "https://apis.provider.example/smartmessage/v2";
	public static final int UNIT_SIZE = 24;
	public static final int PREFIX_SIZE = 16;
	/**
	 * Each copy and stream-write loop in FileUtils allocates a byte array of this length and moves
	 * at most this many bytes per read.
	 */
	public static final int BUFFER_SIZE = 1024; //file read unit
	public static final int EXPECT_DATA_SIZE = 256;
	public static final String SMARTSMS_DIR = "/smartsms";
	
	public static final String DATA_FILE_NAME = "standar_menu.dat";
	public static final String INDEX_FILE_NAME = "standar_menu_id.dat";
	public static final String KEYINDEX_FILE_NAME = "standar_menu_sign.dat";
	
	public static final String DATA_FILE_NAME_TPL = "sms_tpl.dat";
	public static final String INDEX_FILE_NAME_TPL = "sms_tpl_id.dat";
	public static final String KEYINDEX_FILE_NAME_TPL = "sms_tpl_sign.dat";
	
	public static final String FILE_SMS_PLUGIN = "sms_plugin.jar";
	
	public static final String UPDATE_FILE_STANDER = "/standar.dat";
	public static final String UPDATE_FILE_TPL = "/content_patch.dat";
	
	public static final String ACTION_UPDATE_SERVICE = "download.success.patch_service.zip";
	public static final String ACTION_UPDATE_CONTENT = "download.success.patch_content.zip";
	public static final String ACTION_UPDATE_SERVICE_FUll = "download.success.sms.zip";
	public static final String ACTION_UPDATE_CONTENT_FUll = "download.success.content.zip";
	
	public static final String ACTION_UPDATE_HOTLINE = "download.success.signhotline.zip";
	public static final String ACTION_UPDATE_CONTENT_PLUGIN = "download.success.file.zip";
	
	public static final String VERSION_SERVICE = "";
	public static final String VERSION_CONTENT = "";
	
	public static final String IS_NEED_UPDATE = "isneedupdate";

	public static final String SMS_PLUGIN_VERSION = "sms_plugin_version";
	public static final String VERSION_PLUGIN = "";
	/**
	 * APP_HOST plus a literal is a compile-time constant, so these URLs are inlined into callers
	 * and change there only when those callers are recompiled; this one holds the same string as
	 * URL_UPDATE_SERVICE.
	 */
	public static final String URL_UPDATE_TEST = APP_HOST+"/update/services/";
	public static final String URL_UPDATE_SERVICE = APP_HOST+"/update/services/";
	public static final String URL_UPDATE_CONTENT = APP_HOST+"/update/content/";
	public static final String URL_UPDATE_SMS_PLUGIN = APP_HOST+"/update/file/";
	public static final String URL_UPDATE_HOTLINE = APP_HOST+"/update/signhotline/";

	public static final String SIGN_HOTLINE = "sign_hotline.dat";

	/**
	 * Unlike the final fields, this one can be reassigned at run time by any class, and readers
	 * see whatever value was last stored.
	 */
	public static String BASE_PATH = "";
	/**
	 * Evaluated once when Constants is initialised; later changes to AppConfig.offlineDirName are not
	 * seen here.
	 */
	public static String DIR_PATH =  AppConfig.offlineDirName+"smartsms";
}
