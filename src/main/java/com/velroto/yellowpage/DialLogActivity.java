/*
 * Hosts the call-log screen by swapping fragments in one container. A guide fragment shows until
 * the guide has been completed once, then the call list shows, and a detail fragment is pushed on
 * top when a call is tapped. The isRecGuide preference, written when the guide reports resolved
 * numbers, decides which first fragment appears. Resolved numbers are kept in tels and processed
 * by ResolveTelsTask on the shared thread pool; back presses pop detail fragments or pass to the
 * parent activity.
 */
package com.velroto.yellowpage;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.umeng.analytics.MobclickAgent;
import com.velroto.yellowpage.app.MyApplication;
import com.velroto.yellowpage.entity.CallLogBean;
import com.velroto.yellowpage.fragment.DialDetailFragment;
import com.velroto.yellowpage.fragment.DialGuideFragment;
import com.velroto.yellowpage.fragment.DialListFragment;
import com.velroto.yellowpage.fragment.DialItemClickListener;
import com.velroto.yellowpage.fragment.TelsResolvedListener;
import com.velroto.yellowpage.util.CommonUtil;
import com.velroto.yellowpage.util.LogUtil;
import com.velroto.yellowpage.util.ThreadPoolManager;

import java.util.List;

public class DialLogActivity extends FragmentActivity implements TelsResolvedListener, DialItemClickListener {
	public final static String TAG = DialLogActivity.class.getSimpleName();
	Handler handler;
	List tels;
	private boolean recGuideDone;

	public DialLogActivity() {
		// The handler is built in the constructor with this activity, before onCreate runs.
		this.handler = new DialLogHandler(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication application = (MyApplication) getApplication();
		application.registerActivity(this);
		setContentView(R.layout.contacts_lists_layout);
		SharedPreferences sp = CommonUtil.getSharedPreferences(getApplicationContext());
		// A missing preference reads as false, so a first launch shows the guide.
		recGuideDone = sp.getBoolean("isRecGuide", false);
		// Uses the platform fragment manager rather than the support one; detail fragments and
		// back handling go through this same manager.
		android.app.FragmentTransaction transaction = getFragmentManager().beginTransaction();
		if (recGuideDone) {
			transaction.replace(R.id.content_fragment_layout, new DialListFragment());
		} else {
			transaction.replace(R.id.content_fragment_layout, new DialGuideFragment());
		}
		transaction.setTransition(android.app.FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		// Commits only while not finishing; commitAllowingStateLoss avoids an exception if state
		// was already saved.
		if (!isFinishing()) {
			transaction.commitAllowingStateLoss();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		FragmentManager fragmentManager = getFragmentManager();
		int backCount = fragmentManager.getBackStackEntryCount();
		// With detail fragments on the back stack, back pops all of them at once, inclusive of the
		// bottom entry, returning to the list.
		if (keyCode == KeyEvent.KEYCODE_BACK && backCount > 0) {
			LogUtil.e(TAG, "back to list "+backCount);
			fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
			return true;
		} else {
			// Otherwise the key goes to the parent activity, so this activity must run inside one;
			// getParent() returns null for a top-level activity.
			return getParent().onKeyDown(keyCode, event);
		}
	}

	@Override
	public final void onTelsResolved(List tels) {
		// Marks the guide done with a synchronous commit, so the next onCreate opens the list
		// directly.
		SharedPreferences sp = CommonUtil.getSharedPreferences(getApplicationContext());
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("isRecGuide", true);
		editor.commit();

		this.tels = tels;
		LogUtil.d(TAG, "resolve tels completed");
		// tels is stored before the task starts so it is in place when the task runs.
		ResolveTelsTask currentTask = new ResolveTelsTask(this);
		ThreadPoolManager.getInstance().execute(currentTask);
	}

	/**
	 * Starts the same task as onTelsResolved without touching the preference.
	 */
	private void resolveTels() {
		ResolveTelsTask currentTask = new ResolveTelsTask(this);
		ThreadPoolManager.getInstance().execute(currentTask);
	}

	@Override
	public final void onDialItemClick(int position, CallLogBean item) {
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		// Replaces the list with the detail for the tapped call and adds the step to the back
		// stack, which onKeyDown later pops.
		transaction.replace(R.id.content_fragment_layout, new DialDetailFragment(item, position));
		if (!isFinishing()) {
			transaction.addToBackStack(null);
			if (!isFinishing()) {
				transaction.commitAllowingStateLoss();
			}
		}
	}
}
