/*
 * Shows the about screen with the app version name prefixed by "V", wires a back button and a
 * version-check row to their listeners, and reports resume and pause to the Umeng analytics agent
 * so sessions are counted.
 */
package com.velroto.yellowpage;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.velroto.yellowpage.util.CommonUtil;
import com.velroto.yellowpage.util.LogUtil;

public class AboutUsActivity extends Activity{
	private TextView versionText;
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_about);
		ImageButton backBtn=(ImageButton)this.findViewById(R.id.about_backbtn);
		RelativeLayout checkVersBtn =(RelativeLayout) this.findViewById(R.id.checkversbtn);		
		checkVersBtn.setOnClickListener(new AboutClickListener(this));
		versionText =(TextView)this.findViewById(R.id.versiontext);
	
		LogUtil.i("version",ToDBC(CommonUtil.getAppVersionName(this)));
		versionText.setText(ToDBC("V"+CommonUtil.getAppVersionName(this)));
		backBtn.setOnClickListener(new BackClickListener2(this));
	}
	/**
	 * Normalizes characters in a copy of the string: 12288 becomes 32, and each char strictly
	 * between 65280 and 65375 is lowered by 65248, so 65313 becomes 65 ("A"); all other chars pass
	 * unchanged, and a null input throws on toCharArray.
	 */
	public static String ToDBC(String input) {  
	    char[] c = input.toCharArray();  
	    for (int i = 0; i< c.length; i++) {  
	        if (c[i] == 12288) {  
	            c[i] = (char) 32;  
	            continue;  
	        }
	        if (c[i]> 65280&& c[i]< 65375)  
	           c[i] = (char) (c[i] - 65248);  
	    }  
	    return new String(c);  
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
		boolean flaf = false;
		switch (keyCode) {
		// Back finishes with a slide-out to the right and returns true, so the system's default
		// back handling does not also run.
		case KeyEvent.KEYCODE_BACK:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			flaf = true;
			break;
		default:
			flaf = super.onKeyDown(keyCode, event);
			break;
		}
		return flaf;
	}
}
