package com.velroto.yellowpage;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.velroto.yellowpage.app.MyApplication;
import com.velroto.yellowpage.entity.Shop;
import com.velroto.yellowpage.entity.Telephone;
import com.velroto.yellowpage.http.HttpRequest;
import com.velroto.yellowpage.http.HttpRequestTask;
import com.velroto.yellowpage.parser.DetailParser;
import com.velroto.yellowpage.util.CipherUtil;
import com.velroto.yellowpage.util.CommonUtil;
import com.velroto.yellowpage.util.ThreadPoolManager;

/**
 * 
 * 公司所有联系电话页面
 * 
 */
public class MoreTelsActivity extends Activity {
	// 返回按钮
	private ImageButton backButton;

	// ListView - 公司所有联系电话
	ListView telsList;
	// 列表适配器 - 公司所有联系电话
	private TelsAdapter telsAdapter;
	// 当前公司所有联系电话
	Telephone[] tels;
	// 用于打电话提示框
	PopupWindow telPopup;

	// 当前公司所有信息
	Shop shop;
	// Http响应处理器
	private Handler responseHandler = new TelsResponseHandler(this);
	// Application
	MyApplication app;
	// 商铺ID
	String shopId;

	/**
	 * Details are requested only when the intent carries "shopId"; without it the list stays
	 * empty. The sig is the SHA-1 of four fixed strings interleaved with shopId, uid and shopId
	 * again, joined by "_". For example, shopId "42" and uid "U" give
	 * "YOUR_SALT_1_42_YOUR_SALT_2_U_YOUR_SALT_3_42_YOUR_SALT_4". The query keeps the 32 characters
	 * at indexes 4 to 35, so the SHA-1 string must be at least 36 characters long or substring
	 * throws. shopId and uid go into the URL unencoded, exactly as they were signed. The request
	 * runs on the thread pool and its result comes back through responseHandler.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 父类onCreate事件
		super.onCreate(savedInstanceState);

		// 加载布局
		this.setContentView(R.layout.more_tels);
		// 获取Application
		app = (MyApplication) this.getApplication();

		// PopupWindow - 初始化
		telPopup = new PopupWindow(getApplicationContext());
		// Both sizes are FILL_PARENT so the popup's root covers the screen and can catch taps
		// around the dialog.
		telPopup.setWidth(LayoutParams.FILL_PARENT);
		telPopup.setHeight(LayoutParams.FILL_PARENT);
		// A background drawable is what lets outside touches and the Back key dismiss the popup;
		// being focusable lets it receive that key.
		telPopup.setBackgroundDrawable(new BitmapDrawable());
		telPopup.setFocusable(true);
		telPopup.setOutsideTouchable(true);

		// 联系电话ListView初始化
		telsList = (ListView) this.findViewById(R.id.moreTelsList);
		// 返回按钮初始化
		backButton = (ImageButton) findViewById(R.id.back_button);
		// 设置返回按钮事件监听器
		backButton.setOnClickListener(new TelsBackListener(this));

		// 获取商铺ID
		shopId = getIntent().getStringExtra("shopId");

		// 根据上级页面传过来的商铺ID加载公司详细联系方式信息
		if (shopId != null) {
			// 构造Http请求
			HttpRequest request = new HttpRequest();
			// Context
			request.context = this.getApplicationContext();

			// 获取用户ID
			String uid = CommonUtil.getDeviceID(this.getApplicationContext());
			// 产生对应的签名原文
			StringBuffer sigInput = new StringBuffer();
			// 参数部分
			sigInput.append("YOUR_SALT_1").append("_").append(shopId).append("_")
					.append("YOUR_SALT_2").append("_").append(uid).append("_")
					.append("YOUR_SALT_3").append("_").append(shopId).append("_")
					.append("YOUR_SALT_4");
			// 产生签名
			String sig = CipherUtil.sha1(sigInput.toString());
			// 产生对应的PATH
			StringBuffer pathBuffer = new StringBuffer();
			// 产生对应的PATH
			pathBuffer.append("http://api.directory.example/").append("detail/details.php")
					.append("?").append("shopid=").append(shopId)
					.append("&").append("uid=").append(uid)
					.append("&").append("sig=")
					.append(sig.substring(4, 36));
			// PATH
			request.url = pathBuffer.toString();

			// 设置Http解析器
			request.parser = new DetailParser();
			// 设置Http请求方式
			request.method = 1;

			// 启动Http请求
			HttpRequestTask httpRequestTask = new HttpRequestTask(this.getApplicationContext(), request,
					responseHandler);
			// 线程池启动Http请求
			ThreadPoolManager.getInstance().execute(httpRequestTask);
		}
	}
	
	/**
	   * 
	   * 应用界面统计
	   * 
	   */
	  public void onResume() {
	    super.onResume();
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
	 * 初始化ListView
	 * 
	 */
	protected final void initList() {
		// 获取所有联系电话
		tels = shop.getTel();
		// 初始化列表控件
		telsAdapter = new TelsAdapter(this, this.getApplicationContext());
		// 设置列表适配器
		telsList.setAdapter(telsAdapter);
		// 设置联系电话列表点击事件 - 用于打电话
		telsList.setOnItemClickListener(new TelItemClickListener(this));
	}

	/**
	 * 
	 * 打电话提示框
	 * 
	 * @param view
	 *            弹出窗口的父控件
	 * @param hint
	 *            传给点击事件处理类
	 * @param condition
	 *            提示框中显示的内容
	 * @param text
	 *            提示框标题
	 */
	protected final void showTelPopup(View view, final String hint, final String condition, final String text) {
		// 创建联系客服提示框
		View popup = View.inflate(this.getApplicationContext(), R.layout.contact_service, null);
		// 联系客服标题控件
		TextView telTitle = (TextView) popup.findViewById(R.id.contact_text);
		// 联系客服提示框信息内容
		TextView telText = (TextView) popup.findViewById(R.id.tel_text);
		// 联系客服提示框取消按钮
		Button telPopupCancel = (Button) popup.findViewById(R.id.contact_service_cancel);
		// 联系客服提示框打电话按钮
		Button callTelPopup = (Button) popup.findViewById(R.id.contact_service_call);

		// 连接电话标题设置
		if (text != null && text.length() > 0) {
			telTitle.setText(text);
		}
		
		// 设置提示框信息内容
		telText.setText(condition);
		// 弹出提示框点击事件处理类
		TelPopupClickListener telPopupClickListener = new TelPopupClickListener(this, condition, hint);
		telPopupCancel.setOnClickListener(telPopupClickListener);
		// One listener serves all four views, and the Integer tag is what sets each view apart.
		// The root shares tag 1 with the call button, so a branch on the tag alone cannot tell
		// those two apart.
		telPopupCancel.setTag(Integer.valueOf(2));
		callTelPopup.setOnClickListener(telPopupClickListener);
		callTelPopup.setTag(Integer.valueOf(1));
		popup.setOnClickListener(telPopupClickListener);
		popup.setTag(Integer.valueOf(1));

		// 弹出窗口动画
		Animation animation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.fade_in);
		popup.startAnimation(animation);
		
		// 获取背景
		LinearLayout popupLayout = (LinearLayout) popup.findViewById(R.id.contact_service_layout);
		// The root fades in while the inner layout slides up from the bottom; each animation is
		// loaded separately for its own view.
		animation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.push_bottom_in);
		popupLayout.startAnimation(animation);
		// 设置背景点击事件
        popupLayout.setOnClickListener(telPopupClickListener);
        // The inner layout is clickable with its own tag 3, so taps on the dialog body stop here
        // and do not reach the root's tag 1.
        popupLayout.setTag(3);

