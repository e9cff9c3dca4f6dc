package com.velroto.yellowpage;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

/**
 * 添加电话: one more number row under the first.
 */
final class AddTelButtonClickListener implements View.OnClickListener {
	final KnowShopActivity activity;

	AddTelButtonClickListener(KnowShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		View row = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.know_shop_new_tel_item, null);
		activity.telContainer.addView(row);
		Button removeTelButton = (Button) row.findViewById(R.id.removeTelButton);
		removeTelButton.setOnClickListener(new RemoveTelButtonClickListener(activity, row));
	}
}
