/*
 * Hosts a web page for BaseWebActivity and supplies its WebView along with the toolbar, reload
 * panel and action-bar items that the base class drives through the overridden setters.
 * findViewById binds the views and sets up the action bar, and setListener tags the buttons.
 * onClick then dispatches on those tags to the base class's navigation and reload calls. The
 * action-bar items exist only after onCreateOptionsMenu runs, and the order and refresh setters
 * expect the menu to exist. The page title comes from the launching intent's "title" extra.
 */
package com.velroto.superyellowpage.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.velroto.android.common.http.NetUtils;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.biz.actionBar.ActionBarConfigurator;
import com.velroto.superyellowpage.biz.actionBar.intfImpl.ActionBarConfigDefaultImpl;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;

public class ServiceActivity extends BaseWebActivity implements View.OnClickListener{
	
	protected static final String TAG = "ServiceActivity";
	
	private Button bt_goBack,bt_goForward,bt_refresh;
	private RelativeLayout rl_reload,rl_toolbar,rl_prompt;
	private WebView mWebView;
	private ActionBar actionBar;
	
	/**
	 * 点击事件类型
	 * 1: 触发重新加载
	 * 2：触发关闭webview页面
	 * 4: 触发webview后退
	 * 5：触发webview前进
	 * 6：触发webview刷新
	 */
	@Override
	public void onClick(View v) {
		// setListener supplies the Integer tags: 1 for the reload panel, and 4, 5 and 6 for the
		// back, forward and refresh buttons.
		int type = (Integer)v.getTag();
		switch (type) {
		case 1: {
			// Without network access the click is ignored and the reload panel stays as it is.
			if (!NetUtils.getNetworkAccess(this.getApplicationContext())) {
				break;
			}
			//更新提示信息
			setErrorVisibility(View.GONE);
			setProgressVisibility(View.VISIBLE);
			
			//触发刷新
			reloadPage();
			break;
		}
		case 2: {
			handleTopBack();
			break;
		}
		case 4: {
			goBack2();
			break;
		}
		case 5: {
			goForward2();
			break;
		}
		case 6: {
			reloadPage();
			break;
		}
		default: {
			break;
		}
		}
	}

	@Override
	protected void findViewById() {
		mWebView = (WebView) this.findViewById(VelrotoResourceMap.getViewId(this.getApplicationContext(),"velroto_superyellowpage_mWebView"));
		rl_reload = (RelativeLayout) this.findViewById(VelrotoResourceMap.getViewId(this.getApplicationContext(), "velroto_superyellowpage_rl_reload"));
		rl_toolbar = (RelativeLayout)this.findViewById(VelrotoResourceMap.getViewId(this.getApplicationContext(), "velroto_superyellowpage_rl_toolbar"));
		rl_prompt = (RelativeLayout)this.findViewById(VelrotoResourceMap.getViewId(this.getApplicationContext(), "velroto_superyellowpage_rl_prompt"));
		bt_goBack = (Button)this.findViewById(VelrotoResourceMap.getViewId(this.getApplicationContext(), "velroto_superyellowpage_bt_back"));
		bt_goForward = (Button)this.findViewById(VelrotoResourceMap.getViewId(this.getApplicationContext(), "velroto_superyellowpage_bt_forward"));
		bt_refresh = (Button)this.findViewById(VelrotoResourceMap.getViewId(this.getApplicationContext(), "velroto_superyellowpage_bt_refresh"));
		
		// The action bar is configured while views are bound, so actionBar is already set when
		// setPageTitle reads it.
		initActionBar();
	}

	@Override
	protected void setListener() {
		rl_prompt.setOnClickListener(this);
		bt_goBack.setOnClickListener(this);
		bt_goForward.setOnClickListener(this);
		bt_refresh.setOnClickListener(this);
		
		
		//reLoadBtn加上tag
		rl_prompt.setTag(Integer.valueOf(1));
		//backBtn加上tag
		bt_goBack.setTag(Integer.valueOf(4));
		//forwardBtn加上tag
		bt_goForward.setTag(Integer.valueOf(5));
		//refreshBtn加上tag
		bt_refresh.setTag(Integer.valueOf(6));
	}
	
	private void initActionBar() {
		
		actionBar = getActionBar();
		if (null != actionBar) {
			// Starts with an empty title, which setPageTitle later fills in from the intent.
			ActionBarConfigurator.config(actionBar, ActionBarConfigDefaultImpl.init(this, ""));
		}
	}
	
