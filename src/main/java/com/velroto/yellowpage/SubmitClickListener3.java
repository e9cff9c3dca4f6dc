package com.velroto.yellowpage;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * 提交: sends the numbers once the first one is filled in.
 */
final class SubmitClickListener3 implements View.OnClickListener {
	final AlterTelNumActivity activity;

	SubmitClickListener3(AlterTelNumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EditText telEdit = (EditText) activity.findViewById(R.id.et_tel_num);
		if (telEdit.getText().toString().trim().length() == 0) {
			Toast.makeText(activity.getApplicationContext(), "请输入电话号码", Toast.LENGTH_SHORT).show();
			return;
		}
		activity.submitCorrection();
	}
}
