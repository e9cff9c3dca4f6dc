/*
 * Date display helpers and a string encryptor. parseDate builds on formatDate to pick a time, a
 * yesterday label, a weekday or a full date by how long ago the timestamp was. outOF7Days applies
 * a fixed seven-day cutoff, and Encrypt returns Base64 AES ciphertext.
 */
package com.velroto.yellowpage.util;

import android.util.Base64;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Tools {
    public static String formatDate(long ms, String fmt) {
        // A new formatter is made on each call and uses the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat(fmt);
        Date date = new Date(ms);
        return format.format(date);
    }

    //比较日期
    public static String parseDate(long ms) {
        String result = "";
        try {
            Calendar cal = Calendar.getInstance();
            // Milliseconds elapsed since local midnight today; for example, 09:30:00 gives
            // 34,200,000.
            int mss = cal.get(Calendar.HOUR_OF_DAY) * 3600 + cal.get(Calendar.MINUTE) * 60 + cal.get(Calendar.SECOND);
            mss *= 1000;
            long tt = cal.getTimeInMillis() - ms;
            // Below mss means today. Up to one day more means yesterday, and up to seven days more
            // goes to the weekday branch.
            if (tt < mss) {
                result = formatDate(ms, "HH:mm");
            } else if (tt < mss + 24 * 3600 * 1000) {
                result = "昨天";
            } else if (tt < mss + 7 * 24 * 3600 * 1000) {
                Calendar cal2 = Calendar.getInstance();
                // DAY_OF_WEEK is 2 for Monday, so on Wednesday (4) this steps back two days,
                // keeping the current time of day. On Sunday (1), day is -1 and it steps forward
                // one day.
                int day = cal2.get(Calendar.DAY_OF_WEEK) - 2;
                cal2.add(Calendar.DAY_OF_MONTH, -day);
                // 周一
                if (ms < cal2.getTimeInMillis()) {
                    result = formatDate(ms, "yyyy-MM-dd");
                } else {
                    result = formatDate(ms, "EEEE");
                }
            } else {
                result = formatDate(ms, "yyyy-MM-dd");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //加密IV向量
    public final static String ivs = "1234567890123456";

    /**
     * Returns null when the key is null or not 16 characters. Otherwise the key's default-charset
     * bytes become the AES key, and ivs serves as the IV.
     */
    public static String Encrypt(String sSrc, String sKey) throws Exception {
        if (sKey == null) {
            System.out.print("Key为空null");
            return null;
        }
        // 判断Key是否为16位
        if (sKey.length() != 16) {
            System.out.print("Key长度不是16位");
            return null;
        }
        byte[] raw = sKey.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");//"算法/模式/补码方式"
        IvParameterSpec iv = new IvParameterSpec(ivs.getBytes());//使用CBC模式，需要一个向量iv

        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);//Initialize this cipher instance.
        byte[] bytes = sSrc.getBytes();
        int len = bytes.length;
        int i = 0;
        // NoPadding needs whole 16-byte blocks, so the length is rounded up: 20 bytes become 32,
        // with bytes 20 to 31 zero.
        while (len % 16 != 0) {
            len++;
        }
        // 不足16字节倍数的部分补0
        byte[] newCiphers = new byte[len];
        for (byte a : newCiphers) {
            if (i < bytes.length) {
                newCiphers[i] = bytes[i];
            } else {
                newCiphers[i] = (byte) 0;
            }
            i++;
        }
        byte[] encrypted = cipher.doFinal(newCiphers);
        return Base64.encodeToString(encrypted, Base64.DEFAULT);
    }

    //是否已超过7天
    public static boolean outOF7Days(long msgTime) {
        Calendar cal = Calendar.getInstance();
        long tt = cal.getTimeInMillis() - msgTime;
        // True only when more than 604,800,000 ms have passed. Exactly seven days, or a future
        // time, gives false.
        return tt - 7 * 24 * 3600 * 1000 > 0;
    }
}
