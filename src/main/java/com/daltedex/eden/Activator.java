/*
 * Gathers device and app details for activation and keeps a stable per-device identifier in
 * preferences. activate runs an HttpCmdActivate command on a new background thread, and maintain
 * records a "path_active" usage event and sends it at once. getToken reads the stored cookie
 * string and pulls out its auth_token value. getActivationInfo collects build, screen, locale and
 * telephony details into one JSON object, taking its identifier from getUniqueIdentifier. That
 * identifier is built once from the first two usable device ids, falls back to a random UUID, and
 * is reused from preferences afterwards.
 */
package com.daltedex.eden;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.daltedex.pref.PrefUtil;
import com.daltedex.smartdialer.net.HttpCmdActivate;
import com.daltedex.usage.UsageUtil;
import com.daltedex.utils.AppUtil;
import com.daltedex.utils.DeviceUtil;
import com.daltedex.utils.ManifestChecker;
import com.daltedex.utils.PermissionUtil;
import com.daltedex.utils.Venus;
import com.daltedex.utils.WifiUtil;
import com.daltedex.utils.debug.TLog;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class Activator {
    private static final String TAG = "Activator";
    private static String edenService = "com.daltedex.eden.EdenActivateService";
    public static final String KEY_PHONE_SERVICE_COOKIE = "phone_service_cookie";
    public static final String KEY_UNIQUE_ACTIVATE_IDENTIFIER = "unique_activate_identifier";

    public static void check() {
        ManifestChecker.check(0, edenService);
    }

    /**
     * A fresh thread is started on every call, so the caller never waits on execute; the type
     * string is passed through unchanged.
     */
    public static void activate(final String type) {
        Log.d(TAG, "onActivate");
        new Thread(new Runnable() {
            @Override
            public void run() {
                new HttpCmdActivate(type).execute();
            }
        }).start();
    }

    public static void maintain(String title) {
        Map<String, Object> p = new HashMap<>();
        p.put("title", title);
        UsageUtil.Strategy strategy = new UsageUtil.Strategy();
        // netSwitch is turned on before record, and send follows straight after record.
        strategy.netSwitch = true;
        UsageUtil.record(strategy, "path_active", p);
        UsageUtil.send();
    }

    public static String getToken() {
        String token = PrefUtil.getKeyString(KEY_PHONE_SERVICE_COOKIE);
        if (token == null) {
            return "";
        }
        // For a stored cookie "sid=1; auth_token=abc; path=/", start lands just after
        // "auth_token=" and end at the next ';', giving "abc". A missing cookie or key gives ""
        // rather than null.
        int index = token.indexOf("auth_token=");
        if (index < 0) {
            return "";
        }
        int start = index + "auth_token=".length();
        // the token ends at the first ';' after it, or at the end of the cookie
        int end = token.indexOf(";", start);
        token = token.substring(start, end < 0 ? token.length() : end);
        return token;
    }

    public static JSONObject getActivationInfo() {
        // Without READ_PHONE_STATE, imei, simid and mnc are sent as empty strings and
        // TelephonyManager is never queried for them.
        boolean hasPhoneStatePermission = PermissionUtil.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);

        TelephonyManager pm = (TelephonyManager) Venus.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String appName = Venus.getAssist().getAppName();
        String appVersion = Venus.getAssist().getAppVersion();
        String release = Venus.getAssist().getBuildTimestamp();
        String channelCode = Venus.getAssist().getChannelCode();
        String recommend_channel = Venus.getAssist().getChannelCode();
        String androidVersion = Build.VERSION.RELEASE;
        String deviceInfo = Build.MODEL;
        String imei = hasPhoneStatePermission ? pm.getDeviceId() : "";
        String simid = hasPhoneStatePermission ? pm.getSimSerialNumber() : "";
        String mnc = hasPhoneStatePermission ? pm.getSimOperator() : "";
        // Lowercasing only the country gives values such as "en-us" for language "en" and country
        // "US".
        String locale = Venus.getContext().getResources().getConfiguration().locale.getLanguage()
            + "-" + Venus.getContext().getResources().getConfiguration().locale.getCountry().toLowerCase(Locale.ENGLISH);
        String manufacturer = Build.MANUFACTURER;
        String api_level = String.valueOf(Build.VERSION.SDK_INT);
        // Height comes before width, so a 1080-wide, 1920-tall screen gives "1920*1080".
        String resolution = String.format("%d*%d", DeviceUtil.getScreenHeight(), DeviceUtil.getScreenWidth());
        String dpi = String.valueOf(DeviceUtil.getScreenDpi());
        String identifier = getUniqueIdentifier(Venus.getContext());
        double ss = DeviceUtil.getScreenSize();
        String screenSize = String.format("%.2f", ss);
        String packageName = Venus.getContext().getPackageName();

        JSONObject root = new JSONObject();
        // If a put throws, the remaining keys are skipped and root is returned holding only the
        // keys added before the failure.
        try {
            root.put("app_name", appName);
            root.put("app_version", appVersion);
            root.put("package_name", packageName);
            root.put("os_name", "Android");
            root.put("os_version", androidVersion);
            root.put("device_info", deviceInfo);
            root.put("channel_code", channelCode);
            root.put("imei", imei);
            root.put("simid", simid);
            root.put("locale", locale);
            root.put("mnc", mnc);
            root.put("manufacturer", manufacturer);
            root.put("api_level", api_level);
            root.put("resolution", resolution);
            root.put("dpi", dpi);
            root.put("physical_size", screenSize);
            root.put("recommend_channel", recommend_channel);
            root.put("identifier", identifier);
            root.put("sys_app", AppUtil.isSysApp(packageName));
            root.put("release", release);
        } catch (JSONException e) {
            if (TLog.DBG) e.printStackTrace();
        }
        return root;
    }

    public static String getUniqueIdentifier(Context context) {
        String uuid = "";
        boolean hasPhoneStatePermission = PermissionUtil.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
        // A saved identifier wins over everything else, so the value stays the same across calls
        // once it has been stored.
        uuid = PrefUtil.getKeyString(KEY_UNIQUE_ACTIVATE_IDENTIFIER, "");
        if (uuid.length() > 0)
            return uuid;
        // A null context returns "" and stores nothing, so a later call with a context can still
        // build the identifier.
        if (null == context) {
            Log.e(TAG, "context is null");
            return "";
        }
        TelephonyManager tm = (TelephonyManager) context
            .getSystemService(Context.TELEPHONY_SERVICE);

        // joins the first two available device ids with "##"
        String[] devIDSArray = new String[]{
            hasPhoneStatePermission ? tm.getDeviceId() : "",
            WifiUtil.getMACAddress(),
            Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID)
        };
        // At most two ids are joined. With IMEI empty, MAC "aa" and ANDROID_ID "bb", the result is
        // "aa##bb". With IMEI "11" and MAC "aa", it is "11##aa" and ANDROID_ID is never read into
        // the result.
        int usableIDS = 0;
        for (int i = 0; i < devIDSArray.length; i++) {
            if (null != devIDSArray[i] && devIDSArray[i].length() > 0) {
                if (usableIDS > 0)
                    uuid += "##" + devIDSArray[i].trim();
                else
                    uuid = devIDSArray[i].trim();
                usableIDS++;
            }
            if (usableIDS >= 2)
                break;
        }

        // When no id is usable, a random UUID takes their place; saving it below keeps later calls
        // from generating a new one.
        if (uuid.length() == 0)
            uuid = UUID.randomUUID().toString();

        PrefUtil.setKey(KEY_UNIQUE_ACTIVATE_IDENTIFIER, uuid);
        return uuid;
    }
}
