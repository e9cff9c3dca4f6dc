/*
 * Hosts four child activities in a TabHost and switches between them from a bottom RadioGroup,
 * mapping the checked button id to a tab tag in onCheckedChanged. onCreate sets the layout,
 * registers two broadcast receivers (one per custom action) and then builds the tabs; onDestroy
 * unregisters both. The Home radio button is checked before the change listener is attached, so
 * that first check fires no callback, and Home shows by default because it was added first. Back
 * presses use the static exitPending flag: the first press warns and queues a delayed message, and
 * a second press while the flag is still set records a usage event and finishes.
 */
package com.velroto.yellowpage;

import android.app.TabActivity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.Toast;

import com.velroto.yellowpage.app.MyApplication;
import com.velroto.yellowpage.entity.UsageData;
import com.velroto.yellowpage.util.LogUtil;

/**
 *
 * 应用的主界面, 包含四个Tab页面
 *
 *
 */
public class MainTabActivity extends TabActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Log tag used by every LogUtil call in this class.
     */
    public static final String TAG = "MainTabActivity";
	// 四个Tab页面
	private TabHost tabHost;
	// 底部Tab切换按钮组
	private RadioGroup tabGroup;
	// 底部Tab切换按钮容器
	RelativeLayout tabContainer;
	// 用于标识设置页面是否有新的消息
	ImageView settingBadge;
	// 用于标识是否需要退出应用
	static boolean exitPending = false;
	// 延时退出处理器
	private static Handler exitHandler = new TabHandler();
	
	// 接收广播 - com.velroto.yellowpage.tabNew
	private TabNewReceiver newTabReceiver;
	// 接收广播 - com.velroto.yellowpage.tabGone
	private TabGoneReceiver tabGoneReceiver;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The layout must be set before initTabs, because every findViewById there reads from it.
		this.setContentView(R.layout.main_tab);

		// 初始化广播
		newTabReceiver = new TabNewReceiver(this);
		tabGoneReceiver = new TabGoneReceiver(this);
		
		IntentFilter filter = new IntentFilter();  
		// Each receiver gets its own filter with one action, so it receives only that broadcast.
		filter.addAction("com.velroto.yellowpage.tabNew");
		// 注册接收广播 - tabNew
		this.registerReceiver(newTabReceiver, filter);  
        
		// A fresh filter is used here; adding the second action to the first filter would make
		// newTabReceiver receive tabGone too.
		filter = new IntentFilter();  
		filter.addAction("com.velroto.yellowpage.tabGone");
		// 注册接收广播 - tabGone
		this.registerReceiver(tabGoneReceiver, filter);  
        
		// 初始化页面控件
		initTabs();
	}
	
	
	/**
	 * 
	 * 界面资源回收
	 * 
	 */
	@Override
	protected void onDestroy() {
		
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered; catching it lets super.onDestroy still run.
		try {
			if (newTabReceiver != null) {
				// 取消接收广播 - tabNew
				this.unregisterReceiver(newTabReceiver);
			}
			if (tabGoneReceiver != null) {
				// 取消接收广播 - tabGone
				this.unregisterReceiver(tabGoneReceiver);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}
	
	
	/**
	 * 
	 * Tabs初始化
	 * 
	 */
	private void initTabs() {
		// 初始化Tab容器
		tabContainer = (RelativeLayout) findViewById(R.id.tabContainer);
		// 初始化Tab按钮组
		tabGroup = (RadioGroup) findViewById(R.id.mainTab);
		// 生成TabHost
		tabHost = this.getTabHost();
		// 包含HomeActivity的TabSpec
		tabHost.addTab(tabHost.newTabSpec("home").setIndicator("Home").setContent(new Intent(this, HomeActivity.class)));
		// 包含DialLogActivity的TabSpec
		tabHost.addTab(tabHost.newTabSpec("recognize").setIndicator("Recognize").setContent(new Intent(this, DialLogActivity.class)));
		// 包含FavoriteActivity的TabSpec
		tabHost.addTab(tabHost.newTabSpec("favorite").setIndicator("Favorite").setContent(new Intent(this, FavoriteActivity.class)));
		// 包含SettingActivity的TabSpec
		tabHost.addTab(tabHost.newTabSpec("setting").setIndicator("Setting").setContent(new Intent(this, SettingActivity.class)));
		
		// 查找用于标识设置页面是否有新的消息的控件
		settingBadge = (ImageView) findViewById(R.id.imageView_setting_badge);
		
		// 默认选中 - Home
		((RadioButton) findViewById(R.id.home_radio_button)).setChecked(true);

		// 初始化Tab切换按钮
		tabGroup = (RadioGroup) this.findViewById(R.id.mainTab);
		// 添加RadioGroup的事件监听器
		tabGroup.setOnCheckedChangeListener(this);
	}
	
	
	/**
	 * 
	 * 切换Tab事件处理器
	 * 
	 */
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.home_radio_button:
			// 切换到Home
			tabHost.setCurrentTabByTag("home");
			break;
		case R.id.recognize_radio_button:
			// 切换到Recognize
			tabHost.setCurrentTabByTag("recognize");
			break;
		case R.id.favorite_radio_button:
			// 切换到Favorite
			tabHost.setCurrentTabByTag("favorite");
			break;
		case R.id.setting_radio_button:
			// 切换到Setting
			tabHost.setCurrentTabByTag("setting");
			// 如果用户已查阅新消息, 提示框消失
			if (settingBadge.getVisibility() == View.VISIBLE) {
				settingBadge.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * 
	 * 添加后退按钮确认退出逻辑
	 * 
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is intercepted; every other key falls through to the default
		// TabActivity handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 第一次退出判断
		    if (!MainTabActivity.exitPending) {
		    	// The flag is static, so it is shared by every instance of this activity, and it
		    	// is cleared again in onResume.
		    	MainTabActivity.exitPending = true;
		    	
		    	// 退出程序提示
			    Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
			    // 发送延时消息
			    exitHandler.sendEmptyMessageDelayed(0, 2000);
		    }
		    // 退出程序
		    else {
		    	// The exit event is queued and an upload is started before finish, so usage data
		    	// not yet sent gets a chance to go out.
		    	LogUtil.e(TAG, "exit application");
				
		    	// 记录未上传使用数据
		    	MyApplication myApplication = (MyApplication) this.getApplication();
    			// 事件数据Bean
				UsageData activeData = new UsageData();
    			// 事件编号
				activeData.setEventId("AP");
				// 设置事件数据
				activeData.setData("3");
				// 放入缓存
				myApplication.addUsageData(activeData);
				// 启动上传事务
				myApplication.uploadUsageData();
				
		    	// 退出程序
			    finish();
		    }
		    // 已处理消息
		    return true;
		}
		// 继续处理消息
		else {
		    // Returning the superclass result keeps default handling for keys other than back.
		    return super.onKeyDown(keyCode, event);
		}
	}
	
	
	/**
	 * 
	 * 后退按钮事件处理
	 * 
	 */
	private void handleBackPress() {
		// 第一次退出判断
	    if (!MainTabActivity.exitPending) {
	    	// Mirrors the back-key branch of onKeyDown: the first call warns and schedules message
	    	// 0 two seconds later, and a second call records the exit and finishes.
	    	MainTabActivity.exitPending = true;
	    	
	    	// 退出程序提示
		    Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
		    // 发送延时消息
		    exitHandler.sendEmptyMessageDelayed(0, 2000);
	    }
	    // 退出程序
	    else {
	    	LogUtil.e(TAG, "exit application");
	    	// 记录未上传使用数据
	    	MyApplication myApplication = (MyApplication) this.getApplication();
			
			// 事件数据Bean
			UsageData activeData = new UsageData();
			// 事件编号
			activeData.setEventId("AP");
			// 设置事件数据
			activeData.setData("3");
			// 放入缓存
			myApplication.addUsageData(activeData);
			// 启动上传事务
			myApplication.uploadUsageData();
			
			// 退出程序
		    finish();
	    }
	}


	/**
	 * Clearing exitPending on every resume means a first back press made before leaving the screen
	 * does not count toward exiting.
	 */
	protected void onResume() {
		// 初始化退出判断
		exitPending = false;
		
		// 日志输出
		LogUtil.e(TAG, "maintab onResume");
		
		super.onResume();
	}
	
	
	/**
	 * Only logs; the exit flag and any pending delayed message are left as they are.
	 */
	protected void onPause() {
		// 日志输出
		LogUtil.e(TAG, "maintab onPause");
		
		super.onPause();
	}
	
}
