/*
 * Tracks whether the activity is in the foreground through the protected flag active. onCreate,
 * onStart and onResume set it to true, onPause and onStop set it to false, and isActive() exposes
 * it to subclasses and callers.
 */
package com.velroto.yellowpage;

import android.app.Activity;
import android.os.Bundle;

public class BaseActivity extends Activity {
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
		active = false;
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
	
	private boolean isNotFinishing() {
		if(this == null )
			return false;
		if(isFinishing()){
			return false;
		}else{
			return true;
		}
	}
}
