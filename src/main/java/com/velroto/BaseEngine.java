/*
 * Holds the SDK's process-wide settings in static fields. registerBase must run before anything
 * else: it stores the application context, reads the apikey, secret and channel from manifest
 * metadata, and creates the shared VelrotoAnalytics singleton and its tracker. The getters return
 * whatever registerBase stored, or null before it runs. The two network-access methods throw until
 * a context has been registered, then read or write the network flag and the auto-dispatch flag
 * together.
 */
package com.velroto;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.velroto.analytics.Tracker;
import com.velroto.analytics.VelrotoAnalytics;
import com.velroto.app.CollectConfig;
import com.velroto.log.Logger;
import com.velroto.network.RequestManager;
import com.velroto.utils.ManifestUtil;

public class BaseEngine {
	private static final String TAG = "Velroto";
	/**
	 * Evaluated once when the class loads, so changing the log level for this tag later does not
	 * change it.
	 */
	public static final boolean DEBUG = Log.isLoggable(TAG, Log.VERBOSE);
	protected static Context sContext;
	private static String apiKey;
	private static String secret;
	private static String channel;
	private static VelrotoAnalytics analytics;
	private static Tracker tracker;

	public static String getChannel() {
		return channel;
	}

	public static String getApiKey() {
		return apiKey;
	}

	public static String getSecret() {
		return secret;
	}

	public static Tracker getTracker() {
		return tracker;
	}

	public static void registerBase(Context ctx) {
		Logger.d(TAG, "BaseEngine register...");
		if (ctx == null) {
			throw new IllegalArgumentException(
					"You mast register context not null!");
		} else {
			// Keeping the application context rather than the passed one stops this long-lived
			// static from holding on to a shorter-lived component.
			sContext = ctx.getApplicationContext();
			CollectConfig.register(sContext);
		}
		apiKey = ManifestUtil.readManifestData(sContext, "com.velroto.apikey");
		secret = ManifestUtil.readManifestData(sContext, "com.velroto.secret");
		// Both the apikey and the secret must be non-empty; the channel is not checked and may
		// stay null.
		if (TextUtils.isEmpty(apiKey) || TextUtils.isEmpty(secret)) {
			throw new IllegalArgumentException("API_KEY or SECRET is null, "
					+ "please check your AndroidManifest.xml");
		}
		channel = ManifestUtil
				.readManifestData(sContext, "com.velroto.channel");
		analytics = VelrotoAnalytics.getInstance(sContext);
		// newTracker returns the existing tracker for an apikey it has seen before, so registering
		// again reuses the first tracker.
		tracker = analytics.newTracker(apiKey, secret);
	}

	public static boolean enableAutoConnection(boolean allow) {
		if (sContext == null) {
			throw new IllegalArgumentException(
					"You mast register context first!");
		}
		// Because of &&, the auto-dispatch flag is not written if the network-access write returns
		// false.
		return RequestManager.setNetworkAccess(sContext, allow)
				&& VelrotoAnalytics.enableAutoDispatch(sContext, allow);
	}

	public static boolean getNetworkAccessStatus() {
		if (sContext == null) {
			throw new IllegalArgumentException(
					"You mast register context first!");
		}
		// True only when both stored flags are true.
		return RequestManager.getNetworkAccess(sContext)
				&& VelrotoAnalytics.getDispatchAccess(sContext);
	}

	public static Context getContext() {
		return sContext;
	}

}
