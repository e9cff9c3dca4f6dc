/*
 * Guide screen shown before the SMS list. Its start button requests the required permissions, or,
 * when they are held, runs the authentication start flow. Each time the fragment resumes with
 * authentication passing, it posts message 100 to its handler. The handler then tells the
 * NextScreenListener, the fragment passed in such as SmsContainerFragment, to show the next
 * screen. The listener is set only by the one-argument constructor, so with the no-argument one
 * the handler does nothing.
 */
package com.velroto.supersms.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.biz.AuthenticationManager;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.utils.PermissionUtils;

/**
 * Suppressed because the class has a constructor with arguments, which the framework does not use
 * when recreating the fragment.
 */
@SuppressLint("ValidFragment")
public class SmsStartUpFragment extends Fragment {

	/**
	 * SmsStartUpFragment 回调以显示下一个界面
	 */
	public interface NextScreenListener {

		public void showNextScreen();
	}

	private Button				startButton;
	/**
	 * Valid only between onAttach and onDetach. It is used for the resource lookups when the view
	 * is built.
	 */
	private Activity			mActivity;
	private NextScreenListener	nextScreenListener;

	public SmsStartUpFragment() {
		super();
	}

	/**
	 * 传入的 Fragment 必须实现 NextScreenListener
	 */
	public SmsStartUpFragment(Fragment fragment) {
		super();
		try {
			// A fragment that does not implement the interface fails here, at construction time.
			nextScreenListener = (NextScreenListener) fragment;
		} catch (ClassCastException e) {
			throw new ClassCastException(fragment.toString() + " must implement OnResolveTelsCompletedListener");
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mActivity = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(VelrotoResourceMap.getLayoutId(mActivity, "sms_fragment_guide"), null);
		initViews(view);
		return view;
	}

	private void initViews(View view) {
		startButton = (Button) view.findViewById(VelrotoResourceMap.getViewId(mActivity, "start_up_sms"));
		startButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                if (!PermissionUtils.checkPermission(PermissionUtils.REQUIRED_PERMISSIONS, getActivity())) {
                    Log.d("HomeBotton", "come init checkPermission false");
                    // Request code 300 goes to the host activity's permission callback. The screen
                    // then advances through onResume once authentication passes.
                    ActivityCompat.requestPermissions(getActivity(), PermissionUtils.REQUIRED_PERMISSIONS, 300);
                } else {
                    AuthenticationManager authMgr = LogicBizFactory.init().createAuthenticationManager();
                    // The authentication flow may start an activity. Nothing else happens here in
                    // either outcome.
                    if (!authMgr.checkAuthStartActivity(mActivity)) {
                        return;
                    }
                }
			}
		});
	}

	/**
	 * Runs on the main thread, so the host can replace fragments directly from showNextScreen.
	 */
	private Handler	handler	= new Handler() {
						public void handleMessage(Message msg) {
							switch (msg.what) {
								case 100:
									if (nextScreenListener != null) {
										nextScreenListener.showNextScreen();
									}
									break;
							}
						};
					};

	@Override
	public void onResume() {
		Log.w("come", "onResume");
		AuthenticationManager authenticationManager = LogicBizFactory.init().createAuthenticationManager();
		Logger.e("come", "auth:" +authenticationManager.checkAuth(mActivity));
		// Checked on every resume, so returning from the permission or authentication screens with
		// access granted moves on to the list.
		if (authenticationManager.checkAuth(mActivity)) {
			handler.sendEmptyMessage(100);
		}
		super.onResume();
	}
}
