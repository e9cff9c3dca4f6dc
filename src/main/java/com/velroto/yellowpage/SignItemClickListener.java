package com.velroto.yellowpage;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.velroto.superyellowpage.modelbean.DailListCalllogBean;
import com.velroto.yellowpage.entity.Incoming;
import com.velroto.yellowpage.entity.Sign;

/**
 * A tag of the mark window: marks the number with it; the last tag is one of the user's own words.
 */
final class SignItemClickListener implements AdapterView.OnItemClickListener {
	final StrangeNumberActivity activity;
	final DailListCalllogBean bean;
	final TextView markView;
	final int index;

	SignItemClickListener(StrangeNumberActivity activity, DailListCalllogBean bean, TextView markView, int index) {
		this.activity = activity;
		this.bean = bean;
		this.markView = markView;
		this.index = index;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == activity.signItems.size() - 1) {
			activity.showPopup(1, index, bean);
			return;
		}
		mark(activity, bean, markView, ((Sign) activity.signItems.get(position)).getName());
	}

	/**
	 * Keeps the tag, shows it with a short animation and reports it.
	 */
	static void mark(StrangeNumberActivity activity, DailListCalllogBean bean, TextView markView, String tag) {
		bean.setMarked(true);
		bean.setMarktag(tag);
		activity.appContext.markStore.sign(bean.getNumber(), tag, bean.getTelloc());
		markView.setText(tag);
		markView.setVisibility(View.VISIBLE);
		activity.animateView(markView);
		Incoming incoming = new Incoming();
		incoming.setTelnum(bean.getNumber());
		incoming.setTelloc(bean.getTelloc());
		incoming.setFlag_type(tag);
		incoming.setTelflag(1);
		activity.sendReport(incoming, tag);
	}
}
