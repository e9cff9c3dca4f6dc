package com.velroto.yellowpage.service;

import com.velroto.yellowpage.entity.Incoming;

/**
 * 上报标记: the call is kept with its tag, and the tag goes to the server.
 */
final class ReportSignTask implements Runnable {
	final TelCheckService service;
	final Incoming incoming;
	final String tel;
	final String sign;

	ReportSignTask(TelCheckService service, Incoming incoming, String tel, String sign) {
		this.service = service;
		this.incoming = incoming;
		this.tel = tel;
		this.sign = sign;
	}

	@Override
	public void run() {
		Incoming marked = incoming != null ? incoming : new Incoming();
		marked.setTelnum(tel);
		marked.setFlag_type(sign);
		marked.setTelflag(1);
		service.submitIncoming(marked);
		service.requestFlag(tel, sign);
	}
}
