/*
 * Helpers for routing requests to the service hosts named by the three URL constants. checkIfProxy
 * decides whether a URL should go through a proxy, based on the network type, the proxy_ips
 * preference and the URL's host. encryptHost turns a host string into an AES-encrypted, URL-safe
 * Base64 token, and appendClientId tags a URL with a numeric clientid chosen by which host it
 * contains.
 */
package com.daltedex.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.daltedex.pref.PrefUtil;
import com.daltedex.utils.debug.TLog;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ProxyUtil {
    public static final String mTouchlifeUrl = "oem.life.apiservice.example";
    public static final String mWs2Url = "ws2.apiservice.example";
    public static final String mSearchUrl = "search.oem.apiservice.example";

    /**
     * Returns true only on a non-Wi-Fi network with proxy_ips set and a URL whose part before '?'
     * contains the service domain or starts with the content-provider prefix; any exception gives
     * false.
     */
    public static boolean checkIfProxy(String httpUrl) {
        if (NetUtil.isWifi()) {
            TLog.i("ProxyUtil", "net is wifi");
            return false;
        }

        String proxyIps = null;
        try {
            proxyIps = PrefUtil.getKeyString("proxy_ips");
            if (TextUtils.isEmpty(proxyIps)) {
                TLog.i("ProxyUtil", "proxy ips is null");
                return false;
            }
            // String.split drops trailing empty strings, so a value made only of spaces, such as "
            // ", yields a zero-length array and is rejected here.
            String[] ips = proxyIps.split(" ");
            if (ips == null || ips.length == 0) {
                TLog.i("ProxyUtil", "proxy ips is null");
                return false;
            }

            if (TextUtils.isEmpty(httpUrl)) {
                TLog.i("ProxyUtil", "url is null");
                return false;
            }

            // Only the part before the first '?' is tested, so a domain that appears only in the
            // query string does not count.
            String[] urls = httpUrl.split("[?]");
            String url = urls[0];
            if (url.contains("apiservice.example") || url.startsWith("content://local.file.provider")) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * Encrypts with AES/CBC/PKCS5Padding using the fixed key and IV in the code, then
     * Base64-encodes with URL_SAFE; on any failure the empty string is returned.
     */
    public static String encryptHost(String mCurHost) {
        String result = "";
        try {
            SecretKeySpec spec = new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(), "AES");
            Cipher mEncyption = Cipher.getInstance("AES/CBC/PKCS5Padding");
            mEncyption.init(Cipher.ENCRYPT_MODE, spec, new IvParameterSpec("YOUR_IV_16_BYTES".getBytes()));

            byte[] encodeResult = mEncyption.doFinal(mCurHost.getBytes());
            // Without NO_WRAP the Base64 encoder ends the output with a newline, which trim
            // removes.
            result = Base64.encodeToString(encodeResult, Base64.URL_SAFE).trim();
            if (TLog.DBG) {
                TLog.e("HttpChannel", "encryptHost " + mCurHost + " " + result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String appendClientId(String url) {
        boolean isAppend = false;
        // Any '?' already present means the parameter is joined with '&' instead of starting a
        // query with '?'.
        if (url.indexOf("?") >= 0) {
            isAppend = true;
        }
        if (url.contains(mWs2Url)) {
            if (isAppend) {
                url += "&clientid=1";
            } else {
                url += "?clientid=1";
            }
        } else if (url.contains(mSearchUrl)) {
            if (isAppend) {
                url += "&clientid=2";
            } else {
                url += "?clientid=2";
            }
        } else if (url.contains(mTouchlifeUrl)) {
            if (isAppend) {
                url += "&clientid=3";
            } else {
                url += "?clientid=3";
            }
        }

        return url;
    }
}
