package com.velroto.superyellowpage.biz.offlinefile;

import com.velroto.android.common.job.AsyncJobListener;
import com.velroto.superyellowpage.modelbean.PkgInfo;

/**
 * 离线数据包的检查、下载和解压
 */
public interface FilePkgBiz {

	void checkOfflineFileUpdate(AsyncJobListener listener);

	void downloadOfflineFile(AsyncJobListener listener, PkgInfo pkg);

	boolean copyAssetsOfflineFile(String assetDir, String fileName);

	void downloadFile(PkgInfo info);

	void downloadFile(PkgInfo info, int directoryType);

	void downloadFile(PkgInfo info, String baseDirection, String fileDirection, String fileName);

	void downloadFile(PkgInfo info, String baseDirection, String fileDirection);

	void downloadFile(PkgInfo info, String baseDirection, String fileDirection, int isBroadcast);

	void downloadFile(String url, String destDir, String fileName);
}
