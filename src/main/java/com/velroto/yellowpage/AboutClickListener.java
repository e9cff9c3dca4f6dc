package com.velroto.yellowpage;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.velroto.yellowpage.http.HttpRequest;
import com.velroto.yellowpage.http.HttpRequestTask;
import com.velroto.yellowpage.model.AppInfo;
import com.velroto.yellowpage.parser.AppInfoParser;
import com.velroto.yellowpage.util.ThreadPoolManager;

/**
 * 检查新版本 from the about screen: tells whether a newer version is out.
 */
final class AboutClickListener implements View.OnClickListener {
	final AboutUsActivity activity;

	AboutClickListener(AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		HttpRequest request = new HttpRequest();
		request.context = activity.getApplicationContext();
		request.url = "http://apis.phonebook.example/".concat("chkupdate/");
		request.params = VersionCheckTask.updateParams(activity.getApplicationContext());
		request.parser = new AppInfoParser();
		request.method = 1;
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (activity.isFinishing()) {
					return;
				}
				if (msg.what == HttpRequestTask.SUCCESS) {
					AppInfo info = (AppInfo) msg.obj;
					if (info.getVer() != null) {
						Toast.makeText(activity, "发现新版本 V" + info.getVer(), Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(activity, "当前网络状况不佳，请稍后再试", Toast.LENGTH_SHORT).show();
				}
			}
		};
		ThreadPoolManager.getInstance().execute(new HttpRequestTask(activity.getApplicationContext(), request, handler));
	}
}
