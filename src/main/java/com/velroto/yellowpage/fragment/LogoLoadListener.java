package com.velroto.yellowpage.fragment;

import android.graphics.Bitmap;

import com.velroto.yellowpage.util.ImageLoadListener;

/**
 * The shop's logo, once fetched, shows if the logo view still waits for it.
 */
final class LogoLoadListener implements ImageLoadListener {
	final DialDetailFragment fragment;

	LogoLoadListener(DialDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onImageLoaded(final String filePath, final Bitmap bitmap) {
		if (bitmap == null) {
			return;
		}
		fragment.handler.post(new Runnable() {
			@Override
			public void run() {
				if (fragment.logoView != null && filePath.equals(fragment.logoView.getTag())) {
					fragment.logoView.setImageBitmap(bitmap);
				}
			}
		});
	}
}
