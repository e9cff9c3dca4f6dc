package com.velroto.yellowpage.service;

/**
 * The window's time is up: it closes.
 */
final class TimeoutTask implements Runnable {
	final TelCheckService service;

	TimeoutTask(TelCheckService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.hidePopup();
	}
}
