/*
 * Shows the text passed in the "moreInfo" intent extra, closes with a slide animation on the back
 * key or back button, and reports page visits to Umeng analytics from onResume and onPause.
 */
package com.velroto.yellowpage;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

/**
 * 
 * 附加信息页面
 * 
 */
public class MoreInfoActivity extends Activity {
	// 返回按钮
	private ImageButton backButton;
	// 信息文字控件
	private TextView infoText;

	// 信息字符串
	private String moreInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 父类onCreate事件
		super.onCreate(savedInstanceState);

		// 加载布局
		this.setContentView(R.layout.more_info);
		// 获取信息字符串
		moreInfo = getIntent().getStringExtra("moreInfo");
		// 查找返回按钮
		backButton = (ImageButton) findViewById(R.id.back_button);
		// 获取信息文字控件
		infoText = (TextView) findViewById(R.id.more_info_text);

		// 设置信息文字
		if(moreInfo != null && moreInfo.length() > 0) {
			// A null or empty extra leaves whatever text the layout defines in place.
			infoText.setText(moreInfo);
		}
		
		// 设置返回按钮事件监听器
		backButton.setOnClickListener(new MoreInfoBackListener(this));
	}
	
	/**
	   * 
	   * 应用界面统计
	   * 
	   */
	  public void onResume() {
	    super.onResume();
	    // Called after super and paired with MobclickAgent.onPause so the analytics library can
	    // time this page visit.
	    MobclickAgent.onResume(this);
	  }
	  
	  /**
	   * 
	   * 应用界面统计
	   * 
	   */
	  public void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	  }

	/**
	   * 
	   * 处理后退按钮事件
	   * 
	   */
	  public boolean onKeyDown(int keyCode, KeyEvent event) {
		// finish is called before overridePendingTransition so the slide animation applies to this
		// closing activity, and returning true stops the default back handling from running too.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 后退
			finish();
			// 动画效果
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
