package com.velroto.yellowpage.util;

import com.velroto.smartsms.util.StreamTool;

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
				data = StreamTool.read(connection.getInputStream());
				ImageUtil.saveImage(filePath, data);
			}
			connection.disconnect();
		} catch (Exception e) {
			LogUtil.e(TAG, "load image failed " + url + ": " + e);
		}
		listener.onImageLoaded(data);
	}
}
