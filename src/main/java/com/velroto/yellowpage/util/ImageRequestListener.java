package com.velroto.yellowpage.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Hands an image fetched by ImageLoadTask to the ImageUtil.loadImage caller, decoded.
 */
public class ImageRequestListener {

	private ImageLoadListener callback;
	private String filePath;

	public ImageRequestListener(ImageLoadListener callback, String filePath) {
		this.callback = callback;
		this.filePath = filePath;
	}

	public void onImageLoaded(byte[] data) {
		Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
		if (callback != null && bitmap != null) {
			callback.onImageLoaded(filePath, bitmap);
		}
	}
}
