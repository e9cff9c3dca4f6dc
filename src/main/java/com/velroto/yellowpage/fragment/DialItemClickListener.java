package com.velroto.yellowpage.fragment;

import com.velroto.yellowpage.entity.CallLogBean;

/**
 * Told when a call of the call list is chosen, to show its details.
 */
public interface DialItemClickListener {
	void onDialItemClick(int position, CallLogBean item);
}
