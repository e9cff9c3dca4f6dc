package com.velroto.yellowpage.service;

import android.view.View;
import android.widget.AdapterView;

import com.velroto.yellowpage.entity.Sign;

/**
 * A tag of the mark window tags the number and reports it; the last tag is one of the user's own
 * words.
 */
final class PopupTouchListener implements AdapterView.OnItemClickListener {
	final TelCheckService service;

	PopupTouchListener(TelCheckService service) {
		this.service = service;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		service.hidePopup();
		if (position == service.signItems.size() - 1) {
			service.showAddSignWindow();
			return;
		}
		String name = ((Sign) service.signItems.get(position)).getName();
		service.app.signStore.sign(service.incomingNumber, name,
				service.incoming == null ? null : service.incoming.getTelloc());
		service.reportSign(service.incoming, service.incomingNumber, name);
	}
}
