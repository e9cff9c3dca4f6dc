package com.velroto.yellowpage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velroto.yellowpage.util.LogUtil;

/**
 * Keeps the correction pages in the web view, dials tel: links and hands other links to the
 * browser; the loading view shows while a page loads.
 */
final class CorrectionWebViewClient extends WebViewClient {
	final ShopCorrectionActivity activity;

	CorrectionWebViewClient(ShopCorrectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		LogUtil.i(ShopCorrectionActivity.TAG, "load url:" + url);
		if (url.matches(ShopCorrectionActivity.CORRECTION_URL_PATTERN)) {
			view.loadUrl(url);
		} else if (url.startsWith("tel:")) {
			activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
		} else {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.loadingView.setVisibility(View.VISIBLE);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.loadingView.setVisibility(View.GONE);
		super.onPageFinished(view, url);
	}
}
