package com.velroto.yellowpage.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.velroto.yellowpage.R;

/**
 * 标记 with the user's own words.
 */
final class MarkSubmitListener implements View.OnClickListener {
	final DialDetailFragment fragment;
	final EditText editView;
	final String number;

	MarkSubmitListener(DialDetailFragment fragment, EditText editView, String number) {
		this.fragment = fragment;
		this.editView = editView;
		this.number = number;
	}

	@Override
	public void onClick(View v) {
		String tag = editView.getText().toString().trim();
		if (tag.length() == 0) {
			Toast.makeText(fragment.getActivity(), R.string.mark_is_null, Toast.LENGTH_SHORT).show();
			return;
		}
		FlagItemClickListener.mark(fragment, number, tag);
	}
}
