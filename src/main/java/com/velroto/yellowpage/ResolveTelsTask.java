package com.velroto.yellowpage;

import com.velroto.yellowpage.app.ApplicationContext;
import com.velroto.yellowpage.entity.Incoming;
import com.velroto.yellowpage.http.NetUtil;
import com.velroto.yellowpage.http.RequestVo;
import com.velroto.yellowpage.parser.TelResolveParser;
import com.velroto.yellowpage.util.AppConfig;
import com.velroto.yellowpage.util.CipherUtil;
import com.velroto.yellowpage.util.CommonUtil;
import com.velroto.yellowpage.util.LogUtil;

/**
 * 识别号码: looks up each number the guide read and keeps the answers, then the list shows.
 */
final class ResolveTelsTask implements Runnable {
	final DialLogActivity activity;

	ResolveTelsTask(DialLogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.tels != null && NetUtil.hasNetwork(activity.getApplicationContext())) {
			String uid = AppConfig.uid;
			for (Object o : activity.tels) {
				String tel = CommonUtil.formatTelNumber(String.valueOf(o));
				String sig = CipherUtil.sha1("<SIG_SALT_1>" + uid + "<SIG_SALT_2>" + tel + "<SIG_SALT_3>" + uid + "<SIG_SALT_4>"
						+ AppConfig.apiKey + "<SIG_SALT_5>" + tel);
				RequestVo vo = new RequestVo();
				vo.context = activity.getApplicationContext();
				vo.requestUrl = "http://api.service.example/resolvetel/?tel=" + tel + "&uid=" + uid + "&apikey="
						+ AppConfig.apiKey + "&sig=" + sig.substring(5, 37);
				vo.jsonParser = new TelResolveParser();
				try {
					Incoming incoming = (Incoming) NetUtil.get(vo);
					if (incoming != null) {
						ApplicationContext.getInstance().recognizeStore.save(incoming);
					}
				} catch (Exception e) {
					LogUtil.e(DialLogActivity.TAG, "resolve " + tel + " failed " + e);
				}
			}
		}
		activity.handler.sendEmptyMessage(DialLogHandler.TELS_RESOLVED);
	}
}
