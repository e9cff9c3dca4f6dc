/*
 * Checks for an offline data package update. The constructor obtains a FileDecoderApi for the
 * context, and run asks it for package info, stores the result and notifies observers, who then
 * read it through getPkgInfo.
 */
package com.velroto.superyellowpage.job;

import android.content.Context;

import com.velroto.android.common.job.AsyncHttpRequest;
import com.velroto.superyellowpage.FileDecoderApi;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.modelbean.PkgInfo;
import com.velroto.superyellowpage.utils.Constant;

public class OfflineUpdateTask extends AsyncHttpRequest {
	private PkgInfo pkgInfo;
    private FileDecoderApi fileDecoderApi;

	public OfflineUpdateTask(Context context)
	{
		this.context = context;
        fileDecoderApi = VelrotoApiFactory.createFileDecoderApi(context);
	}
	
	@Override
	public void run() {
        setPkgInfo(fileDecoderApi.checkPkgUpdate(context));
		// The same success code is sent whatever checkPkgUpdate returned, including null; this
		// class has no failure code.
		notifyObserver(Constant.REQUEST_UPDATE_SUCCESS, this);
		return;
	}
	
	public PkgInfo getPkgInfo() {
		return pkgInfo;
	}
	
	public void setPkgInfo(PkgInfo pkgInfo) {
		this.pkgInfo = pkgInfo;
	}

}
