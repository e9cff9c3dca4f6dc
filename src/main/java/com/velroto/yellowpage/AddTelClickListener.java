package com.velroto.yellowpage;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

/**
 * 添加电话: one more number row at the top of the list.
 */
final class AddTelClickListener implements View.OnClickListener {
	final AlterTelNumActivity activity;

	AddTelClickListener(AlterTelNumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		View tagView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tel_tag, null);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.height = activity.getResources().getDimensionPixelSize(R.dimen.tel_tag_height);
		tagView.setLayoutParams(params);
		activity.telContainer.addView(tagView, 0);
		Button removeTelButton = (Button) tagView.findViewById(R.id.btn_remove_tel);
		removeTelButton.setOnClickListener(new RemoveTelClickListener(activity, tagView));
	}
}
