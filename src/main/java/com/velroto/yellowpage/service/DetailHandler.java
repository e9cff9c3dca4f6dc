package com.velroto.yellowpage.service;

import android.graphics.Bitmap;

import com.velroto.yellowpage.util.ImageLoadListener;

/**
 * The shop's logo, once fetched, shows in the caller window if it still waits for it.
 */
final class DetailHandler implements ImageLoadListener {
	final TelCheckService service;

	DetailHandler(TelCheckService service) {
		this.service = service;
	}

	@Override
	public void onImageLoaded(final String filePath, final Bitmap bitmap) {
		if (bitmap == null) {
			return;
		}
		service.handler.post(new Runnable() {
			@Override
			public void run() {
				if (service.iconView != null && filePath.equals(service.iconView.getTag())) {
					service.logoBitmap = bitmap;
					service.iconView.setImageBitmap(bitmap);
				}
			}
		});
	}
}
