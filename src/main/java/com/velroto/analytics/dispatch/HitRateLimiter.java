package com.velroto.analytics.dispatch;

/**
 * Decides whether a hit may be sent now.
 */
public interface HitRateLimiter {
  boolean tryAcquire();
}
