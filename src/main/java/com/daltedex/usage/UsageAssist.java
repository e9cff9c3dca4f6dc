/*
 * Supplies the usage-reporting base class with what it needs from the app. The context and token
 * come straight from static accessors. Each network or device setting is read from the shared
 * assist object, and when that assist is null the method logs an error and returns a fixed
 * default. It also joins the SIM phone numbers into one account string and returns a built-in XML
 * upload strategy.
 */
package com.daltedex.usage;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.daltedex.eden.Activator;
import com.daltedex.utils.Venus;
import com.daltedex.utils.debug.TLog;

import java.util.List;

public class UsageAssist extends AbsUsageAssist {
    private static final String TAG = "UsageAssist";

    @Override
    protected Context getContext() {
        return Venus.getContext();
    }

    @Override
    protected String getToken() {
        return Activator.getToken();
    }

    /**
     * A missing assist means debug mode is off rather than an exception.
     */
    @Override
    protected boolean isDebugMode() {
        if (Venus.getAssist() == null) {
            Log.e(TAG, "assist is null");
            return false;
        }
        return Venus.getAssist().isDebugMode();
    }

    /**
     * With no assist there is no proxy list at all: the result is null, not an empty list.
     */
    @Override
    protected List<String> getProxyAddress() {
        if (Venus.getAssist() == null) {
            Log.e(TAG, "assist is null");
            return null;
        }
        return Venus.getAssist().getProxyAddress();
    }

    /**
     * The fixed host and port 80 below are the fallback when no assist is available.
     */
    @Override
    protected String getServerAddress() {
        if (Venus.getAssist() == null) {
            Log.e(TAG, "assist is null");
            return "ws2.usage-server.example";
        }
        return Venus.getAssist().getServerAddress();
    }

    @Override
    protected int getHttpPort() {
        if (Venus.getAssist() == null) {
            Log.e(TAG, "assist is null");
            return 80;
        }
        return Venus.getAssist().getHttpPort();
    }

    /**
     * A missing assist yields an empty string, while no number in either slot yields null further
     * down.
     */
    @Override
    protected String getPhoneAccount() {
        if (Venus.getAssist() == null) {
            Log.e(TAG, "assist is null");
            return "";
        }
        // Join the numbers of both SIM slots with '|' when both are present
        String dualNumber1 = Venus.getAssist().getPhoneNumber(1);
        String dualNumber2 = Venus.getAssist().getPhoneNumber(2);
        // For example, slot 1 "111" with slot 2 "222" gives "111|222", slot 1 empty with slot 2
        // "222" gives "222", and both empty leave null.
        String phone = null;
        if (!TextUtils.isEmpty(dualNumber1)) {
            if (TextUtils.isEmpty(dualNumber2)) {
                phone = dualNumber1;
            } else {
                phone = dualNumber1 + '|' + dualNumber2;
            }
        } else {
            if (!TextUtils.isEmpty(dualNumber2)) {
                phone = dualNumber2;
            }
        }

        if (TLog.DBG) {
            TLog.i("Usage/UsageProcessor", "phone is: " + phone);
        }
        return phone;
    }

    @Override
    protected long getAlarmInterval() {
        return -1l;
    }

    @Override
    protected int getInfoInterval(int mobileInternetState) {
        return -1;
    }

    @Override
    protected void onTokenInvalid() {

    }

    @Override
    protected void onStrategyUpdate(boolean isDataChanged) {

    }

    /**
     * The built-in XML defines three named upload strategies: default and unique, each with a
     * count of 2000, and timely, with no count. It binds two data paths to them, the yellowpage
     * path using unique at sampling 100.
     */
    @Override
    protected String getStrategyFileContent() {
        return "<Usage>" + "<UploadStrategy>" + "<Strategy name='default' wifi='0' mobile='0' count='2000' />" + "<Strategy name='unique' wifi='0' mobile='0' count='2000' />" + "<Strategy name='timely' wifi='0' mobile='0' />" + "</UploadStrategy>" + "<UploadControl>" + "<data path='yellowpage' strategy='unique' sampling='100' />" + "<data path='path_noah_ararat_noti' strategy='timely'></data>" + "</UploadControl>" + "</Usage>";
    }
}
