package com.velroto.yellowpage;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * 商户中心 in the browser.
 */
final class PromoClickListener implements View.OnClickListener {
	final KnowShopActivity activity;

	PromoClickListener(KnowShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.directory.example/bizctr/")));
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity.getApplicationContext(), R.string.intent_not_found, Toast.LENGTH_SHORT).show();
		}
	}
}
