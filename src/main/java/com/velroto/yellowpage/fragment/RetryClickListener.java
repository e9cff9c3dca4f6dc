package com.velroto.yellowpage.fragment;

import android.view.View;

/**
 * The retry button of LoadFailFragment: the host loads the shop again.
 */
final class RetryClickListener implements View.OnClickListener {
	final LoadFailFragment fragment;

	RetryClickListener(LoadFailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.getActivity() instanceof ShopProvider) {
			((ShopProvider) fragment.getActivity()).reloadShop();
		}
	}
}
