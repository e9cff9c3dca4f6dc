package com.velroto.yellowpage;

import android.view.View;
import android.widget.AdapterView;

import com.velroto.yellowpage.entity.Telephone;

/**
 * A number of MoreTelsActivity asks whether to call it.
 */
final class TelItemClickListener implements AdapterView.OnItemClickListener {
	final MoreTelsActivity activity;

	TelItemClickListener(MoreTelsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Telephone tel = activity.tels[position];
		activity.showTelPopup(view, tel.getTel_des(), tel.getTel_num(), activity.shop.getName());
	}
}
