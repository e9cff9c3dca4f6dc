package com.velroto.yellowpage.service;

import com.velroto.yellowpage.app.ApplicationContext;
import com.velroto.yellowpage.entity.Incoming;

/**
 * 保存来电记录.
 */
final class SubmitIncomingTask implements Runnable {
	final TelCheckService service;
	final Incoming incoming;

	SubmitIncomingTask(TelCheckService service, Incoming incoming) {
		this.service = service;
		this.incoming = incoming;
	}

	@Override
	public void run() {
		ApplicationContext.getInstance().incomingStore.save(incoming);
	}
}
