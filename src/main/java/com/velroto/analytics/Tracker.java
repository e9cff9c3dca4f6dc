package com.velroto.analytics;

import android.text.TextUtils;

import com.velroto.analytics.dispatch.HitRateLimiter;
import com.velroto.analytics.dispatch.SendHitRateLimiter;
import com.velroto.log.Logger;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
	private final String tag = "Tracker";
	
	/**
	 * apiKey
	 */
	private final String apiKey;
	
	/**
	 * secret
	 */
	private final String secret;
	
	/**
	 * All tracking activity is sent through this <code>AnalyticsBase</code>
	 * instance.
	 */
	private final AnalyticsBase analytics;
	
	/**
	 * Hits addressed to this tracker will automatically use these parameters as
	 * defaults.
	 */
	private final Map<String, Object> params = new HashMap<String,Object>();

	/**
	 * The rate limiter used to throttle hits.
	 */
	private HitRateLimiter rateLimiter;

	/**
	 * Construct a tracker with default HitRateLimiter
	 * 
	 * @param apiKey
	 * @param secret
	 * @param analyticsBase
	 */
	public Tracker(String apiKey, String secret, AnalyticsBase analyticsBase) {
		// Default limiter: 60 hits in a burst, then one more every 2 seconds.
		this(apiKey, secret, analyticsBase, new SendHitRateLimiter());
	}

	/**
	 * Use <code>VelrotoAnalytics.newTracker()</code> to construct a tracker.
	 * 
	 * @param apiKey
	 *            apikey of the tracker, must not be empty.
	 * @param secret
	 *            secret of the tracker.
	 * @param analytics
	 *            The instance to send tracking data through.
	 * @param rateLimiter
	 *            The given rate limiter used to throttle hits.
	 */
	public Tracker(String apiKey, String secret, AnalyticsBase analytics,
			HitRateLimiter rateLimiter) {
		// A null or empty apiKey throws; an empty secret is accepted.
		if (TextUtils.isEmpty(apiKey)) {
			throw new IllegalArgumentException(
					"Tracker name cannot be empty.");
		}
		this.apiKey = apiKey;
		this.secret = secret;
		this.analytics = analytics;
		this.params.put("apikey", this.apiKey);
		this.rateLimiter = rateLimiter;
	}


	/**
	 * Merges the default parameters with the given hit and sends it.
	 * 
	 * @param userHit 原始hit
	 */
	public void send(Map<String, Object> userHit) {
		// The user hit is copied over the defaults, so a user "apikey" replaces the tracker's own.
		// The caller's map is not changed here.
		Map<String, Object> toSend = new HashMap(params);
		if (userHit != null) {
			toSend.putAll(userHit);
		}
		// Warn about hits without an apikey
		if (TextUtils.isEmpty((CharSequence) toSend.get("apikey"))) {
			Logger.w(
					tag,
					String.format("Missing tracking apikey (%s) parameter.",
							"apikey"));
		}

		// Warn about hits without an event
		if (TextUtils.isEmpty((String) toSend.get("event"))) {
			Logger.w(tag, String.format("Missing hit event (%s) parameter.",
					"event"));
		}

		// Transmit the hit unless rate limited.
		if(rateLimiter.tryAcquire()) {
			analytics.sendHit(toSend);
		}
		else {
			Logger.w(tag, "Too many hits sent too quickly, rate limiting invoked.");
		}
	}

}
