package com.velroto.yellowpage.service;

import com.velroto.yellowpage.adapter.MarkAdapter;

/**
 * The tags of the mark window.
 */
final class CallLogTask extends MarkAdapter {

	CallLogTask(TelCheckService service) {
		super(service.getApplicationContext(), service.signItems);
	}
}
