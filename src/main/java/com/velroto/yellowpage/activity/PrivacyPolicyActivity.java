/*
 * Shows a static privacy-policy screen. setContentLayout applies a no-shadow action-bar theme and
 * then inflates the layout; setupActionBar gives the action bar the policy title when one exists.
 * The remaining hooks are left empty.
 */
package com.velroto.yellowpage.activity;

import android.app.ActionBar;
import android.view.View;

import com.velroto.superyellowpage.biz.actionBar.ActionBarConfigurator;
import com.velroto.superyellowpage.biz.actionBar.intfImpl.ActionBarConfigDefaultImpl;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.yellowpage.R;

public class PrivacyPolicyActivity extends BaseActivity2 implements View.OnClickListener {

	private ActionBar mActionBar;
	/**
	 * The theme is applied before setContentView so it takes effect for the inflated views.
	 */
	@Override
	protected void setContentLayout() {
		//不显示阴影
		setTheme(VelrotoResourceMap.getStyleId(this,"velroto_actionBar_notShadow"));
		setContentView(R.layout.activity_privacy);
	}

	@Override
	protected void setupActionBar() {
		mActionBar = getActionBar();
		if (mActionBar != null) {
			// The configurator receives the title and the bar's title is then set again directly.
			ActionBarConfigurator.config(mActionBar,ActionBarConfigDefaultImpl.init(this,getResources().getString(R.string.privacy_policy)));
			mActionBar.setTitle(getResources().getString(R.string.privacy_policy));
		}
	}

	@Override
	protected void findViewById() {

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void setListener() {

	}

	/**
	 * Reads the id but takes no action for any view.
	 */
	@Override
	public void onClick(View view) {
		view.getId();
	}
}
