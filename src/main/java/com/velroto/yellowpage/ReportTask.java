package com.velroto.yellowpage;

import com.velroto.yellowpage.entity.Incoming;

/**
 * 上报标记: keeps the call with its tag and sends the tag to the server.
 */
final class ReportTask implements Runnable {
	final StrangeNumberActivity activity;
	final Incoming incoming;
	final String requestCookie;

	ReportTask(StrangeNumberActivity activity, Incoming incoming, String requestCookie) {
		this.activity = activity;
		this.incoming = incoming;
		this.requestCookie = requestCookie;
	}

	@Override
	public void run() {
		activity.appContext.incomingStore.save(incoming);
		activity.queryFlag(incoming.getTelnum(), requestCookie);
	}
}
