/*
 * Copies one asset file from the Activity's assets into dirPath, unzips it there, deletes the
 * copied archive, then reports the outcome to a Handler with message 10 on success or 11 on
 * failure. The Activity and the Handler are both held weakly. If the Activity is already
 * collected, nothing is copied. No message is posted once the Activity is finishing or the Handler
 * is gone.
 */
package com.velroto.yellowpage.jobs;

import android.app.Activity;
import android.os.Handler;

import com.velroto.yellowpage.util.LogUtil;
import com.velroto.sdk.smartsms.util.ZipUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * 文件后台操作任务
 */
public class FileJob extends BaseJob {
	private WeakReference<Activity> weakActivity;
	private WeakReference<Handler> weakHandler;
	// 文件解压缩的路径
	private String dirPath;
	// 文件名
	private String fileName;

	public FileJob(Activity activity, Handler handler, String dirPath, String fileName) {
		weakActivity = new WeakReference<Activity>(activity);
		weakHandler = new WeakReference<Handler>(handler);
		this.dirPath = dirPath;
		this.fileName = fileName;
	}

	@Override
	protected void doInBackground() {
		copyAssetsFile2SDCard(fileName);
	}

	/**
	 * 从assets目录中复制文件到手机内存中
	 */
	public void copyAssetsFile2SDCard(String filename) {

		File file = new File(dirPath);
		if (!file.exists()) {
			file.mkdirs();
		}

		// dirPath is concatenated directly with the name, so it must end with a separator; for
		// example "/data/x/" plus "a.zip" gives "/data/x/a.zip".
		File out = new File(dirPath + filename);
		if (out.exists()) {
			out.delete();
		}

		try {
			if (weakActivity.get() != null) {
				InputStream in = weakActivity.get().getAssets().open(filename);
				FileOutputStream fileOutputStream = new FileOutputStream(out);
				byte[] buf = new byte[1024];
				int count;
				while ((count = in.read(buf)) > 0) {
					fileOutputStream.write(buf, 0, count);
				}
				fileOutputStream.flush();
				fileOutputStream.close();
				// 解压缩文件并且删除压缩文件
				if (out.exists() && out.length() > 0) {
					ZipUtils.upZipFile(out, dirPath);
					out.delete();
					LogUtil.i("FileWorker", "解压缩文件成功...");
				}
				onCopySuccess();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure while opening, copying or unzipping ends here and posts 11 instead of
			// 10.
			onCopyError();
		}
	}

	/**
	 * 处理handler,复制成功
	 */
	private void onCopySuccess() {
		if (canContinue() && canPostMsg() && weakHandler.get() != null)
			weakHandler.get().sendEmptyMessage(10);
	}

	/**
	 * 处理handler,复制失败
	 */
	private void onCopyError() {
		if (canContinue() && canPostMsg() && weakHandler.get() != null)
			weakHandler.get().sendEmptyMessage(11);
	}

	private boolean canPostMsg() {
		return weakHandler.get() != null;
	}

	private boolean canContinue() {
		Activity activity = weakActivity.get();
		return activity != null && !activity.isFinishing();
	}
}
