/*
 * Phone-number and app-environment helpers. trimTelNum normalizes a dialed number by stripping
 * IP-call prefixes, dashes, spaces and China country codes, relying on substring helpers that
 * return "" instead of throwing; the other methods test number formats, read package metadata,
 * check external storage and compare time spans.
 */
package com.velroto.yellowpage.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;

import com.velroto.android.common.util.Logger;

import java.io.File;
import java.util.regex.Pattern;

public class PhoneUtils {
    private static final String TAG = "PhoneUtils";

    private static final String[] IPPFXS4 = {"1790", "1791", "1793", "1795",
            "1796", "1797", "1799",};

    private static final String[] IPPFXS5 = {"12583", "12593", "12589",
            "12520", "10193", "11808",};

    private static final String[] IPPFXS6 = {"118321",};


    public PhoneUtils() {
    }

    public static void deleteRecursive(File f) {
        if (f.exists()) {
            if (f.isFile()) {
                f.delete();
            } else if (f.isDirectory()) {
                // Each child is removed depth-first before the directory itself is deleted below.
                File subFiles[] = f.listFiles();
                for (int i = 0; i < subFiles.length; i++) {
                    if (subFiles[i] != null) {
                        deleteRecursive(subFiles[i]);
                    }
                }
            }
            // For a directory this runs after its children are gone, since a directory delete only
            // succeeds once it is empty.
            f.delete();
        } else {
            DebugLog.w(TAG, "delete file no exists " + f.getAbsolutePath());
        }
    }

    /**
     * 获取当前应用的版本号
     * */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            // Returns "" when the package lookup fails.
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取当前应用的渠道号
     * */

    public static String getChannel(Context context) {
        // Bundle.getString yields null when the meta-data value is not a string, so a numeric
        // channel value also ends up as "".
        String marketId = PhoneUtils.getMetaData(context, "UMENG_CHANNEL");
        if (marketId == null) {
            marketId = "";
        }

        return marketId;
    }


    /**
     * 检测sdcard的存储空间
     *
     * @return true：表示存储空间足够，否则false
     */
    public static boolean isExternalStorageAvailable(Context context) {

        // 存储空间可用的话，必须该可用的存储空间要 >= 20MB
        final int availableSpace = 20;

        boolean isAvailable = false;
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {

            // 先要检测是否有效限
            if (hasExternalStoragePermission(context)) {
                File sdcardDir = Environment.getExternalStorageDirectory();
                StatFs sf = new StatFs(sdcardDir.getPath());
                long blockSize = sf.getBlockSize();
                long blockCount = sf.getAvailableBlocks();
                // For example, 4,096-byte blocks with 10,240 free give 40 MB, which passes the 20
                // MB threshold.
                long spaceMB = blockSize * blockCount / 1024 / 1024;
                if (spaceMB >= availableSpace) {
                    isAvailable = true;
                }
            }

        }

        return isAvailable;
    }

    private static boolean hasExternalStoragePermission(Context context) {
        int perm = context
                .checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
        // Parses as (perm == PERMISSION_GRANTED) == true, so it is simply the granted check.
        return perm == PackageManager.PERMISSION_GRANTED == true;
    }

