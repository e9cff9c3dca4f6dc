package com.velroto.yellowpage.service;

import com.velroto.yellowpage.entity.Incoming;

/**
 * 查询号码信息 on the phone: the kept answer for the number, else just the number, for the caller
 * window until the server answers.
 */
final class TelInfoQueryTask implements Runnable {
	final TelCheckService service;
	final String tel;

	TelInfoQueryTask(TelCheckService service, String tel) {
		this.service = service;
		this.tel = tel;
	}

	@Override
	public void run() {
		Incoming incoming = service.telChecker.query(tel);
		if (incoming == null) {
			incoming = new Incoming();
			incoming.setTelnum(tel);
		}
		service.handler.obtainMessage(ResponseHandler.LOCAL, incoming).sendToTarget();
	}
}
