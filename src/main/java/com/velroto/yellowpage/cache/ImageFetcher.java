package com.velroto.yellowpage.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.velroto.smartsms.util.StreamTool;
import com.velroto.yellowpage.util.LogUtil;
import com.velroto.yellowpage.util.ThreadPoolManager;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 列表缩略图加载: from the memory cache (kept across a configuration change by a retained
 * fragment), the disk cache, or the network, scaled to the thumbnail size.
 */
public class ImageFetcher {
	private static final String TAG = ImageFetcher.class.getSimpleName();

	private int imageSize;
	private DiskImageCache diskCache;
	private LruCache<String, Bitmap> memoryCache;
	private Handler handler = new Handler(Looper.getMainLooper());
	private final Object pauseLock = new Object();
	private boolean pauseWork;
	private volatile boolean exitTasksEarly;

	public ImageFetcher(Context context, int imageSize) {
		this.imageSize = imageSize;
	}

	public void addImageCache(FragmentManager fragmentManager, DiskImageCache cache) {
		diskCache = cache;
		RetainFragment retain = (RetainFragment) fragmentManager.findFragmentByTag(RetainFragment.TAG);
		if (retain == null) {
			retain = new RetainFragment();
			fragmentManager.beginTransaction().add(retain, RetainFragment.TAG).commitAllowingStateLoss();
		}
		if (retain.memoryCache == null) {
			// an eighth of the heap, counted in KB
			retain.memoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
				@Override
				protected int sizeOf(String key, Bitmap bitmap) {
					return bitmap.getByteCount() / 1024;
				}
			};
		}
		memoryCache = retain.memoryCache;
	}

	/**
	 * Shows the image of the url in the view, now if it is cached, else once it is fetched. The view
	 * keeps the url as its tag, so a recycled row never shows an older row's image.
	 */
	public void loadImage(final String url, final ImageView imageView) {
		if (url == null || url.length() == 0) {
			return;
		}
		imageView.setTag(url);
		Bitmap bitmap = memoryCache != null ? memoryCache.get(url) : null;
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		ThreadPoolManager.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				synchronized (pauseLock) {
					while (pauseWork && !exitTasksEarly) {
						try {
							pauseLock.wait();
						} catch (InterruptedException e) {
							return;
						}
					}
				}
				if (exitTasksEarly) {
					return;
				}
				final Bitmap bitmap = fetch(url);
				if (bitmap == null) {
					return;
				}
				if (memoryCache != null) {
					memoryCache.put(url, bitmap);
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (url.equals(imageView.getTag())) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	private Bitmap fetch(String url) {
		byte[] cached = diskCache != null ? diskCache.get(url) : null;
		Bitmap bitmap = cached != null ? decodeScaled(cached) : null;
		if (bitmap != null) {
			return bitmap;
		}
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			byte[] data = StreamTool.read(connection.getInputStream());
			connection.disconnect();
			bitmap = decodeScaled(data);
			if (bitmap != null && diskCache != null) {
				diskCache.put(url, data);
			}
		} catch (Exception e) {
			LogUtil.e(TAG, "fetch failed " + url + ": " + e);
		}
		return bitmap;
	}

	private Bitmap decodeScaled(byte[] data) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		int sample = 1;
		while (imageSize > 0 && options.outWidth / (sample * 2) >= imageSize && options.outHeight / (sample * 2) >= imageSize) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}

	public void setPauseWork(boolean pauseWork) {
		synchronized (pauseLock) {
			this.pauseWork = pauseWork;
			if (!pauseWork) {
				pauseLock.notifyAll();
			}
		}
	}

	public void setExitTasksEarly(boolean exitTasksEarly) {
		this.exitTasksEarly = exitTasksEarly;
		setPauseWork(false);
	}

	public void flushCache() {
		if (diskCache != null) {
			diskCache.flush();
		}
	}

	public void closeCache() {
		if (diskCache != null) {
			diskCache.close();
		}
	}

	/**
	 * Keeps the memory cache while the activity is recreated.
	 */
	public static class RetainFragment extends Fragment {
		static final String TAG = "ImageFetcher.RetainFragment";
		LruCache<String, Bitmap> memoryCache;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setRetainInstance(true);
		}
	}
}