	private MenuItem orderMenu;
	private MenuItem refreshMenu;
	private MenuItem loadMenu;
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		getMenuInflater().inflate(VelrotoResourceMap.getMenuId(this.getApplicationContext(), "velroto_superyellowpage_menu_service"), menu);
        // All three items are looked up by id in the inflated menu. loadMenu gets no click
        // listener; setProgressVisibility only shows or hides it.
        orderMenu = menu.findItem(VelrotoResourceMap.getViewId(this.getApplicationContext(), "velroto_superyellowpage_bt_topbar_order"));
        refreshMenu = menu.findItem(VelrotoResourceMap.getViewId(this.getApplicationContext(), "velroto_superyellowpage_bt_topbar_refresh"));
        loadMenu = menu.findItem(VelrotoResourceMap.getViewId(this.getApplicationContext(), "velroto_superyellowpage_bt_topbar_loading"));
        orderMenu.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener(){

			@Override
			public boolean onMenuItemClick(MenuItem item) {
				
				Logger.d("orderMenu click");
				// The order page opens in a new instance of this activity, with getOrderCallback()
				// passed as "link".
				Intent intent = new Intent(getApplicationContext(), ServiceActivity.class);
				intent.putExtra("link", getOrderCallback());
				startActivity(intent);
				// Returning false leaves the click to the normal menu handling as well.
				return false;
			}
        	
        });
        
        refreshMenu.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener(){
            
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				reloadPage();
				return false;
			}
        	
        });
        
		return true;
	}
	
	@Override  
    public boolean onOptionsItemSelected(MenuItem item) {  
        // Up closes the page; the item is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
        	finish();
        }
        return super.onOptionsItemSelected(item);  
    }

	/**
	 * 获取WebView指针
	 */
	@Override
	protected WebView getWebView() {
		return mWebView;
	}

	/**
	 * 设置后退按钮的控制状态:
	 * true：点亮状态
	 * false：置灰状态
	 * @param enable
	 */
	@Override
	protected void setBackEnabled(boolean enable) {
		if (enable) {
			bt_goBack.setBackgroundResource(VelrotoResourceMap.getDrawableId(this.getApplicationContext(), "velroto_superyellowpage_btn_back_bg"));
		} else {
			bt_goBack.setBackgroundResource(VelrotoResourceMap.getDrawableId(this.getApplicationContext(), "velroto_superyellowpage_icon_back_disable"));
		}
	}

	/**
	 * 设置前进按钮的控制状态:
	 * true：点亮状态
	 * false：置灰状态
	 * @param enable
	 */
	@Override
	protected void setForwardEnabled(boolean enable) {
		if (enable) {
			bt_goForward.setBackgroundResource(VelrotoResourceMap.getDrawableId(this.getApplicationContext(), "velroto_superyellowpage_btn_forward_bg"));
		} else {
			bt_goForward.setBackgroundResource(VelrotoResourceMap.getDrawableId(this.getApplicationContext(), "velroto_superyellowpage_icon_forward_disable"));
		}
	}

	/**
	 * 设置底部状态栏的显示
	 * visiblity = View.VISIBLE;//等于0 显示
	 * visiblity = View.INVISIBLE;//等于4 不显示，但站位
	 * visiblity = View.GONE;//等于出8 不显示，不占位
	 */
	@Override
	protected void setBottomBarVisibility2(int visiblity) {
		rl_toolbar.setVisibility(visiblity);
	}
	
	/**
	 * 设置 WebView加载时提示界面显示状态。
	 * visiblity = View.VISIBLE;//等于0 显示
	 * visiblity = View.INVISIBLE;//等于4 不显示，但站位
	 * visiblity = View.GONE;//等于出8 不显示，不占位
	 */
	@Override
	protected void setProgressVisibility(int visibility) {
		
		// Only GONE hides the loading item, while VISIBLE and INVISIBLE both show it. Before the
		// menu exists the call does nothing.
		if(visibility == View.GONE){
			
			if (loadMenu != null) {
				loadMenu.setVisible(false);
			}
			
		}else{
			
			if (loadMenu != null) {
				loadMenu.setVisible(true);
			}
		}
	}

	/**
	 * 设置下单按钮的显示
	 * visiblity = View.VISIBLE;//等于0 显示
	 * visiblity = View.INVISIBLE;//等于4 不显示，但站位
	 * visiblity = View.GONE;//等于出8 不显示，不占位
	 */
	@Override
	protected void setOrderButtonVisibility(int visiblity) {
		
		// Any value other than GONE shows the order item, INVISIBLE included; the menu must
		// already be created.
		if(visiblity == View.GONE){
			orderMenu.setVisible(false);
		}else{
			orderMenu.setVisible(true);
		}
	}

	/**
	 * 设置title内容
	 */
	@Override
	protected void setPageTitle(String title) {
		
		Intent intent = this.getIntent();
		
		// The title is taken from the launching intent's "title" extra. When there is no action
		// bar or the extra is empty, nothing changes.
		String defaultTitle = getIntent().getStringExtra("title");
		
		Logger.i("client", "setTitleTxtViewContent:" + defaultTitle);
		
		if (null != actionBar && !TextUtils.isEmpty(defaultTitle)) {
	    	
	    	Logger.i("client", "null != ActionBarConfigurator.init()?:" + String.valueOf((null != ActionBarConfigurator.init())));
	    	
		    // The configurator's custom title is updated as well when ActionBarConfigurator.init()
		    // returns an instance; the action-bar title is set either way.
		    if (null != ActionBarConfigurator.init()) {
		    	
		    	Logger.i("client", "ActionBarConfigurator.init().setCustomActionTitle(defaultTitle);");
		    	
		    	ActionBarConfigurator.init().setCustomActionTitle(defaultTitle);
		    }
		    
	    	actionBar.setTitle(defaultTitle);
		}

	}

	@Override
	protected void initLayout() {
		// The theme is set before setContentView so the layout is inflated with it.
		setTheme(VelrotoResourceMap.getStyleId(this, "velroto_actionBar_notShadow"));
		setContentView(VelrotoResourceMap.getLayoutId(this.getApplicationContext(), "velroto_superyellowpage_activity_service"));
	}

	@Override
	protected void setErrorVisibility(int visiblity) {
		// rl_reload is the error panel, and onKeyDown checks its visibility.
		rl_reload.setVisibility(visiblity);
	}

	@Override
	protected void setRefreshButtonVisibility(int visibility) {
		
		// Any value other than GONE shows the refresh item; the menu must already be created.
		if(visibility == View.GONE){
			refreshMenu.setVisible(false);
		}else{
			refreshMenu.setVisible(true);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        //重新加载提示页显示出来时，点击虚拟返回按钮时，finish当前页
		if (rl_reload.getVisibility() == View.VISIBLE) {
			// keyCode is not checked, so any key press while the reload panel is visible finishes
			// the page; the event still reaches the superclass.
			finish();
		}
        return super.onKeyDown(keyCode, event);
	}
}
