package com.velroto.yellowpage.cache;

import android.content.Context;

import com.velroto.smartsms.util.StreamTool;
import com.velroto.yellowpage.util.ImageUtil;
import com.velroto.yellowpage.util.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 图片磁盘缓存: one file per image under the app's cache folder. New images are kept in memory
 * until flush writes them.
 */
public class DiskImageCache {
	private static final String TAG = DiskImageCache.class.getSimpleName();

	private File dir;
	private final Map<String, byte[]> pending = new LinkedHashMap<String, byte[]>();
	private boolean closed = true;

	public DiskImageCache(Context context, String uniqueName) {
		dir = new File(context.getCacheDir(), uniqueName);
	}

	public synchronized void init() {
		if (!dir.exists() && !dir.mkdirs()) {
			LogUtil.e(TAG, "cannot create " + dir);
		}
		closed = false;
	}

	public synchronized byte[] get(String key) {
		byte[] data = pending.get(key);
		if (data == null) {
			File file = fileOf(key);
			if (!file.exists()) {
				return null;
			}
			try {
				data = StreamTool.read(new FileInputStream(file));
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		}
		return data;
	}

	public synchronized void put(String key, byte[] data) {
		if (!closed) {
			pending.put(key, data);
		}
	}

	public synchronized void flush() {
		for (Map.Entry<String, byte[]> e : pending.entrySet()) {
			try {
				FileOutputStream out = new FileOutputStream(fileOf(e.getKey()));
				out.write(e.getValue());
				out.close();
			} catch (IOException ex) {
				LogUtil.e(TAG, "flush failed " + ex);
			}
		}
		pending.clear();
	}

	public synchronized void close() {
		flush();
		closed = true;
	}

	private File fileOf(String key) {
		return new File(dir, ImageUtil.md5(key));
	}
}
