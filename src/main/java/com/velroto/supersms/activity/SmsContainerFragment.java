/*
 * Hosts the SMS tab and decides which screen fills its fl_dial container. It shows the
 * SmsStartUpFragment guide, or SmsListFragment once permissions are granted, the guide has been
 * passed (the isRecGuideApp preference) and the authentication check succeeds. The choice is made
 * again whenever the page becomes visible, and when the guide calls back through showNextScreen.
 * That callback records that the guide was passed before switching to the list.
 */
package com.velroto.supersms.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velroto.android.common.util.SharedPreferencesUtility;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.biz.AuthenticationManager;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.utils.PermissionUtils;

import java.lang.reflect.Field;

public class SmsContainerFragment extends Fragment implements SmsStartUpFragment.NextScreenListener {
	private FragmentManager				mFragmentManager;
	private SharedPreferencesUtility	sp;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Preferences holding the isRecGuideApp flag that refreshFragment reads and showNextScreen
		// sets.
		sp = LogicBizFactory.init().createSharedPreferencesUtility(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(VelrotoResourceMap.getLayoutId(getActivity(), "sms_fragment_container"), null);
	}

	@SuppressLint("NewApi") @Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Set only here, so refreshFragment returns early if the visibility hint arrives before
		// the view exists.
		mFragmentManager = getFragmentManager();
		// The pager may have made this page visible before it was created.
		if (getUserVisibleHint()) {
			refreshFragment();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		Log.d("SmsContainerFragment", "setUserVisibleHint + isVisibleToUser:" + isVisibleToUser);
		if (getUserVisibleHint()) {
			refreshFragment();
		}
	}

	public void refreshFragment() {
		if (mFragmentManager == null) {
			return;
		}
		Fragment fragment;
		AuthenticationManager authMgr = LogicBizFactory.init().createAuthenticationManager();
		boolean isRecGuideApp = sp.getBoolean("isRecGuideApp", false);
		
		Log.e("come", "isRecGuide="+isRecGuideApp);
		// Missing permissions always show the guide. With permissions, the list appears only if
		// the guide flag is true and authentication passes.
		if (!PermissionUtils.checkPermission(PermissionUtils.REQUIRED_PERMISSIONS, getActivity())) {
			Log.d("HomeBotton", "come init checkPermission false");
			// Passes this fragment as the guide's NextScreenListener so the guide can switch to
			// the list.
			fragment = new SmsStartUpFragment(this);
		} else {
			if (isRecGuideApp && authMgr.checkAuth(getActivity())) {
				fragment = new SmsListFragment();
			} else {
				fragment = new SmsStartUpFragment(this);
			}
		}

		// Uses the activity's fragment manager. commitAllowingStateLoss avoids an
		// IllegalStateException after state is saved, at the cost of the change possibly being
		// lost on restore.
		mFragmentManager.beginTransaction().replace(VelrotoResourceMap.getViewId(getActivity(), "fl_dial"), fragment).commitAllowingStateLoss();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		try {
			// Resets Fragment's private child fragment manager field to null through reflection.
			// Failures of the outer attempt are only printed.
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

			try {
				Field field = Fragment.class.getDeclaredField("mChildFragmentManager");
				field.setAccessible(true);
				field.set(this, null);
			} catch (NoSuchFieldException e) {
				throw new RuntimeException(e);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("NewApi") @Override
	public void showNextScreen() {
		Logger.e("come", "call showNextScreen");
		// Stored even if the switch below is skipped, so the next refresh can go straight to the
		// list once permissions and authentication hold.
		sp.putBoolean("isRecGuideApp", true);
		Activity activity = getActivity();
		if (activity != null && !activity.isFinishing() && PermissionUtils.checkPermission(PermissionUtils.REQUIRED_PERMISSIONS, getActivity())) {
			mFragmentManager.beginTransaction().replace(VelrotoResourceMap.getViewId(getActivity(), "fl_dial"), new SmsListFragment()).commitAllowingStateLoss();
		}
	}
}
