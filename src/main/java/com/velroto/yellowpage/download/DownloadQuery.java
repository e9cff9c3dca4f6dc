package com.velroto.yellowpage.download;

/**
 * Which download rows to read and which columns, under the names DownloadManager gives them.
 */
public class DownloadQuery {

	String[] projection;
	String selection;

	/**
	 * Every download of this app that is not deleted, with its id, title, status, total size and
	 * bytes so far.
	 */
	public DownloadQuery prepare() {
		projection = new String[] { Downloads._ID, Downloads.COLUMN_TITLE, Downloads.COLUMN_STATUS,
				Downloads.COLUMN_TOTAL_BYTES + " AS " + DownloadManager.COLUMN_TOTAL_SIZE_BYTES,
				Downloads.COLUMN_CURRENT_BYTES + " AS " + DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR };
		selection = Downloads.COLUMN_DELETED + " != '1'";
		return this;
	}
}
