package com.velroto.analytics.config;

import android.content.Context;

/**
 * Immutable once built. Values are not checked here; AnalyticsPolicy.init validates them.
 */
public class AnalyticsConfig {
    private final Context context;
    private final String apiKey;
    private final String apiSecret;
    private final int batchSize;

    private AnalyticsConfig(Builder builder) {
        this.context = builder.context;
        this.apiKey = builder.apiKey;
        this.apiSecret = builder.apiSecret;
        this.batchSize = builder.batchSize;
    }

    public Context getContext() {
        return this.context;
    }

    public String getApiKey() {
        return this.apiKey;
    }

    public String getApiSecret() {
        return this.apiSecret;
    }

    public int getBatchSize() {
        return this.batchSize;
    }

    public static class Builder {
        private Context context;
        private String apiKey;
        private String apiSecret;
        /**
         * Stays 0 unless set; init then replaces it with 6.
         */
        private int batchSize;

        /**
         * Keeps the application context so the config does not hold an activity; a null context
         * throws NullPointerException here.
         */
        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setApiSecret(String apiSecret) {
            this.apiSecret = apiSecret;
            return this;
        }

        public Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder setBatchSize(int batchSize) {
            this.batchSize = batchSize;
            return this;
        }

        public AnalyticsConfig build() {
            return new AnalyticsConfig(this);
        }
    }
}
