package com.velroto.superyellowpage;

import android.content.Context;

import com.velroto.superyellowpage.modelbean.OfflinePkgInfos;
import com.velroto.superyellowpage.modelbean.PkgInfo;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;

/**
 * 离线数据包接口
 */
public interface PkgDecoderApi {

	int getCurrentOfflineFileVersion();

	boolean initOfflineFile();

	RecognitionTelephone decodeDataByTelnum(int category, String telNum);

	RecognitionTelephone decodeDataByTelnum(int category, String fileDir, String itFileName, String datFileName, String telNum);

	PkgInfo checkPkgUpdate(Context context);

	void downloadPkg(Context context, PkgInfo pkgInfo);

	void downloadFile(Context context, PkgInfo pkgInfo, String localDir, String fileName);

	OfflinePkgInfos newCheckPkgUpdate(Context ctx);

	void newDownloadPkg(Context ctx, OfflinePkgInfos pkgInfos);
}
