/*
 * Hosts a single HomeFragment in the container view of its layout. When the activity is recreated
 * it looks up the existing fragment by the tag "homefragment" instead of building a new one. On a
 * first start it instantiates a fresh fragment. In both cases the fragment then replaces whatever
 * is in the container.
 */
package com.velroto.superyellowpage.activity;

import android.os.Bundle;

import com.velroto.android.common.BaseActivity;
import com.velroto.android.common.job.AsyncJob;
import com.velroto.superyellowpage.fragment.HomeFragment;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;

public class HomeActivity extends BaseActivity {
	public static final String TAG = "HomeActivity";

	private HomeFragment homeFragment;

	@Override
	protected int loadActivityLayoutRes() {
		return VelrotoResourceMap.getLayoutId(getApplicationContext(),
				"velroto_superyellowpage_activity_home");
	}

	@Override
	protected void findViewById() {

	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void processLogic(Bundle savedInstanceState) {
		// A non-null state means the framework may already have restored the fragment, so it is
		// fetched by the same tag that the replace call below assigns.
		if(savedInstanceState!=null){
			homeFragment =(HomeFragment)getFragmentManager().findFragmentByTag("homefragment");
		}else{
			homeFragment=(HomeFragment) HomeFragment.instantiate(this,HomeFragment.class.getName());
		}
		getFragmentManager()
				.beginTransaction()
				.replace(
						VelrotoResourceMap.getViewId(getApplicationContext(),
								"velroto_superyellowpage_container"),
						homeFragment, "homefragment").commit();

	}

	@Override
	protected void onEventMainThread(int event, AsyncJob arg) {

	}

}
