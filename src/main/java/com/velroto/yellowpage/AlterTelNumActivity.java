/*
 * Lets the user correct a shop's phone list and sends the differences as a correction request.
 * onCreate puts the first number and description into the fixed edit fields and adds a removable
 * tag row for each further number. On submit, the edited rows are gathered into currentTels, both
 * lists are reduced to their numbers, and they are compared to build added, deleted and
 * re-described entries as JSON strings. The three build methods set telAdded, telDeleted and
 * telAltered, and these flags decide which strings go into the parameter map that an
 * HttpRequestTask carries on the shared thread pool.
 */
package com.velroto.yellowpage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.velroto.yellowpage.app.MyApplication;
import com.velroto.yellowpage.parser.ResponseParser;
import com.velroto.yellowpage.entity.Telephone;
import com.velroto.yellowpage.http.HttpRequest;
import com.velroto.yellowpage.http.HttpRequestTask;
import com.velroto.yellowpage.util.CommonUtil;
import com.velroto.yellowpage.util.ThreadPoolManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 修改电话号码类
 */
public class AlterTelNumActivity extends Activity {
	public static final String className=AlterTelNumActivity.class.getSimpleName();
	MyApplication application;
	ProgressDialog progressDialog = null;
	//电话标签容器
	LinearLayout telContainer;
	//电话号码编辑框
	private EditText telDesEdit;
	//电话描述编辑框
	private EditText telNumEdit;
	//原始电话记录列表
	private List originalTels;
	//联系电话编辑框
	EditText contactTelEdit;
	//当前电话集合
	List currentTels;
	//原始电话号码集合
	ArrayList originalTelNums;
	//当前电话号码集合
	ArrayList currentTelNums;
	//电话号码是否有删除
	boolean telDeleted;
	//电话是否有添加
	boolean telAdded;
	//电话号码是否有修改
	boolean telAltered;
	
