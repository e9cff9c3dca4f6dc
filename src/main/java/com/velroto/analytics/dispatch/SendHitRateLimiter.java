package com.velroto.analytics.dispatch;

import com.velroto.log.Logger;

/**
 * Default rate limiter that uses a token bucket to throttle hits. The bucket is refilled at a rate of
 * one token every 2 seconds, with a max of 60 tokens.
 * 
 */
public class SendHitRateLimiter implements HitRateLimiter {

  /**
   * The maximum number of tokens.
   */
  private final int maxTokens;

  private final Object lock = new Object();

  /**
   * The number of tokens remaining in the bucket that clients can acquire.
   */
  private double tokens;

  /**
   * The number of milliseconds needed to add one token to the bucket.
   */
  private final long intervalMillis;

  /**
   * The last time tryAcquire was invoked, used to calculate tokens to add in bucket.
   */
  private long lastRefillTime;

  /**
   * Constructs a rate limiter of the default settings.
   */
  public SendHitRateLimiter() {
    this(60, 2000);
  }

  /**
   * Constructs a rate limiter with the given number of max tokens, and with a certain refill rate
   * for the token bucket. The interval should be in milliseconds.
   */
  public SendHitRateLimiter(int maxTokens, long intervalMillis) {
    this.maxTokens = maxTokens;
    this.tokens = maxTokens;
    this.intervalMillis = intervalMillis;
  }

  @Override
  public boolean tryAcquire() {
    synchronized (lock) {
      long nowMillis = System.currentTimeMillis();

      // Refill happens only below the maximum. With a 2000 ms interval, 10 s since the last call
      // adds 5 tokens, e.g. 50 becomes 55, capped at maxTokens. Tokens start full, so
      // lastRefillTime being 0 at first is never used.
      if (tokens < maxTokens) {
        double interval = nowMillis - lastRefillTime;
        double tokensToAdd = interval / intervalMillis ;
        if (tokensToAdd > 0) {
          tokens = Math.min(maxTokens, tokens + tokensToAdd);
        }
      }

      // Updated on every call, even when full, so idle time spent at the maximum earns nothing
      // extra.
      lastRefillTime = nowMillis;
      if (tokens >= 1) {
        tokens -= 1;
        return true;
      }
      Logger.w("SendHitRateLimiter", "Excessive tracking detected.  Tracking call ignored.");
      return false;
    }
  }
}
