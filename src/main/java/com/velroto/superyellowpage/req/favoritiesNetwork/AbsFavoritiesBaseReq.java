/*
 * Base for HTTP requests that supplies a host URL chosen by a debug flag, the device identifier
 * when phone-state permission is granted, and an auth id read from shared preferences.
 */
package com.velroto.superyellowpage.req.favoritiesNetwork;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.velroto.android.common.job.AsyncHttpRequest;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.utils.Constant;
import com.velroto.superyellowpage.utils.PermissionUtils;

public abstract class AbsFavoritiesBaseReq extends AsyncHttpRequest {
    private Context context;

    public AbsFavoritiesBaseReq(Context context) {
        this.context = context;
    }

    protected String getRequestHost() {
        // The debug flag selects the development host; both URLs end with the f= query parameter
        // and no value after it.
        if (Constant.DEBUG_ENVIRONMENT_FOR_PHP) {
            return "https://apis-dev.favorites.example/pages/?s=Service/Mark/ApiS&f=";
        } else
            return "https://apis.favorites.example/pages/?s=Service/Mark/ApiS&f=";
    }

    protected String getDeviceId() {
        // Without READ_PHONE_STATE this returns an empty string instead of querying
        // TelephonyManager.
        if (!PermissionUtils.checkPermission(Manifest.permission.READ_PHONE_STATE, context))
            return "";
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
    }

    protected String getAuthId() {
        // Falls back to an empty string when no auth_id value is stored.
        return LogicBizFactory
                .init()
                .createSharedPreferencesUtility(context)
                .getString("auth_id", "");
    }
}
