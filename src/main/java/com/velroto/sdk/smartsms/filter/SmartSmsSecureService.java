/*
 * Service subclass whose onCreate and onStart overrides only call the superclass, so all behaviour
 * comes from the parent.
 */
package com.velroto.sdk.smartsms.filter;

import android.content.Intent;

import tmsdk.common.TMSService;

public final class SmartSmsSecureService extends TMSService {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        return;
    }
}
