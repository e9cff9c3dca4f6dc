package com.velroto.yellowpage.service;

/**
 * 读取标记类型 for the mark window.
 */
final class CallPopupClickListener implements Runnable {
	final TelCheckService service;

	CallPopupClickListener(TelCheckService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.signItems = service.app.signStore.getSigns();
		service.handler.sendEmptyMessage(ResponseHandler.SIGNS);
	}
}
