package com.velroto.analytics.dispatch;

/**
 * Supplies a time in milliseconds; the implementation chooses the clock.
 */
public interface TimeSource {

  /**
   * Returns a time in milliseconds.
   */
  long getTimeMillis();
}
