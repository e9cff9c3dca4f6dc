package com.velroto.yellowpage.service;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.velroto.yellowpage.R;

/**
 * 标记 with the user's own words: kept and reported.
 */
final class DialSignClickListener implements View.OnClickListener {
	final TelCheckService service;
	final EditText editSignName;

	DialSignClickListener(TelCheckService service, EditText editSignName) {
		this.service = service;
		this.editSignName = editSignName;
	}

	@Override
	public void onClick(View v) {
		String name = editSignName.getText().toString().trim();
		if (name.length() == 0) {
			Toast.makeText(service.getApplicationContext(), R.string.mark_is_null, Toast.LENGTH_SHORT).show();
			return;
		}
		service.app.signStore.sign(service.incomingNumber, name,
				service.incoming == null ? null : service.incoming.getTelloc());
		service.reportSign(service.incoming, service.incomingNumber, name);
		service.hidePopup();
	}
}
