/*
 * Static helpers over an Android Context: app version name, external storage and permission
 * checks, normalizing and classifying Chinese phone numbers, screen size and dp/px conversion,
 * resource shortcuts, carrier code and active network type. The only shared state is the constant
 * prefix tables that trimTelNum matches against the start of a number. The number checks build on
 * the length-based substring helper, which yields "" instead of throwing when a range does not
 * fit.
 */
package com.velroto.android.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;

/**
 * 应用相关工具类
 */
public class AppUtils {

    private static final String EXTERNAL_STORAGE_PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE";

    /**
     * Falls back to "" when the package lookup fails.
     */
    public static String getAppVersion(Context context) {
        String version;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            version = "";
        }
        return version;
    }

    /**
     * True only when storage is mounted read-write and this app holds the write permission.
     */
    public static boolean isExternalStorageAvailable(Context context) {
        return Environment.MEDIA_MOUNTED
                .equals(Environment.getExternalStorageState())
                && hasExternalStoragePermission(context);
    }

    private static boolean hasExternalStoragePermission(Context context) {
        return context.checkCallingOrSelfPermission(EXTERNAL_STORAGE_PERMISSION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Prefix tables of 4, 5 and 6 characters; trimTelNum compares the first characters of a number
     * with them.
     */
    private static final String[] IPPFXS4 = {"1790", "1791", "1793", "1795",
            "1796", "1797", "1799"};

    private static final String[] IPPFXS5 = {"12583", "12593", "12589",
            "12520", "10193", "11808"};

    private static final String[] IPPFXS6 = {"118321"};

    /**
     * 过滤电话号码中可能存在的前缀
     *
     * @param origNo 原始号码
     * @return 过滤之后的号码
     */
    public static String trimTelNum(String origNo) {
        // Null or empty input gives null, not "".
        if (origNo == null || "".equals(origNo)) {
            return null;
        }

        // Numbers too short for a prefix get "" here and so fail every table check instead of
        // throwing.
        String numStr6 = substring(origNo, 0, 6);
        String numStr5 = substring(origNo, 0, 5);
        String numStr4 = substring(origNo, 0, 4);

        // Applies when the number starts with a 5-character or 4-character table prefix and index
        // 5 holds a 0 or 1, or "400" or "+86"; in either case the first five characters are
        // dropped. E.g. "1258301012345678" has length 16, character 5 is "0" and "12583" is in
        // IPPFXS5, so it becomes "01012345678".
        if (origNo.length() > 7
                && (substring(origNo, 5, 1).equals("0")
                || substring(origNo, 5, 1).equals("1")
                || substring(origNo, 5, 3).equals("400") || substring(
                origNo, 5, 3).equals("+86"))
                && (inArray(numStr5, IPPFXS5) || inArray(numStr4, IPPFXS4))) {
            origNo = substring(origNo, 5);
        } else if (origNo.length() > 8
                && (substring(origNo, 6, 1).equals("0")
                || substring(origNo, 6, 1).equals("1")
                || substring(origNo, 6, 3).equals("400") || substring(
                origNo, 6, 3).equals("+86"))
                && inArray(numStr6, IPPFXS6)) {
            // The six-character prefix case: needs length over 8 and the same 0, 1, "400" or "+86"
            // test at index 6.
            origNo = substring(origNo, 6);
        }

        // Separators are removed only after the dial-prefix checks, so those checks see the number
        // with any dashes and spaces still in place.
        origNo = origNo.replace("-", "").replace(" ", "");

        // At most one country-code form is removed, tried as "0086", "+86", then "00186"; e.g.
        // "+86 138-0000-0000" becomes "+8613800000000" above and "13800000000" here.
        if (substring(origNo, 0, 4).equals("0086")) {
            origNo = substring(origNo, 4);
        } else if (substring(origNo, 0, 3).equals("+86")) {
            origNo = substring(origNo, 3);
        } else if (substring(origNo, 0, 5).equals("00186")) {
            origNo = substring(origNo, 5);
        }

        return origNo;
    }

    /**
     * Returns "" on any failure, including a null string or a start beyond the end.
     */
    protected static String substring(String str, int start) {
        try {
            return str.substring(start);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Takes length characters from start, or "" when the range does not fit; e.g. ("123", 1, 5)
     * gives end 6, past length 3, and so "".
     */
    protected static String substring(String str, int start, int length) {
        int end = start + length;
        try {
            return str.substring(start, end);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 判断一个字符串是否在目标数组中
     *
     * @param str   被检测的字符串
     * @param array 待测试的数组
     * @return true　如果字符串在这个数组中
     */
    protected static boolean inArray(String str, String[] array) {
        // A null or empty array, or a null string, gives false; matching uses equals, so case and
        // whitespace must agree exactly.
        if (null == array || 0 == array.length) {
            return false;
        }

        if (null == str) {
            return false;
        }

        for (String item : array) {
            if (str.equals(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否是手机号码
     *
     * @param phoneNumber
     * @return
     */
    public static boolean isMobiPhoneNumber(String phoneNumber) {

        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        }

        // Removes one leading "86" or "+86", so a number that itself begins with 86 loses those
        // digits too.
        phoneNumber = phoneNumber.replaceAll("^\\+{0,1}86", "");

        // 11 digits starting 13, 15, 17 or 18; e.g. "+8613912345678" becomes "13912345678" and
        // matches, while a number starting 14 or 19 does not.
        String regExp = "^((13[0-9])|(15[0-9])|(17[0-9])|(18[0-9]))\\d{8}$";

        return phoneNumber.matches(regExp);

    }

    /**
     * 判断是否是座机电话
     *
     * @param phoneNumber
     * @return
     */
    public static boolean isFixedPhoneNumber(String phoneNumber) {

        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        }

        phoneNumber = phoneNumber.replaceAll("^\\+{0,1}86", "");

        // Area codes 01x or 02x followed by a 5 to 8 digit local number that does not start with
        // 0.
        String regExp1 = "^0[1|2]\\d[1-9]\\d{4,7}$";// 010 0251

        // Area codes 03xx to 09xx followed by a 5 to 8 digit local number that does not start with
        // 0.
        String regExp2 = "^0[3-9]\\d{2}[1-9]\\d{4,7}$";// 370 1223

        // No separators are stripped, so "01012345678" matches the first pattern (0, 1, 0, then 1
        // and seven digits) while "010-12345678" matches neither.
        return phoneNumber.matches(regExp1) || phoneNumber.matches(regExp2);

    }

    /**
     * Asks PackageManager whether this package holds WRITE_EXTERNAL_STORAGE; unlike
     * isExternalStorageAvailable it ignores whether storage is mounted.
     */
    public static boolean checkPermission(Context context) {
        PackageManager pm = context.getPackageManager();
        boolean permission = (PackageManager.PERMISSION_GRANTED == pm
                .checkPermission(
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        context.getPackageName()));

        if (permission) {
            return true;
        } else {
            return false;
        }
    }

    // 获取应用程序申请的所有权限
    public static void getAllAppPermissions(Context context) {
        // Only logs each permission requested in the manifest, under tag "4A"; nothing is
        // returned, and a failed lookup just prints a stack trace.
        PackageManager pm = context.getPackageManager();

        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            String[] permissionStrings = packageInfo.requestedPermissions;
            if (permissionStrings != null) {
                for (String permStr : permissionStrings) {
                    Log.i("4A", "permission:" + permStr);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static String getScreenResolution(Context context) {
        DisplayMetrics displayMetrics = context.getResources()
                .getDisplayMetrics();
        // Height comes first, e.g. "1920x1080"; both values follow the current orientation.
        return new StringBuilder().append(displayMetrics.heightPixels)
                .append("x").append(displayMetrics.widthPixels).toString();
    }

    public static int dip2px(Context context, int dpValue) {

        // applyDimension multiplies by the display density and the cast truncates, e.g. 3 dp at
        // density 1.5 gives 4.5 and so 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue,
                context.getResources().getDisplayMetrics());
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     *
     * @param context 上下文
     * @param pxValue 像素值
     * @return dp值
     */
    public static int px2dip(Context context, int pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest for non-negative input, e.g. 101 px at
        // density 2.0 gives 50.5 + 0.5 = 51.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 资源
     */
    public static String getString(Context context, int resId) {
        return getResources(context).getString(resId);
    }

    public static String[] getStringArray(Context context, int resId) {
        return getResources(context).getStringArray(resId);
    }

    public static int getDimens(Context context, int resId) {
        return getResources(context).getDimensionPixelSize(resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return getResources(context).getDrawable(resId);
    }

    public static int getColor(Context context, int resId) {
        return getResources(context).getColor(resId);
    }

    /**
     * The resource shortcuts above all go through this.
     */
    public static Resources getResources(Context context) {
        return context.getResources();
    }

    public static String getMobileCarrier(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Returns the first five characters of the subscriber ID, which for an IMSI are the mobile
        // country and network codes; "" when the ID is missing or shorter than five characters
        // after trimming.
        if (telephonyManager.getSubscriberId() != null
                && telephonyManager.getSubscriberId().trim().length() >= 5) {
            return telephonyManager.getSubscriberId().substring(0, 5);
        }
        return "";
    }

    /**
     * "m":Mobile;"b":bluetooth;"w":wifi
     *
     * @param context context
     * @return m,b,w
     */
    public static String getNetWorkType(Context context) {
        ConnectivityManager mConnectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network gives null, and so does any type other than Bluetooth, mobile or
        // Wi-Fi.
        NetworkInfo mNetworkInfo = mConnectivity.getActiveNetworkInfo();
        if (mNetworkInfo != null) {
            if (mNetworkInfo.getType() == ConnectivityManager.TYPE_BLUETOOTH) { // bluetooth
                return "b";
            } else if (mNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) { // mobile
                // network
                return "m";
            } else if (mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) // wifi
            {
                return "w";
            }

        }
        return null;
    }

}
