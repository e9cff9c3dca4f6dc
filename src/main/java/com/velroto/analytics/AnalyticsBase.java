package com.velroto.analytics;

import java.util.Map;

/**
 * What a Tracker hands its hits to.
 */
public abstract class AnalyticsBase {

	protected abstract void sendHit(Map<String, Object> hit);
}
