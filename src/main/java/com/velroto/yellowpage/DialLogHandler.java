package com.velroto.yellowpage;

import android.app.FragmentTransaction;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.velroto.yellowpage.fragment.DialListFragment;

/**
 * Once the numbers are looked up, the call list takes the guide's place.
 */
final class DialLogHandler extends Handler {
	static final int TELS_RESOLVED = 1;

	final DialLogActivity activity;

	DialLogHandler(DialLogActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != TELS_RESOLVED || activity.isFinishing()) {
			return;
		}
		FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
		transaction.replace(R.id.content_fragment_layout, new DialListFragment());
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		transaction.commitAllowingStateLoss();
	}
}
