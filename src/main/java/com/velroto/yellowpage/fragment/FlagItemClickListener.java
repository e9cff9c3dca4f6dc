package com.velroto.yellowpage.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.velroto.yellowpage.entity.Sign;

/**
 * A tag of the mark window marks the number with it; the last tag is one of the user's own words.
 */
final class FlagItemClickListener implements AdapterView.OnItemClickListener {
	final DialDetailFragment fragment;
	final String number;

	FlagItemClickListener(DialDetailFragment fragment, String number) {
		this.fragment = fragment;
		this.number = number;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == fragment.flagTypes.size() - 1) {
			fragment.showMarkPopup(true, number);
			return;
		}
		mark(fragment, number, ((Sign) fragment.flagTypes.get(position)).getName());
	}

	/**
	 * Keeps the tag, shows it, closes the window and reports the tag.
	 */
	static void mark(DialDetailFragment fragment, String number, String tag) {
		fragment.app.markStore.sign(number, tag, fragment.callLog.getTelloc());
		fragment.callLog.setMarktag(tag);
		fragment.markView.setText(tag);
		fragment.markView.setVisibility(View.VISIBLE);
		fragment.popupWindow.dismiss();
		fragment.requestMarkFlag(number, tag);
	}
}
