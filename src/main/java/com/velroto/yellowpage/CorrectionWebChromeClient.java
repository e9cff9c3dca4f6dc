package com.velroto.yellowpage;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the page's title in the top bar and hides the loading view once the page is in.
 */
final class CorrectionWebChromeClient extends WebChromeClient {
	final ShopCorrectionActivity activity;

	CorrectionWebChromeClient(ShopCorrectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		activity.titleView.setText(title);
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {
			activity.loadingView.setVisibility(View.GONE);
		}
	}
}
