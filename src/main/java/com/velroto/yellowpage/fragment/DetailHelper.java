package com.velroto.yellowpage.fragment;

import android.provider.CallLog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velroto.yellowpage.entity.CallLogDetail;

/**
 * The calls with the number: when and which way, and how long.
 */
final class DetailHelper extends BaseAdapter {
	final DialDetailFragment fragment;

	DetailHelper(DialDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return fragment.callLogDetails.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.callLogDetails.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		CallLogDetail detail = (CallLogDetail) fragment.callLogDetails.get(position);
		String kind;
		switch (detail.getType()) {
		case CallLog.Calls.INCOMING_TYPE:
			kind = "呼入";
			break;
		case CallLog.Calls.OUTGOING_TYPE:
			kind = "呼出";
			break;
		case CallLog.Calls.MISSED_TYPE:
			kind = "未接";
			break;
		default:
			kind = "";
			break;
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(fragment.formatCallTime(detail.getDate()) + " " + kind);
		((TextView) convertView.findViewById(android.R.id.text2)).setText(DialDetailFragment.formatDuration(detail.getDuration()));
		return convertView;
	}
}
