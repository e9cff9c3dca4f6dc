package com.velroto.yellowpage.download;

import android.net.Uri;

/**
 * The system's download provider: its address and the columns of its rows.
 */
public final class Downloads {

	public static final Uri CONTENT_URI = Uri.parse("content://downloads/my_downloads");

	public static final String _ID = "_id";
	public static final String COLUMN_URI = "uri";
	public static final String COLUMN_TITLE = "title";
	public static final String COLUMN_DESCRIPTION = "description";
	public static final String COLUMN_FILE_NAME_HINT = "hint";
	public static final String COLUMN_DESTINATION = "destination";
	public static final String COLUMN_NOTIFICATION_PACKAGE = "notificationpackage";
	public static final String COLUMN_IS_PUBLIC_API = "is_public_api";
	public static final String COLUMN_VISIBILITY = "visibility";
	public static final String COLUMN_STATUS = "status";
	public static final String COLUMN_TOTAL_BYTES = "total_bytes";
	public static final String COLUMN_CURRENT_BYTES = "current_bytes";
	public static final String COLUMN_DELETED = "deleted";

	// the file named by the hint
	public static final int DESTINATION_FILE_URI = 4;
	public static final int VISIBILITY_VISIBLE = 0;

	public static final int STATUS_PENDING = 190;
	public static final int STATUS_RUNNING = 192;
	public static final int STATUS_SUCCESS = 200;

	private Downloads() {
	}
}
