/*
 * Downloads the icache package for a location that is already resolved. It writes icache.zip into
 * the same icache subdirectory as the coordinate-based request. No lookup and no observer
 * notification take place.
 */
package com.velroto.superyellowpage.req;

import android.content.Context;
import android.util.Log;

import com.velroto.android.common.job.AsyncJob;
import com.velroto.superyellowpage.PkgDecoderApi;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.modelbean.VelrotoLocation;
import com.velroto.superyellowpage.utils.Constant;

public class DownloadIcacheFileReq extends AsyncJob {

	private final static String TAG = DownloadIcacheFileReq.class.getSimpleName();
	private Context context ;
	private VelrotoLocation  location;
	
	public DownloadIcacheFileReq(Context context, VelrotoLocation location) {
		this.context = context;
		this.location = location;
	}

	@Override
	public void run() {
		// Both coordinates must be strictly positive. A location at 0 or at any negative latitude
		// or longitude is therefore skipped, even when it has a package URL.
		if (location !=null && location.getLatitude() > 0 && location.getLongitude() >0 && location.getPkgInfo() != null && location.getPkgInfo().getPkgUrl() != null && location.getPkgInfo().getPkgUrl().length() > 0) {
			Log.e("client", "DownloadIcacheFileReq");
			PkgDecoderApi decodeService = VelrotoApiFactory.createFileDecoderApi(context);
			decodeService.downloadFile(context,location.getPkgInfo(), Constant.APP_SUB_DIRNAME +  "icache" ,  "icache.zip");
		}
	}

}
