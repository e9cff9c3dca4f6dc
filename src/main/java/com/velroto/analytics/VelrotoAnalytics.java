/*
 * Process-wide singleton that keeps one Tracker per apikey and passes every hit a tracker sends on
 * to a HitSender, which by default is EventQueueThread's instance. The auto-dispatch flag is
 * stored in the package-named SharedPreferences file, where the network dispatcher reads it before
 * each upload. newTracker and sendHit lock the instance, while getInstance locks the class, so
 * concurrent callers share one instance and one tracker map.
 */
package com.velroto.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velroto.analytics.dispatch.EventQueueThread;
import com.velroto.analytics.dispatch.HitSender;

import java.util.HashMap;
import java.util.Map;

/**
 * Used to access the analytics.
 */
public class VelrotoAnalytics extends AnalyticsBase{

	public Tracker newTracker(String apiKey, String secret) {
		synchronized (this) {
			if (TextUtils.isEmpty(apiKey)) {
				throw new IllegalArgumentException(
						"Tracker apikey cannot be empty");
			}
			// A second call with the same apikey but a different secret gets the first tracker
			// back, still holding its original secret.
			Tracker tracker = trackers.get(apiKey);
			if (tracker == null) {
				tracker = new Tracker(apiKey, secret, this);
				trackers.put(apiKey, tracker);
				// The first tracker ever created becomes the default, and later trackers do not
				// replace it.
				if (defaultTracker == null) {
					defaultTracker = tracker;
				}
			}
			return tracker;
		}
	}

	private static VelrotoAnalytics instance;

	public static VelrotoAnalytics getInstance(Context context) {
		synchronized (VelrotoAnalytics.class) {
			// The context matters only on the first call; later calls ignore their argument.
			if (instance == null) {
				instance = new VelrotoAnalytics(context);
			}
			return instance;
		}
	}

	private Context context;

	/**
	 * Map of apikey (String) to corresponding Tracker instance.
	 */
	private final Map<String, Tracker> trackers = new HashMap();

	/**
	 * Default tracker for this context, see <code>Tracker</code> for more
	 * information.
	 */
	private Tracker defaultTracker;

	/**
	 * Internal interface for handling SDK-wide hits processing.
	 */
	private HitSender sender;

	/**
	 * Constructs an instance of <code>VelrotoAnalytics</code>.
	 */
	protected VelrotoAnalytics(Context context) {
		this(context, EventQueueThread.getInstance(context));
	}

	private VelrotoAnalytics(Context context, HitSender sender) {
		super();
		if (context == null) {
			throw new IllegalArgumentException("context cannot be null");
		}
		this.context = context.getApplicationContext();
		this.sender = sender;
	}
	/**
	 * Hits are passed to sender here.
	 */
	@Override
	protected void sendHit(Map<String, Object> hit) {
		synchronized (this) {
			if (hit == null) {
				throw new IllegalArgumentException("hit cannot be null");
			}
			// Sending under the instance lock hands hits from several threads to the sender one at
			// a time.
			sender.send(hit);
		}
	}

	static final String DISPATCH_KEY = "auto_dispatch";

	public static boolean enableAutoDispatch(Context ctx, boolean allow) {
		// The flag goes into the preferences file named after the package, with commit writing
		// synchronously and returning whether it succeeded.
		SharedPreferences sp = ctx.getSharedPreferences(ctx.getPackageName(),
				Context.MODE_MULTI_PROCESS);
		return sp.edit().putBoolean(DISPATCH_KEY, allow).commit();
	}

	public static boolean getDispatchAccess(Context ctx) {
		SharedPreferences sp = ctx.getSharedPreferences(ctx.getPackageName(),
				Context.MODE_MULTI_PROCESS);
		// Defaults to false, so dispatch stays off until enableAutoDispatch(ctx, true) has been
		// committed.
		return sp.getBoolean(DISPATCH_KEY, false);
	}

}
