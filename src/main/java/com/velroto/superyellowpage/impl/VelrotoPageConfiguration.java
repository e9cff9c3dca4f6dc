/*
 * Collects SDK settings through a fluent Builder whose setters write straight into static fields
 * of AppConfig and, for several values, Constant, so the settings are global rather than held by
 * the built object. The storage paths are derived in build(context) only if apiKey was set
 * beforehand, so apiKey, and any offlineFileDir or htmlCacheDir override, must be called before
 * build. build also records the package name and a device uid, then returns an instance that holds
 * only the context.
 */
package com.velroto.superyellowpage.impl;

import android.Manifest;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.velroto.superyellowpage.utils.AppConfig;
import com.velroto.superyellowpage.utils.Constant;
import com.velroto.superyellowpage.utils.PermissionUtils;
import com.velroto.superyellowpage.utils.VelrotoUtils;

/***
 * 配置分发器，拆分赋值
 *
 */
public class VelrotoPageConfiguration {

	/**
	 * The only per-instance state, copied from the Builder; every other setting lives in the
	 * static AppConfig and Constant fields.
	 */
	public Context context;

	private static final String ACTIVITY_NULL_EXCEPTION_MSG = "activity is not exists,please check your code";
	private static final String INTENTKEY_NULL_EXCEPTION_MSG = "intentkey is null,please check your code";
	private static final String API_KEY_NULL_EXCEPTION_MSG = "API_KEY is null,please check your code";
	private static final String API_SECRET_NULL_EXCEPTION_MSG = "API_SECRET is null,please check your code";

	/**
	 * Each setter returns this for chaining and takes effect immediately on the static fields,
	 * even if build is never called.
	 */
	public static class Builder {
		
		private Context context;

		/**
		 * A null or empty value leaves any earlier value untouched, which lets initDefaultValues
		 * fill in its default later.
		 */
		public Builder htmlCacheDir(String htmlCacheDir) {
			if (!TextUtils.isEmpty(htmlCacheDir)) {
				AppConfig.htmlCacheDir = htmlCacheDir;
			}
			return this;
		}

		/**
		 * Unlike the directory setters, an empty secret throws. The one value is stored three
		 * times: as apiSecret, as signSeed and as Constant.API_SECRET.
		 */
		public Builder apiSecret(String APISECRET) {
			if (TextUtils.isEmpty(APISECRET)) {
				throw new IllegalArgumentException(API_SECRET_NULL_EXCEPTION_MSG);
			}
			AppConfig.apiSecret = APISECRET;
			AppConfig.signSeed = APISECRET;
			Constant.API_SECRET = APISECRET;
			return this;
		}

		/**
		 * Throws on an empty key. The key must be set before build, because initDefaultValues
		 * skips all path setup when AppConfig.apiKey is empty.
		 */
		public Builder apiKey(String API_KEY) {
			if (TextUtils.isEmpty(API_KEY)) {
				throw new IllegalArgumentException(API_KEY_NULL_EXCEPTION_MSG);
			}
			AppConfig.apiKey = API_KEY;
			Constant.API_KEY = API_KEY;
			return this;
		}

		/**
		 * Both the path and the key must be non-empty, or the call throws.
		 */
		public Builder startLoginActivity(String activityPath, String loginKey) {
			if (TextUtils.isEmpty(activityPath) || TextUtils.isEmpty(loginKey)) {
				throw new IllegalArgumentException(ACTIVITY_NULL_EXCEPTION_MSG);
			}
			AppConfig.loginActivityPath = activityPath;
			AppConfig.loginKey = loginKey;
			return this;
		}

		/**
		 * Only intentKey is checked; phoneNumber is stored as given, even when null or empty.
		 */
		public Builder intentKeyValue(String intentKey, String phoneNumber) {
			if (intentKey == null || intentKey.equals("")) {
				throw new IllegalArgumentException(INTENTKEY_NULL_EXCEPTION_MSG);
			}
			AppConfig.intentKey = intentKey;
			AppConfig.phoneNumber = phoneNumber;
			return this;
		}

