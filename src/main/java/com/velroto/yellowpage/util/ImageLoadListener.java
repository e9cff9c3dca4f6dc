package com.velroto.yellowpage.util;

import android.graphics.Bitmap;

/**
 * Callback handed to ImageUtil.loadImage for an image fetched in the background.
 */
public interface ImageLoadListener {

	/**
	 * Called on the fetching thread.
	 */
	void onImageLoaded(String filePath, Bitmap bitmap);
}
