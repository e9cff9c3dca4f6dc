/*
 * Gives activities a fixed setup order and shared Back behaviour. onCreate calls setContentLayout,
 * then setupActionBar, findViewById, setListener and initData, so a subclass can count on views
 * being found before listeners are set and data is loaded. The visible flag is set true in
 * onCreate, onStart and onResume, and false in onPause and onStop. The action-bar home item and
 * the Back key both finish the activity with the same reverse slide animation.
 */
package com.velroto.yellowpage.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.velroto.yellowpage.R;
import com.velroto.yellowpage.model.CallRecord;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity2 extends Activity {
	protected boolean visible = false;

	protected abstract void setListener();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		visible = true;
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		setContentLayout();
		setupActionBar();
		findViewById();
		setListener();
		initData();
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
		visible = false;
		super.onPause();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home item finishes the activity with the back animation but still falls through to
		// the superclass, so the return value is whatever the superclass reports.
		if (item.getItemId() == android.R.id.home) {
			finish();
			overridePendingTransition(R.anim.back_left_in,
                    R.anim.back_right_out);
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onStop() {
		visible = false;
		super.onStop();
	}

	 @Override  
     public boolean onKeyDown(int keyCode, KeyEvent event) {  
		 // Back is consumed here, so the default Back handling never runs. ShopCorrectionActivity
		 // overrides this method to step through web history first.
		 if (keyCode == KeyEvent.KEYCODE_BACK) {
	            finish();
	            overridePendingTransition(R.anim.back_left_in,
	                    R.anim.back_right_out);
	            return true;
	        }
			return super.onKeyDown(keyCode, event);
	  
     }  
	
	protected abstract void setContentLayout();

	protected abstract void initData();

	protected abstract void setupActionBar();
	
	protected abstract void findViewById();

	private List<CallRecord> requests = new ArrayList<CallRecord>();

}
