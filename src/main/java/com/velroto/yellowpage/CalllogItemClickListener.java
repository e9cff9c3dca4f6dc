package com.velroto.yellowpage;

import android.view.View;
import android.widget.AdapterView;

import com.velroto.superyellowpage.modelbean.DailListCalllogBean;

/**
 * A number of the list: the window to mark it.
 */
final class CalllogItemClickListener implements AdapterView.OnItemClickListener {
	final StrangeNumberActivity activity;

	CalllogItemClickListener(StrangeNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		DailListCalllogBean bean = (DailListCalllogBean) activity.strangeCalls.get(position);
		activity.calllogBean = bean;
		activity.lastNumber = bean.getNumber();
		activity.showPopup(2, position, bean);
	}
}
