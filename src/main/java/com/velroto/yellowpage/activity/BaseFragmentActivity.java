/*
 * Fixes a setup order for fragment activities. onCreate marks the activity visible, then runs
 * setContentLayout, findViewById, setListener and processLogic, passing the saved-state bundle to
 * processLogic so a subclass can restore from it. isVisible exposes the flag kept by the lifecycle
 * callbacks, which onStop clears.
 */
package com.velroto.yellowpage.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public abstract class BaseFragmentActivity extends FragmentActivity {
	protected boolean visible = false;

	protected abstract void setListener();
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The flag is set before the setup steps run, whereas BaseActivity2 sets it after
		// initData.
		visible = true;
		initView(savedInstanceState);
	}

	/**
	 * 初始化界面
	 */
	private void initView(Bundle savedInstanceState) {
		setContentLayout();
		findViewById();
		setListener();
		processLogic(savedInstanceState);
	}
	
	@Override
	protected void onStart() {
		visible = true;
		super.onStart();
	}

	@Override
	protected void onResume() {
		visible = true;
		super.onResume();
	}

	@Override
	protected void onPause() {
		visible = true;
		super.onPause();
	}
	

	@Override
	protected void onStop() {
		visible = false;
		super.onStop();
	}

	/**
	 * 判断当前Activity是否处于可见状态.
	 */
	public boolean isVisible() {
		return visible;
	}

	/**
	 * 加载布局文件
	 */
	protected abstract void setContentLayout();

	/**
	 * 逻辑代码处理
	 */
	protected abstract void processLogic(Bundle savedInstanceState);

	/**
	 * 找到控件id
	 */
	protected abstract void findViewById();
}
