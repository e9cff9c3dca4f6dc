package com.velroto.analytics.dispatch;

import java.util.Map;

public interface HitSender {
	
	/**
	 * Receives merged hits from VelrotoAnalytics.sendHit; null hits are rejected there.
	 */
	void send(final Map<String, Object> hit);
    
}
