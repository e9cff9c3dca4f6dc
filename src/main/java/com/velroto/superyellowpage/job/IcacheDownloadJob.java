/*
 * Downloads the icache package of an already known location, saving it as icache.zip in the icache
 * folder under AppConfig.offlineDirName, without notifying any observer.
 */
package com.velroto.superyellowpage.job;

import android.content.Context;
import android.util.Log;

import com.velroto.android.common.job.AsyncJob;
import com.velroto.superyellowpage.FileDecoderApi;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.modelbean.VelrotoLocation;
import com.velroto.superyellowpage.utils.AppConfig;

public class IcacheDownloadJob extends AsyncJob {

	private static final String TAG = "IcacheDownloadJob";
	private Context context;
	private VelrotoLocation location;

	public IcacheDownloadJob(Context context, VelrotoLocation location) {
		this.context = context;
		this.location = location;
	}

	@Override
	public void run() {
		// Requires a positive latitude and longitude as well as a non-empty package URL. A
		// location at zero or in a negative hemisphere is skipped; for example, longitude -73.9
		// downloads nothing.
		if (location != null && location.getLatitude() > 0
				&& location.getLongitude() > 0
				&& location.getPkgInfo() != null
				&& location.getPkgInfo().getPkgUrl() != null
				&& location.getPkgInfo().getPkgUrl().length() > 0) {
			// 下载更新文件到本地
			Log.e("client", "DownloadIcacheFileReq");
			FileDecoderApi fileDecoderApi = VelrotoApiFactory.createFileDecoderApi(context);
			fileDecoderApi.downloadFile(context, location.getPkgInfo(),
					AppConfig.offlineDirName + "icache", "icache.zip");
		}
	}
}