		public Builder offlineFileDir(String offlineDirName) {
			if (!TextUtils.isEmpty(offlineDirName)) {
				AppConfig.offlineDirName = offlineDirName;
			}
			return this;
		}

		public Builder ivrFileDir(String ivrFileDir) {
			if (!TextUtils.isEmpty(ivrFileDir)) {
				AppConfig.ivrFileDir = ivrFileDir;
			}
			return this;
		}

		/**
		 * A null mode keeps the current AppConfig.locationMode.
		 * YellowPageApiImpl.queryAddressByGeo reads this field to choose the coord request
		 * parameter.
		 */
		public Builder locationMode(VelrotoApiFactory.LocationMode locationMode) {
			if (locationMode != null) {
				AppConfig.locationMode = locationMode;
			}
			return this;
		}

		/**
		 * Same null-or-empty guard as the directory setters, written out by hand instead of with
		 * TextUtils.
		 */
		public Builder locationKey(String locationKey) {
			if (locationKey != null && !locationKey.equals("")) {
				AppConfig.locationKey = locationKey;
			}
			return this;
		}

		public VelrotoPageConfiguration build(Context context) {
			this.context = context;
			// Runs before the uid lookup, so the paths depend only on setter calls made before
			// build.
			initDefaultValues(context);
			// Without READ_PHONE_STATE, uid becomes "0".
			AppConfig.packageName = context.getPackageName();
			// The permission is checked at build time only; if it is granted later, uid stays "0"
			// until build runs again.
			if (PermissionUtils.hasPermission(Manifest.permission.READ_PHONE_STATE, context)) {
				AppConfig.uid = VelrotoUtils.getDeviceId(context.getApplicationContext());
			} else {
				AppConfig.uid = "0";
			}
			// the older classes read the package name and the uid as Constant.APP_NAME and GLOBLE_DEVICE_ID
			Constant.APP_NAME = AppConfig.packageName;
			Constant.GLOBLE_DEVICE_ID = AppConfig.uid;
			return new VelrotoPageConfiguration(this);
		}

		/**
		 * Does nothing at all when apiKey is empty, so offlineDataDir and BASE_PATH keep whatever
		 * values they had before.
		 */
		private void initDefaultValues(Context context) {
			if (AppConfig.apiKey != null && AppConfig.apiKey.length() > 0) {
				if (AppConfig.offlineDirName == null || "".equals(AppConfig.offlineDirName)) {
					// The key must be at least 4 characters long. For example, key "abcd1234"
					// gives "/velroto/abcd/".
					AppConfig.offlineDirName = "/velroto/" + AppConfig.apiKey.substring(0, 4) + "/";
				}

				if (AppConfig.htmlCacheDir == null || "".equals(AppConfig.htmlCacheDir)) {
					AppConfig.htmlCacheDir = "/velroto/superyellowpage/";
				}
				// External storage is the preferred root; the app-private files directory is the
				// fallback. For example, with no custom directory and key "abcd1234",
				// offlineDataDir becomes the storage root followed by "/velroto/abcd/".
				if (VelrotoUtils.isExternalStorageAvailable(context)) {
					AppConfig.BASE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
				} else {
					AppConfig.BASE_PATH = context.getFilesDir().getAbsolutePath();
				}
				// offlineDataDir is the directory where YellowPageApiImpl reads and writes
				// partner_c0.json.
				AppConfig.offlineDataDir = AppConfig.BASE_PATH + AppConfig.offlineDirName;
				// the older classes read the same directory as Constant.BASE_PATH + APP_SUB_DIRNAME
				Constant.BASE_PATH = AppConfig.BASE_PATH;
				Constant.APP_SUB_DIRNAME = AppConfig.offlineDirName;
			}
		}
	}

	/**
	 * Private, so Builder.build is the only way to get an instance.
	 */
	private VelrotoPageConfiguration(Builder builder) {
		this.context = builder.context;
	}

}