	/**
	 * Handed to every HttpRequestTask created in submitCorrection.
	 */
	Handler handler=new ActivityHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alter_tel_num);
		application=(MyApplication)getApplication();
		Button submitButton=(Button)findViewById(R.id.btn_submit);
		ImageButton addTelButton=(ImageButton)findViewById(R.id.btn_add_tel);
		TextView titleView=(TextView)findViewById(R.id.tv_title);
		telContainer=(LinearLayout)findViewById(R.id.ll_tel_tag_container);
		// The field named telDesEdit is bound to the number box and telNumEdit to the description
		// box; collectNewTels reads them the same way, so the pairing stays consistent.
		telDesEdit=(EditText)findViewById(R.id.et_tel_num);
		telNumEdit=(EditText)findViewById(R.id.et_tel_des);
		contactTelEdit=(EditText)findViewById(R.id.et_contact_tel);
		if(application.shop!=null){
			Telephone[] tels=application.shop.getTel();
			// originalTels keeps the numbers as loaded and is the baseline every comparison uses;
			// when the shop has no numbers it becomes an empty list.
			originalTels=tels!=null?Arrays.asList(tels):new ArrayList();
			if(tels!=null){
				if(tels.length==1){
					telNumEdit.setText(tels[0].getTel_des());
					telDesEdit.setText(tels[0].getTel_num());
				}else if(tels.length>0){
					telNumEdit.setText(tels[0].getTel_des());
					telDesEdit.setText(tels[0].getTel_num());
					// Each number after the first gets its own tag row; adding at index 0 places
					// later numbers above earlier ones, so tels B, C, D appear as D, C, B.
					for(int i=1;i<tels.length;i++){
						View tagView=LayoutInflater.from(getApplicationContext()).inflate(R.layout.tel_tag, null);
						//设置电话标签高度
						RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
						params.height=getResources().getDimensionPixelSize(R.dimen.tel_tag_height);
						tagView.setLayoutParams(params);
						EditText telNumberEdit=(EditText)tagView.findViewById(R.id.tel_number);
						EditText telDesEdit=(EditText)tagView.findViewById(R.id.tel_des);
						telDesEdit.setText(tels[i].getTel_des());
						telNumberEdit.setText(tels[i].getTel_num());
						telContainer.addView(tagView, 0);
						Button removeTelButton=(Button)tagView.findViewById(R.id.btn_remove_tel);
						// Each remove button gets a listener tied to its own row.
						removeTelButton.setOnClickListener(new RemoveTelClickListener(this, tagView));
					}
				}
			}
		}
		submitButton.setOnClickListener(new SubmitClickListener3(this));
		addTelButton.setOnClickListener(new AddTelClickListener(this));
		titleView.setOnClickListener(new ViewClickListener(this));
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
	/**
	 * currentTels must be rebuilt before collectTelNums and the build methods run, since all of
	 * them read it.
	 */
	void submitCorrection(){
		currentTels=new ArrayList();
		collectNewTels();
		// The dialog cannot be dismissed by back or outside touches while the request is in
		// flight.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在提交...");
		progressDialog.setIndeterminate(false);
		progressDialog.setMax(100);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show(); 
		HttpRequest request=new HttpRequest();
		request.context=this.getApplicationContext();
		request.url="http://api.service.example/".concat("correction/");
		request.parser=new ResponseParser();
		// Fresh number lists on each submit, because collectTelNums only appends to them.
		currentTelNums=new ArrayList();
		originalTelNums=new ArrayList();
		collectTelNums();
		HashMap params=new HashMap();
		params.put("errortype","mTelnum");
		params.put("shopid", application.shopId);
		params.put("system", "2");
		params.put("version", CommonUtil.getAppVersionName(getApplicationContext()));
		params.put("uid", CommonUtil.getDeviceID(getApplicationContext()));
		// contact_tel is sent only when the contact box is non-empty.
		if(contactTelEdit.getText().toString()!=null && contactTelEdit.getText().toString().length()>0){
			params.put("contact_tel", contactTelEdit.getText().toString());
		}
		// The build calls must come before the flag checks, because they are what set telAltered,
		// telAdded and telDeleted.
		String alteredTels=buildAlteredTels();
		String addedTels=buildAddedTels();
		String deletedTels=buildDeletedTels();
		if(telAltered){
			params.put("tel_alter", alteredTels);
		}
		if(telAdded){
			params.put("tel_add", addedTels);
		}
		if(telDeleted){
			params.put("tel_del", deletedTels);
		}
		request.params=params;
		request.method=1;
		HttpRequestTask task=new HttpRequestTask(this.getApplicationContext(),request,handler);
		ThreadPoolManager.getInstance().execute(task);
	}
	/**
	 * Assembles the same map submitCorrection builds inline; currentTels must already be filled by
	 * collectNewTels.
	 */
	private HashMap buildCorrectionParams(){
		currentTelNums=new ArrayList();
		originalTelNums=new ArrayList();
		collectTelNums();
		HashMap params=new HashMap();
		params.put("errortype","mTelnum");
		params.put("shopid", application.shopId);
		params.put("system", "2");
		params.put("version", CommonUtil.getAppVersionName(getApplicationContext()));
		params.put("uid", CommonUtil.getDeviceID(this.getApplicationContext()));
		if(contactTelEdit.getText().toString()!=null && contactTelEdit.getText().toString().length()>0){
			params.put("contact_tel", contactTelEdit.getText().toString());
		}
		String alteredTels=buildAlteredTels();
		String addedTels=buildAddedTels();
		String deletedTels=buildDeletedTels();
		if(telAltered){
			params.put("tel_alter", alteredTels);
		}
		if(telAdded){
			params.put("tel_add", addedTels);
		}
		if(telDeleted){
			params.put("tel_del", deletedTels);
		}
		return params;
	}
	/**
	 * 将原始电话和修改之后的电话中的电话号码分别取出并保存列表中
	 */
	final void collectTelNums(){
		// Both source lists must be non-null; the projected number lists are what the added and
		// deleted checks search with contains.
		for(int i=0;i<originalTels.size();i++){
			Telephone tel=(Telephone)originalTels.get(i);
			originalTelNums.add(tel.getTel_num());
		}
		for(int i=0;i<currentTels.size();i++){
			Telephone tel=(Telephone)currentTels.get(i);
			currentTelNums.add(tel.getTel_num());
		}
	}
	/**
	 * 转义JSON字符串中的反斜杠和双引号
	 */
	private static String escapeJson(String value){
		if(value==null){
			return null;
		}
		// Backslashes are doubled first so the backslashes added for quotes are not doubled again;
		// for example a"b becomes a\"b.
		return value.replace("\\", "\\\\").replace("\"", "\\\"");
	}
	/**
	 * 构造添加电话号码
	 * @return 返回添加电话号码JSON字符串
	 */
	final String buildAddedTels(){
		// A current number absent from the original numbers counts as added. For example, original
		// 123 and current 123, 456 (home) gives [{"tel_des":"home","tel":"456"}].
		StringBuffer sb=new StringBuffer("[");
		for(int i=0;i<currentTels.size();i++){
			Telephone tel=(Telephone)currentTels.get(i);
			if(!originalTelNums.contains(tel.getTel_num())){
				telAdded=true;
				sb.append("{\"tel_des\":\"").append(escapeJson(tel.getTel_des())).append("\",\"tel\":\"").append(escapeJson(tel.getTel_num())).append("\"},");
			}
		}
		// Drops the trailing comma left by the last entry before closing the array; the string is
		// sent only when telAdded was set.
		String result=sb.substring(0, sb.length()-1).concat("]");
		return result;
	}
	/***
	 * 构造删除的电话号码
	 * @return 返回删除电话号码JSON字符串
	 */
	final String buildDeletedTels(){
		StringBuffer sb=new StringBuffer("[");
		for(int i=0;i<originalTels.size();i++){
			Telephone tel=(Telephone)originalTels.get(i);
			// An original number that no longer appears in the current numbers counts as deleted,
			// along with its original description.
			if(!currentTelNums.contains(tel.getTel_num())){
				telDeleted=true;
				sb.append("{\"tel_des\":\"").append(escapeJson(tel.getTel_des())).append("\",\"tel\":\"").append(escapeJson(tel.getTel_num())).append("\"},");
			}
		}
		String result=sb.substring(0, sb.length()-1).concat("]");
		return result;
	}
	/***
	 * 构造修改之前和修改之后的电话号码json字符串
	 * @return 返回修改电话号码的json字符串
	 */
	final String buildAlteredTels(){
		StringBuffer telAbefore=new StringBuffer("{\"telAbefore\":[");
		StringBuffer telAafter=new StringBuffer("\"telAafter\":[");
		// Pairs every current entry with every original one; a match needs an equal number and a
		// different description. For example, original 123 "front" and current 123 "desk" add
		// "front" to telAbefore and "desk" to telAafter at the same position.
		for(int i=0;i<currentTels.size();i++){
			Telephone currentTel =(Telephone)currentTels.get(i);
			for(int j=0;j<originalTels.size();j++){
				Telephone originalTel=(Telephone)originalTels.get(j);
				if(currentTel.getTel_num().equals(originalTel.getTel_num())&&!currentTel.getTel_des().equals(originalTel.getTel_des())){
					telAltered=true;
					telAbefore.append("{\"tel_des\":\"").append(escapeJson(originalTel.getTel_des())).append("\",\"tel\":\"").append(escapeJson(originalTel.getTel_num())).append("\"},");
					telAafter.append("{\"tel_des\":\"").append(escapeJson(currentTel.getTel_des())).append("\",\"tel\":\"").append(escapeJson(currentTel.getTel_num())).append("\"},");
				}
			}
		}
		// Trims each trailing comma and joins the two arrays into one object,
		// {"telAbefore":[...],"telAafter":[...]}; it is sent only when telAltered was set.
		String result=telAbefore.substring(0, telAbefore.length()-1).concat("],").concat(telAafter.substring(0, telAafter.length()-1)).concat("]}");
		return result;
	}	
	/**
	 * 收集用户编辑的新电话号码
	 */
	final void collectNewTels(){
		// The fixed first row is always added, untrimmed, even when its boxes are empty.
		Telephone tel=new Telephone();
		tel.setTel_des(telNumEdit.getText().toString());
		tel.setTel_num(telDesEdit.getText().toString());
		currentTels.add(tel);
		for(int i=0;i<telContainer.getChildCount();i++){
			Telephone tel2=new Telephone();
			// Each tag row must be a LinearLayout whose first child is a LinearLayout with the
			// description at index 0 and the number at index 2; changing the tel_tag layout breaks
			// these casts.
			LinearLayout tagContainer=(LinearLayout)telContainer.getChildAt(i);
			LinearLayout telContainer2=(LinearLayout)tagContainer.getChildAt(0);
			EditText et_num=(EditText)telContainer2.getChildAt(2);
			EditText et_des=(EditText)telContainer2.getChildAt(0);
			// Rows with a blank number are skipped, and a blank description falls back to the
			// box's hint text.
			if(et_num.getText().toString().trim().length()>0){
				if(et_des.getText().toString().trim().length()>0){
					tel2.setTel_des(et_des.getText().toString().trim());
				}else{
					tel2.setTel_des(et_des.getHint().toString().trim());
				}
				tel2.setTel_num(et_num.getText().toString().trim());
				currentTels.add(tel2);
			}
		}
	}
	/**
	 * Repeats onCreate's filling of the fixed fields and tag rows from application.shop.
	 */
	private void initTelViews(){
		if(application.shop!=null){
			Telephone[] tels=application.shop.getTel();
			originalTels=Arrays.asList(tels);
			if(tels!=null){
				if(tels.length==1){
					telNumEdit.setText(tels[0].getTel_des());
					telDesEdit.setText(tels[0].getTel_num());
				}else if(tels.length>0){
					telNumEdit.setText(tels[0].getTel_des());
					telDesEdit.setText(tels[0].getTel_num());
					for(int i=1;i<tels.length;i++){
						View tagView=LayoutInflater.from(getApplicationContext()).inflate(R.layout.tel_tag, null);
						RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
						params.height=getResources().getDimensionPixelSize(R.dimen.tel_tag_height);
						tagView.setLayoutParams(params);
						EditText telNumberEdit=(EditText)tagView.findViewById(R.id.tel_number);
						EditText telDesEdit=(EditText)tagView.findViewById(R.id.tel_des);
						telDesEdit.setText(tels[i].getTel_des());
						telNumberEdit.setText(tels[i].getTel_num());
						telContainer.addView(tagView, 0);
						Button removeTelButton=(Button)tagView.findViewById(R.id.btn_remove_tel);
						removeTelButton.setOnClickListener(new RemoveTelClickListener(AlterTelNumActivity.this, tagView));
					}
				}
			}
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret=false;
		if(keyCode==KeyEvent.KEYCODE_BACK){
			finish();
			overridePendingTransition(R.anim.scale_min_to_max, R.anim.scale_min_to_gone);
			ret=true;
		}else{
			ret=super.onKeyDown(keyCode, event);
		}
		return ret;
	}
}
