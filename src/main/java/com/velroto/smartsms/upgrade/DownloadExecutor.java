/*
 * Wraps the system DownloadManager to enqueue one http or https file download into a public
 * external directory and return its id, or -1 when the input is rejected. The request is kept off
 * roaming, listed in the downloads UI, scanned by the media scanner, and its notification is shown
 * or hidden by the visible flag.
 */
package com.velroto.smartsms.upgrade;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.velroto.log.Logger;

/**
 * 下载管理
 */
class DownloadExecutor {
    private static final String TAG = "DownloadExecutor";

    /**
     * DownloadManager下载文件，外部访问 Uri -> String path.
     */
    public static long downloadFile(Context context, String url, String acturalDir,
                                    String dirType, String fileName, boolean visible) {
        // Returns -1 before touching DownloadManager if the URL, file name or acturalDir is empty;
        // acturalDir is otherwise only logged.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fileName) || TextUtils.isEmpty(acturalDir)) {
            return -1L;
        }

        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // Only http and https URLs are enqueued; a missing scheme or any other scheme returns -1.
        if (scheme == null || (!scheme.equals("http") && !scheme.equals("https"))) {
            return -1;
        }

        Logger.d(TAG, "actualDir----------:" + acturalDir);
        Logger.d(TAG, "dirType----------:" + dirType);
        Logger.d(TAG, "fileName----------:" + fileName);

        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(uri);

        // 在漫游情况下是否允许
        request.setAllowedOverRoaming(false);

        // 设置是否在通知栏中可见;
        // DownloadManager.Request.VISIBILITY_HIDDEN 从不显示通知
        request.setNotificationVisibility(visible ? DownloadManager.Request.VISIBILITY_VISIBLE :
                DownloadManager.Request.VISIBILITY_HIDDEN);

        // 设置是否在“下载中心”显示
        request.setVisibleInDownloadsUi(true);
        request.allowScanningByMediaScanner();

        // 设置下载的文件的类型
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        // MIME type is guessed from the URL's extension; an unknown extension gives null.
        request.setMimeType(mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url)));

        // 设置文件存放的位置
        request.setDestinationInExternalPublicDir(dirType, fileName);

        // The returned id is the key callers use to query, remove and match the completion
        // broadcast for this download.
        long downloadId = downloadManager.enqueue(request);
        Logger.d(TAG, "downloadManager enqueue , downloadid : " + downloadId);

        return downloadId;
    }
}
