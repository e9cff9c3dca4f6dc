package com.velroto.yellowpage.service;

/**
 * A tap on the panel of the window for the user's own tag keeps the window open.
 */
final class AddSignPopupClickListener extends LogoLoadListener {

	AddSignPopupClickListener(TelCheckService service) {
		super(service);
	}
}
