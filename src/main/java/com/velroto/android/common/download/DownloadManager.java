package com.velroto.android.common.download;

import android.content.Context;

import java.io.File;

/**
 * @todo 下载管理 使用方式
 * 
 *       <pre>
 * DownloadManager.Request request = new DownloadManager.Request();
 * boolean flag = DownloadManager.getInstance(this.getApplicationContext()).enqueue(request);
 *       </pre>
 */

public class DownloadManager {

    /**
     * Created lazily once per process. Only the Context passed to the first getInstance call is
     * kept; later ones are ignored.
     */
    private static DownloadManager instance;

    private Context ctx;
    private DownloadBiz downloadBiz;

    private DownloadManager(Context ctx) {
        // Only the application context is retained, so the singleton never holds on to an
        // Activity.
        this.ctx = ctx.getApplicationContext();
        this.downloadBiz = new DownloadBiz(ctx.getApplicationContext());
    }

    public static DownloadManager getInstance(Context ctx) {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager(ctx);
                }
            }
        }
        return instance;
    }

    /**
     * Nothing is queued despite the name. The download runs synchronously on the calling thread,
     * and the result is its success flag, so call this off the main thread.
     */
    public boolean enqueue(DownloadManager.Request request) {
        return downloadBiz.download(request);
    }

    public void restart(long downloadId) {
    }

    public void pause(long downloadId) {
    }

    public void cancel(long downloadId) {
    }

    public Context getContext() {
        return ctx;
    }

    /**
     * @todo 下载请求
     * 
     */
    public static class Request {

        /**
         * Bit flag for setAllowedNetworkTypes: Allow use of mobile
         * connections.
         */
        public static final int NETWORK_MOBILE = 1 << 0;

        /**
         * Bit flag for setAllowedNetworkTypes: Allow use of Wi-Fi.
         */
        public static final int NETWORK_WIFI = 1 << 1;

        /**
         * Bit flag for setAllowedNetworkTypes: Allow use of all networks.
         */
        public static final int NETWORK_ALL = 4;

        /**
         * Defaults are roaming allowed, no network type flags set, and the running notification
         * shown.
         */
        private boolean mRoamingAllowed = true;
        private int mAllowedNetworkTypes = 0;
        private boolean mShowNotification = true;
        private String mUrl;
        private String mMimeType;
        private String mDescription;
        private String mTitle;
        private File mSaveDir;
        private String mSaveName;

        /**
         * Setters return this, so a request can be built in one chained expression.
         */
        public Request setUrl(String url) {
            this.mUrl = url;
            return this;
        }

        public String getUrl() {
            return this.mUrl;
        }

        public Request setSaveDir(File file) {
            this.mSaveDir = file;
            return this;
        }

        public File getSaveDir() {
            return this.mSaveDir;
        }

        public Request setSaveName(String saveName) {
            this.mSaveName = saveName;
            return this;
        }

        public String getSaveName() {
            return this.mSaveName;
        }

        public Request setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        public String getTitle() {
            return this.mTitle;
        }

        public Request setDescription(String description) {
            this.mDescription = description;
            return this;
        }

        public String getDescription() {
            return this.mDescription;
        }

        public Request setMimeType(String mimeType) {
            this.mMimeType = mimeType;
            return this;
        }

        public String getMimeType() {
            return this.mMimeType;
        }

        public Request setShowRunningNotification(boolean show) {
            mShowNotification = show;
            return this;
        }

        public boolean isShowRunningNotification() {
            return mShowNotification;
        }

        /**
         * Set which network types can be used by this request. See
         * {@link Request#NETWORK_MOBILE},
         * {@link Request#NETWORK_WIFI}.
         * 
         * @param networkTypeFlags
         *            boolean combination of one or more NETWORK_ flags.
         * @return this object
         */
        public Request setAllowedNetworkTypes(int networkTypeFlags) {
            // Flags are stored as given, without validation. Combine them with bitwise OR, for
            // example NETWORK_MOBILE | NETWORK_WIFI = 1 | 2 = 3.
            mAllowedNetworkTypes = networkTypeFlags;
            return this;
        }

        public int getAllowedNetworkTypes() {
            return mAllowedNetworkTypes;
        }

        /**
         * Set whether this download is allowed while roaming (the default is
         * allowed).
         * 
         * @param allowed
         *            whether to roam
         * @return this object
         */
        public Request setAllowedOverRoaming(boolean allowed) {
            mRoamingAllowed = allowed;
            return this;
        }

        public boolean isAllowedOverRoaming() {
            return mRoamingAllowed;
        }
    }
}
