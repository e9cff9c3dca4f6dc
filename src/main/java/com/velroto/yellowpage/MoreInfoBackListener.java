package com.velroto.yellowpage;

/**
 * The back button of MoreInfoActivity.
 */
final class MoreInfoBackListener extends TelsBackListener {

	MoreInfoBackListener(MoreInfoActivity activity) {
		super(activity);
	}
}
