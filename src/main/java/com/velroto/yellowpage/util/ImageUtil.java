/*
 * Caches images as files under the app's data path. loadImage returns the decoded local file when
 * one exists; otherwise it queues a download task on the shared pool and returns null, leaving the
 * result to the callback. Reading a file refreshes its modification time, and md5 gives an
 * upper-case hex digest.
 */
package com.velroto.yellowpage.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;

public class ImageUtil {
	private static String SDCARD_CACHE_IMG_PATH = AppConfig.dbPath + "images/";
	final static String TAG = ImageUtil.class.getSimpleName();

	public static void saveImage(String filename, byte[] imgData) throws IOException {
		File file = new File(filename);
		// An existing file is left untouched, so the first bytes saved under a name stay.
		if (!file.exists()) {
			File dirFile = file.getParentFile();
			if (!dirFile.exists()) {
				dirFile.mkdirs();
			}
			file.createNewFile();
			FileOutputStream fos = new FileOutputStream(filename);
			fos.write(imgData);
			fos.flush();
			fos.close();
		}
	}

	public static Bitmap getImageFromLocal(String path) {
		Bitmap bt = null;
		File file = new File(path);
		if (file.exists()) {
			bt = BitmapFactory.decodeFile(path);
			// Touching the file records its latest use.
			file.setLastModified(System.currentTimeMillis());// 更新文件修改时间值
		}
		return bt;
	}

	public static byte[] bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Quality 100 gives the largest JPEG; JPEG keeps no alpha channel.
		bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		return baos.toByteArray();
	}

	/**
	 * 加载图片，本地没有时在线程池中下载，本次返回null
	 * 
	 * @param filePath
	 * @param imagePath
	 * @param callback
	 * @return
	 */
	public static Bitmap loadImage(String filePath, String imagePath, ImageLoadListener callback) {
		Bitmap bm = getImageFromLocal(filePath);
		if (bm != null) {
			LogUtil.i(TAG, "read local image");
		} else {
			ImageRequestListener listener = new ImageRequestListener(callback, filePath);
			ImageLoadTask task = new ImageLoadTask(imagePath, listener, filePath);
			ThreadPoolManager.getInstance().execute(task);
		}
		return bm;
	}

	/**
	 * 得到图片缓存路径
	 */
	public static String getCacheImgPath(Context context) {
		// When dbPath is still empty, both it and the image path are rebuilt from the APP_DB_PATH
		// preference.
		if ("".equals(AppConfig.dbPath)) {
			AppConfig.dbPath = CommonUtil.getSharedPreferences(context)
					.getString("APP_DB_PATH", "");
			SDCARD_CACHE_IMG_PATH = AppConfig.dbPath + "images/";
			LogUtil.i(TAG, "Constant.APP_DB_PATH = " + AppConfig.dbPath);
			LogUtil.i(TAG, "SDCARD_CACHE_IMG_PATH = " + SDCARD_CACHE_IMG_PATH);
		}
		return SDCARD_CACHE_IMG_PATH;
	}

	public static String md5(String string) {
		byte[] hash;
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(string.getBytes());
			hash = digest.digest();
			string = ImageUtil.byteToHexString(hash);
		} catch (Exception e) {

		}
		// If hashing throws, the input string is returned unchanged.
		return string;
	}

	public static String byteToHexString(byte[] bytes) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			// Masking with 0xFF makes the byte unsigned and the padding keeps two digits per byte,
			// e.g. 0x0A gives "0A" and -1 gives "FF".
			String str = Integer.toHexString(bytes[i] & 0xFF);
			if (str.length() == 1) {
				str = '0' + str;
			}
			sb.append(str.toUpperCase());
		}
		return sb.toString();
	}
}
