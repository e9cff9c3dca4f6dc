/*
 * Resolves a longitude/latitude pair to a location through the yellow-page API. When that location
 * carries a package URL, it downloads the package as icache.zip into the icache subdirectory.
 * Nothing is reported to observers.
 */
package com.velroto.superyellowpage.req;

import android.content.Context;
import android.util.Log;

import com.velroto.android.common.job.AsyncJob;
import com.velroto.superyellowpage.PkgDecoderApi;
import com.velroto.superyellowpage.YellowPageApi;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.modelbean.VelrotoLocation;
import com.velroto.superyellowpage.utils.Constant;

public class DownloadIcacheFileByCoorReq extends AsyncJob {

	private final static String TAG = DownloadIcacheFileByCoorReq.class.getSimpleName();
	private Context context ;
	private double lng;
	private double lat;
	
	public DownloadIcacheFileByCoorReq(Context context, double lng, double lat) {
		this.context = context;
		this.lat = lat;
		this.lng = lng;
	}

	@Override
	public void run() {
		YellowPageApi service = VelrotoApiFactory.createYellowPageApi(context);
		// Longitude is passed first. The constructor's parameter order is also longitude, then
		// latitude.
		VelrotoLocation velrotoLocation = service.queryAddressByGeo(lng, lat,0);
		// A null location, missing package info, or a null or empty URL skips the download without
		// any notice.
		if (velrotoLocation !=null && velrotoLocation.getPkgInfo() != null && velrotoLocation.getPkgInfo().getPkgUrl() != null && velrotoLocation.getPkgInfo().getPkgUrl().length() > 0) {
			Log.e(TAG, "download");
			PkgDecoderApi decodeService = VelrotoApiFactory.createFileDecoderApi(context);
			decodeService.downloadFile(context,velrotoLocation.getPkgInfo(), Constant.APP_SUB_DIRNAME +  "icache",  "icache.zip");
		}
	}

}
