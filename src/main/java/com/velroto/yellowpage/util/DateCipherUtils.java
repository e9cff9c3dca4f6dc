/*
 * Date formatting helpers and AES encryption of strings. formatRelativeTime picks between a time,
 * "昨天", a weekday name or a full date by comparing the age of a timestamp with the milliseconds
 * elapsed today; encryptAes zero-pads the input to whole 16-byte blocks, encrypts it in CBC mode
 * and returns Base64 text.
 */
package com.velroto.yellowpage.util;

import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DateCipherUtils {
    /**
     * 按指定的格式返回日期字符串
     *
     * @param millis 距离1970年1月1日0时0分0秒0毫秒的毫秒数
     * @param format 日期时间的格式
     * @return 按指定的格式返回日期字符串
     */
    public static String formatDate(long millis, String format) {
        // A new SimpleDateFormat is built per call, using the default locale and time zone.
        DateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(millis));
    }

    /**
     * 返回相对于当前时间的日期描述字符串
     *
     * @param millis 距离1970年1月1日0时0分0秒0毫秒的毫秒数
     * @return 今天返回时间，昨天返回"昨天"，本周返回星期，其余返回日期
     */
    public static String formatRelativeTime(long millis) {
        try {
            Calendar currentDate = Calendar.getInstance();
            // 从现在到今天0点的间隔毫秒的数
            long interval = (currentDate.get(Calendar.HOUR_OF_DAY) * 3600
                    + currentDate.get(Calendar.MINUTE) * 60 + currentDate.get(Calendar.SECOND)) * 1000;

            long now = currentDate.getTimeInMillis();
            // 计算传递过来的时间和现在时间的间隔
            long dateInterval = now - millis;
            String dateString = "";

            // At 14:30:00 interval is 52,200,000 ms, so a timestamp 3 hours old (10,800,000 ms)
            // shows as "HH:mm", while one 20 hours old falls in the yesterday band below interval
            // + 86,400,000.
            if (dateInterval < interval) {
                dateString = formatDate(millis, "HH:mm");
            } else if (dateInterval < interval + 86400000) {
                // 只是时间间隔是昨天的时间
                // 格式为:昨天
                dateString = "昨天";
            } else if (dateInterval < 604800000 + interval) {
                // DAY_OF_WEEK minus 2 counts days since Monday (Monday is 2), e.g. Thursday gives
                // 3; stepping back keeps the current clock time, so weekTime is that Monday at
                // this hour.
                Calendar c = Calendar.getInstance();
                // 得到今天的时间是这一周的第几天
                int w = c.get(Calendar.DAY_OF_WEEK) - 2;
                c.add(Calendar.DATE, -w);
                long weekTime = c.getTimeInMillis();
                if (millis < weekTime) {
                    dateString = formatDate(millis, "yyyy-MM-dd");
                } else {
                    dateString = formatDate(millis, "EEEE");
                }

            } else {
                dateString = formatDate(millis, "yyyy-MM-dd");
            }

            return dateString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String encryptAes(String input, String keyStr) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (null == keyStr) {
            System.out.print("Key为空null");
            return null;
        }
        // 判断Key是否为16位
        if (keyStr.length() != 16) {
            System.out.print("Key长度不是16位");
            return null;
        }
        byte[] raw = keyStr.getBytes();
        SecretKeySpec keySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        // NoPadding makes doFinal require input whose length is a multiple of 16, which the
        // padding step below provides.
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec("1234567890123456".getBytes()));
        byte[] stringBytes = input.getBytes();
        byte[] raw2 = stringBytes;
        // A 20-byte input becomes 32 bytes: 2 groups, with the last 12 bytes zero. Block-aligned
        // input is used as is, with no extra block added.
        if (stringBytes.length % 16 != 0) {
            int groups = stringBytes.length / 16 + (stringBytes.length % 16 == 0 ? 0 : 1);
            raw2 = new byte[(groups * 16)];
            for (int i = 0; i < raw2.length; i++) {
                if (i < stringBytes.length) {
                    raw2[i] = stringBytes[i];
                } else {
                    raw2[i] = (byte) 0;
                }
            }
        }
        byte[] encrypted = cipher.doFinal(raw2);
        // Base64.DEFAULT wraps long output and ends it with a newline.
        return Base64.encodeToString(encrypted, Base64.DEFAULT);
    }

    /**
     * 判断传入的时间距离此刻,是否大于一周
     */
    public static boolean isOlderThanWeek(long timeMillis) {

        final long WEEK_INTERVAL = 7 * 24 * 3600 * 1000;
        Calendar c1 = Calendar.getInstance();
        // The test is strictly greater than 604,800,000 ms, so a timestamp exactly one week old
        // returns false.
        return (c1.getTimeInMillis() - timeMillis - WEEK_INTERVAL) > 0 ? true : false;
    }


}
