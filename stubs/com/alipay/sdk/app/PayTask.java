/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (not served by any Maven repository):
 * no payment service can be reached here, so every payment comes back unpaid, in the
 * "resultStatus={...}" form that BaseWebActivity reads.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String payInfo) {
        return "resultStatus={unpaid};memo={no payment service};result={}";
    }
}
