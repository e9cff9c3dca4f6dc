/*
 * Boot receiver subclass whose only override passes each received intent straight to the
 * superclass handler.
 */
package com.velroto.sdk.smartsms.filter;

import android.content.Context;
import android.content.Intent;

import tmsdk.common.TMSBootReceiver;

public final class SmartSmsBootReceiver extends TMSBootReceiver {

	@Override
    public void doOnRecv(Context context, Intent intent) {
        super.doOnRecv(context, intent);
    }
}
