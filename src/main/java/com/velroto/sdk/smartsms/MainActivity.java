/*
 * Test screen that runs the SmartSMSApi queries by hand and writes their results to the log.
 * onCreate inflates the layout, registers this activity as the click listener of five buttons and
 * builds one shared api instance. onClick picks a branch by the clicked view's id and feeds
 * hard-coded numbers and message texts to the matching API call.
 */
package com.velroto.sdk.smartsms;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.velroto.sdk.smartsms.api.SmartSMSApi;
import com.velroto.sdk.smartsms.api.impl.SmartSMSApiImpl;
import com.velroto.sdk.smartsms.bean.ContentInfo;
import com.velroto.sdk.smartsms.bean.Menu;
import com.velroto.sdk.smartsms.bean.NotificationNumber;
import com.velroto.android.common.util.Logger;
import com.velroto.yellowpage.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 测试Activity
 *
 */
public class MainActivity extends Activity implements View.OnClickListener {
	
	private EditText et_tel;
	/**
	 * Created once in onCreate; only the start-action branch uses it, while the other branches
	 * build their own local instance.
	 */
	private SmartSMSApi api;

	/**
	 * 创建
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smartsms_activity_main);
		et_tel = (EditText)findViewById(R.id.et_tel);
		Button bt0= (Button)findViewById(R.id.bt_query_info);
		Button bt1= (Button)findViewById(R.id.bt_start_action);
		Button bt2= (Button)findViewById(R.id.bt_query_batch);
		Button bt3= (Button)findViewById(R.id.bt_check);
		Button bt4= (Button)findViewById(R.id.bt_query_content);
		// All five buttons share this listener, so onClick must tell them apart by view id.
		bt0.setOnClickListener(this);
		bt1.setOnClickListener(this);
		bt2.setOnClickListener(this);
		bt3.setOnClickListener(this);
		bt4.setOnClickListener(this);
		api = new SmartSMSApiImpl(getApplicationContext());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_query_content: {
			String tel = "95555";
			String content = "登录验证码：17013，在30分钟内有效，超时请重新获取。【高铁管家】";
			SmartSMSApi api = new SmartSMSApiImpl(this.getApplicationContext());
			// The lookup uses both the sender number and the message body; a null result is
			// skipped rather than logged.
			ContentInfo info = api.queryContentInfo(tel, content);
			if (null != info) {
				Logger.d("query", info.toString());
			}
			break;
		}
		case R.id.bt_check: {
			String tel3 = "10010";
			String content3 = "尊敬的用户，请回复以下编码办理业务：101：当月话费102：账户余额103：上月账单104：历史账单105：积分查询106：积分消费记录107：手机上网流量108：积分产生记录109：欠费查询【超多免费流量领取，猛戳 u.10010.cn/hb 】";
			SmartSMSApi api = new SmartSMSApiImpl(this.getApplicationContext());
			// Logs the numeric content type of the check result, followed by a fixed legend of
			// what each type code means.
			Logger.d("checktest", api.check(tel3, content3).getContentType()+"1：正常; 2:诈骗; 3:广告; 4:扣费风险; 5:未知");
			break;
		}
		case R.id.bt_query_batch: {
			String tel2="12306";
			long start = System.currentTimeMillis();
			List<String> tels = new ArrayList<String>();
			tels.add(tel2);
			List<String> contents = new ArrayList<String>();
			contents.add("订单号E953080524，张先生您已购10月31日K273次07车06号中铺，北京北23:47开。请尽快换取纸质车票。【铁路客服】");
			break;
		}
		case R.id.bt_query_info: {
			SmartSMSApi api = new SmartSMSApiImpl(this.getApplicationContext());
			// Passes null as content, so the lookup depends on the number alone.
			NotificationNumber entity = api.querySmsInfo("10086", null);
			if (null != entity) {
				Logger.d("query", entity.toString());
			}
			break;
		}
		case R.id.bt_start_action: {
			Menu menu = new Menu();
			// The action name selects what startAction does, and the data string carries its
			// arguments as key=value pairs joined by '&'.
			menu.setAction("sms");
			menu.setData("tel=10086&content=ye");
			api.startAction(menu);
			break;
		}
		default:
			break;
		}
	}
}
