package com.velroto.yellowpage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velroto.yellowpage.R;
import com.velroto.yellowpage.http.NetUtil;
import com.velroto.yellowpage.util.LogUtil;

public abstract class BaseFragment extends Fragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/*
	 * 判断String是否有效
	 */
	protected boolean isInvalid(String str) {
		boolean result = false;
		if (str != null && str.trim().length() > 0) {
			result = true;
		} else {
			result = false;
		}
		return result;
	}

	protected void startMapActivity(float latitude, float longitude,
			String address) {
		if (NetUtil.hasNetwork(getActivity())) {
			if (latitude > 0) {
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 25 reads the Intent, so a result with that code must carry non-null
		// data.
		if (resultCode == 25) {
			String keyword = data.getStringExtra("address");
			if (keyword != null && keyword.length() > 0) {
				LogUtil.i("BaseFragment", keyword);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 返回
	 */
	protected void goBack() {
		getActivity().finish();
		// The exit animation is set right after finish() so it applies to this activity's closing
		// transition.
		getActivity().overridePendingTransition(R.anim.push_bottom_top,
				R.anim.back_bottom_out);
	}
}