    public static String trimTelNum(String phoneNum) {
        if (phoneNum == null || "".equals(phoneNum)) {
            Logger.i("AA", "trimTelNum is null");
            return null;
        }
        String first = PhoneUtils.substring(phoneNum, 0, 6);
        String second = PhoneUtils.substring(phoneNum, 0, 5);
        String third = PhoneUtils.substring(phoneNum, 0, 4);
        // The first branch needs more than 7 characters, text at index 5 starting with 0, 1, 400
        // or +86, and a 5-digit prefix from IPPFXS5 or a 4-digit prefix from IPPFXS4; it always
        // drops 5 characters, so "1258313800138000" loses "12583" and becomes "13800138000".
        if (phoneNum.length() > 7
                && (substring(phoneNum, 5, 1).equals("0")
                || substring(phoneNum, 5, 1).equals("1")
                || substring(phoneNum, 5, 3).equals("400") || substring(
                phoneNum, 5, 3).equals("+86"))
                && (inArray(second, IPPFXS5) || inArray(third, IPPFXS4))) {
            phoneNum = substring(phoneNum, 5);
        } else if (phoneNum.length() > 8
                && (substring(phoneNum, 6, 1).equals("0")
                || substring(phoneNum, 6, 1).equals("1")
                || substring(phoneNum, 6, 3).equals("400") || substring(
                phoneNum, 6, 3).equals("+86"))
                && (inArray(first, IPPFXS6))) { // 这里是判断前面加了六位ip的
            phoneNum = substring(phoneNum, 6);
        }
        phoneNum = phoneNum.replace("-", "").replace(" ", "");
        // Country codes are checked only after dashes and spaces are gone: "+86 138-0013-8000"
        // becomes "+8613800138000", then "13800138000".
        String preNum = substring(phoneNum, 0, 4);
        if (preNum.equals("0086")) {
            phoneNum = substring(phoneNum, 4);
        } else if (substring(phoneNum, 0, 3).equals("+86")) {
            phoneNum = substring(phoneNum, 3);
        } else if (substring(phoneNum, 0, 5).equals("00186")) {
            phoneNum = substring(phoneNum, 5);
        }
        return phoneNum;
    }

    /**
     * Out-of-range or null input yields "" rather than an exception, so trimTelNum's equals checks
     * on short numbers are just false.
     */
    protected static String substring(String str, int start) {
        try {
            return str.substring(start);
        } catch (Exception e) {
            str = "";
        }
        return str;
    }

    /**
     * len counts characters from start, so substring("0086", 0, 5) returns "" because the end
     * index 5 exceeds the length.
     */
    protected static String substring(String str, int start, int len) {
        int end = len + start;
        try {
            return str.substring(start, end);
        } catch (Exception e) {
            str = "";
        }
        return str;
    }

    protected static boolean inArray(String search, String[] ppfxsnum) {
        if (ppfxsnum == null || ppfxsnum.length == 0)
            return false;
        if (search == null) {
            return false;
        }
        for (String item : ppfxsnum) {
            if (search.equals(item)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isMobiPhoneNum(String telephone) {
        // Matches exactly 11 digits: 1, then 3 to 9, then 8 more.
        Pattern p = Pattern.compile(
                "^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$",
                Pattern.CASE_INSENSITIVE);
        return p.matcher(telephone).matches();
    }

    public static boolean isFixedPhoneNumber(final String phoneNum) {
        if (phoneNum == null || "".equals(phoneNum))
            return false;

        // 7位或8位，首位不为0
        String regex = "^[1-9][\\d]{6,7}$";
        // A number with a leading 0 area code, such as 01012345678, fails.
        Pattern p = Pattern.compile(regex);
        return p.matcher(phoneNum).matches();
    }

    public static String getMetaData(Context context, String key) {
        if (context == null || key == null)
            return null;
        String result = null;
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            // result stays null when there is no metadata Bundle or the key is absent.
            Bundle meateData = appInfo != null ? appInfo.metaData : null;
            if (meateData != null)
                result = meateData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        }
        return result;
    }

    public static boolean isEmailValid(String sEmail) {
        // The local part starts and ends with an alphanumeric with single separators between,
        // domain labels may hold one inner hyphen, and the top-level part needs at least two
        // letters.
        String pattern = "^[a-z0-9A-Z]([-|_|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
        return Pattern.matches(pattern, sEmail);
    }


    /*----------------- 时间处理-------------*/

    public static boolean isAtLeastWeek(long preTime, long nowTime){
        // 7 * 24 * 3600 * 1000 is 604,800,000, within int range; the check is inclusive, so
        // exactly one week counts.
        return (nowTime - preTime) >= 7 * 24 * 3600 * 1000;
    }

    public static boolean isAtLeastDay(long preTime, long nowTime){
        // Same rule for 86,400,000 ms, one day.
        return (nowTime - preTime) >= 24 * 3600 * 1000;
    }
}
