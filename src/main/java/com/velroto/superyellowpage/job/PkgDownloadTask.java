package com.velroto.superyellowpage.job;

import android.content.Context;

import com.velroto.android.common.job.AsyncHttpRequest;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.modelbean.PkgInfo;

/**
 * 下载离线数据包, unpacks it into the offline data directory and sends the offline file update
 * broadcast.
 */
public class PkgDownloadTask extends AsyncHttpRequest {
	private PkgInfo pkgInfo;

	public PkgDownloadTask(Context context, PkgInfo pkgInfo) {
		this.context = context;
		this.pkgInfo = pkgInfo;
	}

	@Override
	public void run() {
		LogicBizFactory.init().createFilePkgBiz(context).downloadFile(pkgInfo, 1);
	}
}
