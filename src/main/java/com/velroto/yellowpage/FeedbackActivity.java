/*
 * Collects feedback text and an optional contact. buildFeedbackJson turns them, together with the
 * app name, version, SDK level and device id, into JSON with fastjson. That JSON is submitted as
 * the single "info" parameter by an HttpRequestTask run on the shared ThreadPoolManager pool. A
 * non-cancelable progress dialog is shown first, and the task is given handler (a FeedbackHandler
 * holding this activity), so the request's result is delivered there. The back and submit
 * listeners are constructed with this activity.
 */
package com.velroto.yellowpage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;
import com.velroto.yellowpage.entity.FeedbackInfo;
import com.velroto.yellowpage.http.HttpRequest;
import com.velroto.yellowpage.http.HttpRequestTask;
import com.velroto.yellowpage.parser.ResponseParser;
import com.velroto.yellowpage.util.CommonUtil;
import com.velroto.yellowpage.util.LogUtil;
import com.velroto.yellowpage.util.ThreadPoolManager;

import java.util.HashMap;

public class FeedbackActivity extends Activity {

	private ImageButton backButton;
	private TextView submitButton;
	EditText contentInput;
	private EditText contactInput;
	
	/**
	 * A new dialog is created on each submission. It is non-cancelable, and nothing in this class
	 * dismisses it.
	 */
	ProgressDialog progressDialog = null;
	
	Handler handler = new FeedbackHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.layout_feedback);
		
		backButton = (ImageButton) findViewById(R.id.backBtn);
		submitButton = (TextView) findViewById(R.id.submitBtn);
		contentInput = (EditText) findViewById(R.id.contentInput);
		contactInput = (EditText) findViewById(R.id.contactInput);
		
		backButton.setOnClickListener(new BackClickListener(this));
		submitButton.setOnClickListener(new SubmitClickListener(this));
	}
	
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    
    public void onPause() {
        super.onPause();
    	MobclickAgent.onPause(this);
    }
    
	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.backBtn);
		submitButton = (TextView) findViewById(R.id.submitBtn);
		contentInput = (EditText) findViewById(R.id.contentInput);
		contactInput = (EditText) findViewById(R.id.contactInput);
	}

	private void bindListeners() {
		backButton.setOnClickListener(new BackClickListener(this));
		submitButton.setOnClickListener(new SubmitClickListener(this));
	}

	final String buildFeedbackJson() {
		FeedbackInfo info = new FeedbackInfo();
		info.setApp_name(getString(R.string.app_name));
		info.setApp_ver(CommonUtil.getAppVersionName(getApplicationContext()));
		// Contact is set only when non-empty, so a blank field leaves it unset. fastjson omits
		// null fields by default.
		if (contactInput.getText().toString() != null &&
				contactInput.getText().toString().length() > 0) {
			info.setContact(contactInput.getText().toString());
		}
		info.setContent(contentInput.getText().toString());
		info.setSource("ad");
		if (Build.VERSION.SDK_INT != 0) {
			// The SDK level is sent as a decimal string; for example, API 19 becomes "19".
			info.setSys_ver(""+Build.VERSION.SDK_INT);
		}
		info.setUid(CommonUtil.getDeviceID(this));
		
		return JSON.toJSONString(info);
	}

	static void startSubmit(FeedbackActivity activity) {
		// 显示进度条对话框
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setMessage("正在提交...");
		activity.progressDialog.setIndeterminate(false);
		activity.progressDialog.setMax(100);
		activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.setCanceledOnTouchOutside(false);
		activity.progressDialog.show();

		// 创建HttpRequest对象
		HttpRequest request = new HttpRequest();
		request.context = activity.getApplicationContext();
		request.url = "http://api.service.example/".concat("detail/feedback.php");
		// 请求参数
		HashMap params = new HashMap();
		// The whole feedback record travels as one JSON string under the "info" key.
		params.put("info", activity.buildFeedbackJson());
		
		request.params = params;
		LogUtil.i("FeedbackActivity", request.url);
		request.parser = new ResponseParser();
		request.method = 1;
		
		// 创建HttpRequestTask对象
		HttpRequestTask task = new HttpRequestTask(activity.getApplicationContext(), request, activity.handler);
		
		// 获取线程池对象
		ThreadPoolManager manager = ThreadPoolManager.getInstance();
		manager.execute(task);
	}

	/**
	 * Performs the same submission as startSubmit, for this instance.
	 */
	private void submitFeedback() {
		// 显示进度条对话框
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在提交...");
		progressDialog.setIndeterminate(false);
		progressDialog.setMax(100);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();

		// 创建HttpRequest对象
		HttpRequest request = new HttpRequest();
		request.context = getApplicationContext();
		request.url = "http://api.service.example/".concat("detail/feedback.php");
		// 请求参数
		HashMap params = new HashMap();
		params.put("info", buildFeedbackJson());
		
		request.params = params;
		LogUtil.i("FeedbackActivity", request.url);
		request.parser = new ResponseParser();
		request.method = 1;
		
		// 创建HttpRequestTask对象
		HttpRequestTask task = new HttpRequestTask(getApplicationContext(), request, handler);
		
		// 获取线程池对象
		ThreadPoolManager manager = ThreadPoolManager.getInstance();
		manager.execute(task);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back closes the screen with the settings slide animation and consumes the key; other
			// keys use default handling.
			this.finish();
			overridePendingTransition(R.anim.settings_viewer_slide_in,R.anim.settings_viewer_slide_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
