package com.velroto.yellowpage.download;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * 下载请求: what to fetch, and where under external storage to put it.
 */
public class DownloadRequest {

	private Uri uri;
	private Uri destinationUri;
	private CharSequence title;
	private CharSequence description;

	public DownloadRequest(Uri uri) {
		if (uri == null) {
			throw new NullPointerException();
		}
		this.uri = uri;
	}

	/**
	 * A path under external storage, e.g. "/ypdata01/1.zip".
	 */
	public DownloadRequest setDestinationPath(String path) {
		File file = new File(Environment.getExternalStorageDirectory(), path);
		File dir = file.getParentFile();
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		destinationUri = Uri.fromFile(file);
		return this;
	}

	public DownloadRequest setTitle(CharSequence title) {
		this.title = title;
		return this;
	}

	public DownloadRequest setDescription(CharSequence description) {
		this.description = description;
		return this;
	}

	ContentValues toContentValues(String packageName) {
		ContentValues values = new ContentValues();
		values.put(Downloads.COLUMN_URI, uri.toString());
		values.put(Downloads.COLUMN_IS_PUBLIC_API, true);
		values.put(Downloads.COLUMN_NOTIFICATION_PACKAGE, packageName);
		if (destinationUri != null) {
			values.put(Downloads.COLUMN_DESTINATION, Downloads.DESTINATION_FILE_URI);
			values.put(Downloads.COLUMN_FILE_NAME_HINT, destinationUri.toString());
		}
		if (title != null) {
			values.put(Downloads.COLUMN_TITLE, title.toString());
		}
		if (description != null) {
			values.put(Downloads.COLUMN_DESCRIPTION, description.toString());
		}
		values.put(Downloads.COLUMN_VISIBILITY, Downloads.VISIBILITY_VISIBLE);
		return values;
	}
}
