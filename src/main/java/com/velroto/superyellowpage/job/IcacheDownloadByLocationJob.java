/*
 * Looks up the location for a longitude/latitude pair. When the answer carries a non-empty package
 * URL, it downloads that package as icache.zip into the icache folder under
 * AppConfig.offlineDirName. If there is no result or the URL is empty, nothing is downloaded and
 * no observer is told.
 */
package com.velroto.superyellowpage.job;

import android.content.Context;
import android.util.Log;

import com.velroto.android.common.job.AsyncJob;
import com.velroto.superyellowpage.FileDecoderApi;
import com.velroto.superyellowpage.YellowPageApi;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.modelbean.VelrotoLocation;
import com.velroto.superyellowpage.utils.AppConfig;

public class IcacheDownloadByLocationJob extends AsyncJob{
	
	private static final String TAG = "IcacheDownloadByLocationJob";
	private Context context;
	private double lat;
	private double lng;

	/**
	 * Takes longitude before latitude, and passes them to queryAddressByGeo in that same order.
	 */
	public IcacheDownloadByLocationJob(Context context, double lng, double lat) {
		this.context = context;
		this.lat = lat;
		this.lng = lng;
	}
	@Override
	public void run() {
		YellowPageApi yellowPageApi = VelrotoApiFactory.createYellowPageApi(context);
		VelrotoLocation location = yellowPageApi.queryAddressByGeo(lng,lat,0);
		if (location != null
				&& location.getPkgInfo() != null
				&& location.getPkgInfo().getPkgUrl() != null
				&& location.getPkgInfo().getPkgUrl().length() > 0) {
			
			// 下载更新文件到本地
			Log.e(TAG,"download");
			FileDecoderApi fileDecoderApi = VelrotoApiFactory.createFileDecoderApi(context);
			fileDecoderApi.downloadFile(context, location.getPkgInfo(),
					AppConfig.offlineDirName + "icache", "icache.zip");
		}
	}
}
