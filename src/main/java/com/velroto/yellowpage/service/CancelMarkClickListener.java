package com.velroto.yellowpage.service;

/**
 * 取消: closes the mark window.
 */
final class CancelMarkClickListener extends CloseClickListener {

	CancelMarkClickListener(TelCheckService service) {
		super(service);
	}
}
