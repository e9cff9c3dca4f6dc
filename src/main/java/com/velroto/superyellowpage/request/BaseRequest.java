/*
 * Common base for the signed service requests: it picks the service base URL from a config flag
 * and supplies the device id and stored auth id, which each subclass both signs and places in its
 * query string.
 */
package com.velroto.superyellowpage.request;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.velroto.android.common.job.AsyncHttpRequest;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.utils.AppConfig;
import com.velroto.superyellowpage.utils.PermissionUtils;

public abstract class BaseRequest extends AsyncHttpRequest {


    private Context context;

    public BaseRequest(Context context) {

        this.context = context;
    }

    /**
     * Both URLs end in f=, so subclasses append the method name directly, followed by &-joined
     * parameters.
     */
    protected String getBaseUrl() {
        return AppConfig.useDevServiceHosts ?
                "https://apis-dev.service.example/pages/?s=Service/Mark/ApiS&f="
                : "https://apis.service.example/pages/?s=Service/Mark/ApiS&f=";
    }


    protected String getDeviceId() {

        // Without the phone-state permission the device id is the empty string, and that value
        // goes into both the signature map and the URL.
        if (!PermissionUtils.hasPermission(Manifest.permission.READ_PHONE_STATE, context)) {

            return "";
        }
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
    }

    protected String getAuthId() {

        // Returns an empty string when no auth id has been stored.
        return LogicBizFactory.init().createSharedPreferencesUtility(context).getString("auth_id", "");
    }


}
