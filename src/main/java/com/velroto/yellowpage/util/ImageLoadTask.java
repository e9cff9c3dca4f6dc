package com.velroto.yellowpage.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches an image, saves it where ImageUtil.loadImage looks for it next time, and tells the
 * listener.
 */
public class ImageLoadTask implements Runnable {
	private static final String TAG = ImageLoadTask.class.getSimpleName();

	private String url;
	private ImageRequestListener listener;
	private String filePath;

	public ImageLoadTask(String url, ImageRequestListener listener, String filePath) {
		this.url = url;
		this.listener = listener;
		this.filePath = filePath;
	}

	@Override
	public void run() {
		byte[] data = null;
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream in = connection.getInputStream();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
				in.close();
				data = out.toByteArray();
				ImageUtil.saveImage(filePath, data);
			}
			connection.disconnect();
		} catch (Exception e) {
			LogUtil.e(TAG, "load image failed " + url + ": " + e);
		}
		listener.onImageLoaded(data);
	}
}
