/*
 * Static helpers for the SMS screens: date formatting for absolute and relative times, and Java
 * serialization of lists to a file. formatRelativeTime chooses among "just now", "minutes ago",
 * time of day, yesterday, weekday or full date, and builds the last four through formatDate.
 * saveList and loadList use ObjectOutputStream and ObjectInputStream, so every element must be
 * Serializable.
 */
package com.velroto.supersms.d;

import android.text.format.DateUtils;

import com.velroto.android.common.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SmsUtils {

	public static String encryptKey = "1234567890123456";

	// 按照给定的时间格式，格式化从1970年1月1日0点0分0秒至给定时间所经历的毫秒
	public static String formatDate(long millis, String format) {
		Date date = new Date(millis);
		// Uses the default locale, so the weekday names from the "EEEE" pattern follow the device
		// language.
		SimpleDateFormat formater = new SimpleDateFormat(format);
		return formater.format(date);
	}
	
	//转换时间
	public static String formatRelativeTime(long timeInMillis) {
		try {
			Calendar cal = Calendar.getInstance();
			int hour = cal.get(Calendar.HOUR_OF_DAY);
			int minuts = cal.get(Calendar.MINUTE);
			int seconds = cal.get(Calendar.SECOND);
			// The milliseconds since local midnight; at 10:00:00 this is 36,000,000, so "today"
			// means elapsed is under ten hours.
			long extraTime = ((hour * 60 * 60) + (minuts * 60) + seconds) * 1000;// 今天已经过去的时间
			long elapsed = cal.getTimeInMillis() - timeInMillis;// 给定时间与现在的时间差
			// A future timestamp gives a negative elapsed value and also shows as "刚刚".
			if (elapsed < DateUtils.MINUTE_IN_MILLIS) {// 刚刚
				return "刚刚";
			} else if (elapsed < DateUtils.HOUR_IN_MILLIS) {// 1小时内
				return elapsed / 1000 / 60 + "分钟前";
			} else if (elapsed < extraTime) {//今天内
				return formatDate(timeInMillis, "HH:mm");// 今天
			} else if (elapsed < (extraTime + DateUtils.DAY_IN_MILLIS)) {//昨天
				return "昨天 " + formatDate(timeInMillis, "HH:mm");// 昨天
			} else if (elapsed < (extraTime + DateUtils.WEEK_IN_MILLIS)) {//一周内
				return formatDate(timeInMillis, "EEEE") + " " + formatDate(timeInMillis, "HH:mm");
			} else {
				return formatDate(timeInMillis, "yyyy-MM-dd");//其他年月日格式
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static <T> void saveList(List<T> list, File file) {
		FileOutputStream out;
		try {
			out = new FileOutputStream(file);
			ObjectOutputStream objOut = new ObjectOutputStream(out);// 保存对象
			// Overwrites the file with the whole list as one object.
			objOut.writeObject(list);
			objOut.flush();
			objOut.close();
		} catch (IOException e) {
			Logger.w("zyf_list", "file OUT IOException");
			e.printStackTrace();
		}
	}

	@SuppressWarnings("unchecked")
	public static <T> List<T> loadList(File file) {
		List<T> list = null;
		FileInputStream in;
		try {
			in = new FileInputStream(file);
			ObjectInputStream objIn = new ObjectInputStream(in);// 读取对象
			list = (List<T>) objIn.readObject();
			objIn.close();
		} catch (IOException e) {
			Logger.w("zyf_list", "file IOException");
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return list;
	}
}
