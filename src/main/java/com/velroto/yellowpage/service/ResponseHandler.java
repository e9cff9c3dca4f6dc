package com.velroto.yellowpage.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.velroto.yellowpage.app.ApplicationContext;
import com.velroto.yellowpage.entity.Incoming;
import com.velroto.yellowpage.http.HttpRequestTask;
import com.velroto.yellowpage.util.LogUtil;

/**
 * What is known of the calling number, from the phone (LOCAL) or the server (SUCCESS with the
 * lookup's answer), shows in the caller window; the server's answer is kept. SIGNS fills the mark
 * window's tags. SUCCESS with another answer is the server taking a tag.
 */
final class ResponseHandler extends Handler {
	static final int LOCAL = 100;
	static final int SIGNS = 101;

	final TelCheckService service;

	ResponseHandler(TelCheckService service) {
		super(Looper.getMainLooper());
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case LOCAL:
			Incoming local = (Incoming) msg.obj;
			// a shop the server already named for the number stays in the window
			boolean named = service.incoming != null && local.getTelnum().equals(service.incoming.getTelnum())
					&& service.incoming.getName() != null && service.incoming.getName().length() > 0;
			if (!service.markShown && !named) {
				service.showRecognizedWindow(local);
			}
			break;
		case HttpRequestTask.SUCCESS:
			if (msg.obj instanceof Incoming) {
				Incoming incoming = (Incoming) msg.obj;
				if (incoming.getTelnum() == null) {
					incoming.setTelnum(service.incomingNumber);
				}
				ApplicationContext.getInstance().recognizeStore.save(incoming);
				service.submitIncoming(incoming);
				if (!service.markShown) {
					service.showRecognizedWindow(incoming);
				}
			} else {
				LogUtil.i("Service", "flag taken " + msg.obj);
			}
			break;
		case SIGNS:
			if (service.signGrid != null) {
				service.signAdapter = new CallLogTask(service);
				service.signGrid.setAdapter(service.signAdapter);
			}
			break;
		default:
			LogUtil.e("Service", "request failed " + msg.what);
			break;
		}
	}
}
