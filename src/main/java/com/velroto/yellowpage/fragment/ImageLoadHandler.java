package com.velroto.yellowpage.fragment;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.velroto.yellowpage.util.ImageLoadListener;

/**
 * Shows the logo of HotlineFragment once it is fetched, if the view still waits for that file.
 */
final class ImageLoadHandler extends Handler implements ImageLoadListener {
	final HotlineFragment fragment;

	ImageLoadHandler(HotlineFragment fragment) {
		super(Looper.getMainLooper());
		this.fragment = fragment;
	}

	@Override
	public void onImageLoaded(final String filePath, final Bitmap bitmap) {
		post(new Runnable() {
			@Override
			public void run() {
				if (fragment.logoView != null && filePath.equals(fragment.logoView.getTag())) {
					fragment.logoBitmap = bitmap;
					fragment.logoView.setImageBitmap(bitmap);
					fragment.logoView.setVisibility(View.VISIBLE);
					fragment.logoFrame.setVisibility(View.VISIBLE);
				}
			}
		});
	}
}