		// The content view is replaced on every call, so one PopupWindow is reused for each
		// number, and the size is set again before showing.
		telPopup.setContentView(popup);
		telPopup.setWidth(LayoutParams.FILL_PARENT);
		telPopup.setHeight(LayoutParams.FILL_PARENT);
		telPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		telPopup.update();
	}

	/**
	 * 
	 * 加载公司详细联系方式信息
	 * 
	 */
	private void loadShopDetail() {
		// 获取商铺ID
		shopId = getIntent().getStringExtra("shopId");
		// 加载公司详细联系方式信息
		if (shopId != null) {
			// 构造Http请求
			HttpRequest request = new HttpRequest();
			// Context
			request.context = this.getApplicationContext();

			// 获取用户ID
			String uid = CommonUtil.getDeviceID(this.getApplicationContext());
			// 产生对应的签名原文
			StringBuffer sigInput = new StringBuffer();
			// 参数部分
			sigInput.append("YOUR_SALT_1").append("_").append(shopId).append("_")
					.append("YOUR_SALT_2").append("_").append(uid).append("_")
					.append("YOUR_SALT_3").append("_").append(shopId).append("_")
					.append("YOUR_SALT_4");
			// 产生签名
			String sig = CipherUtil.sha1(sigInput.toString());
			// 产生对应的PATH
			StringBuffer pathBuffer = new StringBuffer();
			// 产生对应的PATH
			pathBuffer.append("http://api.directory.example/").append("detail/details.php")
					.append("?").append("shopid=").append(shopId)
					.append("&").append("uid=").append(uid)
					.append("&").append("sig=")
					.append(sig.substring(4, 36));
			// PATH
			request.url = pathBuffer.toString();

			// 设置Http解析器
			request.parser = new DetailParser();
			// 设置Http请求方式
			request.method = 1;

			// 启动Http请求
			HttpRequestTask httpRequestTask = new HttpRequestTask(this.getApplicationContext(), request,
					responseHandler);
			// 线程池启动Http请求
			ThreadPoolManager.getInstance().execute(httpRequestTask);
		}
	}
	
	/**
	   * 
	   * 处理后退按钮事件
	   * 
	   */
	  public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 后退
			finish();
			// 动画效果
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			// Back closes the page with the same slide animation as the back button.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
