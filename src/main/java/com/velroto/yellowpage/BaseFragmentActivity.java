/*
 * Keeps the same foreground flag for FragmentActivity subclasses, except that onPause also sets
 * active to true. The flag therefore turns false only in onStop and stays true while the activity
 * is paused but not stopped. isNotFinishing() returns the inverse of isFinishing().
 */
package com.velroto.yellowpage;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class BaseFragmentActivity extends FragmentActivity {
	protected boolean active = false;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		active = true;
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		active = true;
		super.onStart();
	}

	@Override
	protected void onResume() {
		active = true;
		super.onResume();
	}

	@Override
	protected void onPause() {
		active = true;
		super.onPause();
	}

	@Override
	protected void onStop() {
		active = false;
		super.onStop();
	}

	public final boolean isActive() {
		return active;
	}
	
	public final boolean isNotFinishing() {
		if(this == null )
			return false;
		if(isFinishing()){
			return false;
		}else{
			return true;
		}
	}
}
