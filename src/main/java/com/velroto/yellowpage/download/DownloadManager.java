package com.velroto.yellowpage.download;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;

/**
 * 下载管理: hands downloads to the system's download provider, which fetches them and then sends
 * android.intent.action.DOWNLOAD_COMPLETE with the download id to this app.
 */
public class DownloadManager {

	public static final String COLUMN_TOTAL_SIZE_BYTES = "total_size";
	public static final String COLUMN_BYTES_DOWNLOADED_SO_FAR = "bytes_so_far";

	private ContentResolver resolver;
	private String packageName;

	public DownloadManager(ContentResolver resolver, String packageName) {
		this.resolver = resolver;
		this.packageName = packageName;
	}

	/**
	 * The id of the new download; the completion broadcast names it.
	 */
	public long enqueue(DownloadRequest request) {
		Uri uri = resolver.insert(Downloads.CONTENT_URI, request.toContentValues(packageName));
		return ContentUris.parseId(uri);
	}

	public Cursor query(DownloadQuery query) {
		return resolver.query(Downloads.CONTENT_URI, query.projection, query.selection, null,
				Downloads._ID + " asc");
	}
}
