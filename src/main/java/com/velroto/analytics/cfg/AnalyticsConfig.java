/*
 * Holds the analytics settings (context, API key, secret, update interval in hours and batch size)
 * as an immutable object. Callers make a Builder from a Context, chain its setters and call
 * create(), which copies each builder field into the final fields. Any int never set stays 0 and
 * any string never set stays null.
 */
package com.velroto.analytics.cfg;

import android.content.Context;

/**
 * Analytics parameter configuration objects
 */
public class AnalyticsConfig {

    private final int updateIntervalByHour;
    private final Context context;
    private final String apiKey;

    private final String secret;
    private final int batchSize;


    /**
     * Builder static internal class, holding the same fields as the target object.
     */

    public static class Builder {
        private String apiKey;

        private String secret;

        private int updateIntervalByHour;

        private int batchSize;

        private Context context;

        public Builder(Context context) {
            // Only the application context is kept. The passed context must not be null, because
            // getApplicationContext is called on it here.
            this.context = context.getApplicationContext();
        }


        public Builder secret(String val) {
            secret = val;
            return this;
        }

        public Builder apiKey(String val) {
            apiKey = val;
            return this;
        }

        /**
         * No range check is made, so zero or negative values pass through unchanged.
         */
        public Builder updateIntervalByHour(int val) {
            updateIntervalByHour = val;
            return this;
        }

        /**
         * Stays 0 if never set; AnalyticsPolicy.init then uses 6.
         */
        public Builder batchSize(int val) {
            batchSize = val;
            return this;
        }


        //Return to the target object
        public AnalyticsConfig create() {
            return new AnalyticsConfig(this);
        }
    }


    /**
     * Only Builder.create reaches this constructor. Values are copied at that moment, so setters
     * called on the builder afterwards do not change an already created config.
     */
    private AnalyticsConfig(Builder builder) {
        context = builder.context;
        apiKey = builder.apiKey;
        secret = builder.secret;
        updateIntervalByHour = builder.updateIntervalByHour;
        batchSize = builder.batchSize;
    }

    /**
     * Gets context.
     * @return context
     */

    public Context getContext() {
        return context;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getSecret() {
        return secret;
    }

    public int getUpdateIntervalByHour() {
        return  updateIntervalByHour;
    }

    public int getBatchSize() {
        return batchSize;
    }
}
