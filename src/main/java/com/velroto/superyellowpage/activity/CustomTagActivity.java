/*
 * Lets the user attach a free-text tag to a phone number passed in as a RecognitionTelephone
 * parcelable under the "rt" extra, showing the number with its existing flag and location. The
 * cancel and confirm buttons carry tags 1 and 2 so one onClick can tell them apart. Confirm calls
 * submitTag, which runs the tagging call on the long thread pool, broadcasts "action.tag.success"
 * and posts REQUEST_SERVER_SUCCESS to mHandler. onMessageMainThread handles that message on the
 * main thread by showing a toast and closing the screen.
 */
package com.velroto.superyellowpage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.velroto.android.common.BaseActivity;
import com.velroto.android.common.job.AsyncJob;
import com.velroto.android.common.pool.ThreadManager;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.superyellowpage.utils.Constant;

/***
 * 用户自定义标记号码
 */
public class CustomTagActivity extends BaseActivity implements View.OnClickListener {
	private TextView telView;
	private TextView flagView;
	private TextView locationView;
	private Button cancelButton;
	private Button confirmButton;
	private EditText infoEdit;
	/**
	 * Read from the intent in processLogic and used again by onClick; it stays null when the
	 * extras or the parcelable are missing.
	 */
	private RecognitionTelephone recognitionTelephone;

	@Override
	protected void findViewById() {
		// View ids are looked up by resource name through VelrotoResourceMap rather than through
		// generated R constants.
		telView = (TextView) findViewById(VelrotoResourceMap.getViewId(
				getApplicationContext(), "velroto_superyellowpage_tv_tel"));
		flagView = (TextView) findViewById(VelrotoResourceMap.getViewId(
				getApplicationContext(), "velroto_superyellowpage_tv_flag"));
		locationView = (TextView) findViewById(VelrotoResourceMap.getViewId(
				getApplicationContext(), "velroto_superyellowpage_tv_location"));

		cancelButton = (Button) findViewById(VelrotoResourceMap.getViewId(
				getApplicationContext(), "velroto_superyellowpage_bt_cancel"));
		confirmButton = (Button) findViewById(VelrotoResourceMap.getViewId(
				getApplicationContext(), "velroto_superyellowpage_bt_confirm"));
		infoEdit = (EditText) findViewById(VelrotoResourceMap.getViewId(
				getApplicationContext(), "velroto_superyellowpage_et_info"));
	}

	@Override
	protected int loadActivityLayoutRes() {
		return VelrotoResourceMap.getLayoutId(getApplicationContext(),
				"velroto_superyellowpage_activity_custom_tag");
	}

	@Override
	protected void processLogic(Bundle savedInstanceState) {
		Bundle bundle = getIntent().getExtras();
		// With no extras, or with no number below, the method returns before any view is filled,
		// so the views keep their layout defaults.
		if (bundle == null) {
			return;
		}
		recognitionTelephone = (RecognitionTelephone) bundle
				.getParcelable("rt");

		if (recognitionTelephone == null
				|| recognitionTelephone.getTel() == null
				|| recognitionTelephone.getTel().getTelNum() == null) {
			return;
		}

		if (recognitionTelephone.getTel() != null) {
			telView.setText(recognitionTelephone.getTel().getTelNum());
		}
		// The flag line is shown only when the flag has a non-empty type; for example a count of 3
		// and type X gives "3", the fixed label, then "X", and otherwise the view is hidden.
		if (recognitionTelephone.getFlag() != null
				&& recognitionTelephone.getFlag().getType() != null
				&& recognitionTelephone.getFlag().getType().length() > 0) {
			flagView.setText(recognitionTelephone.getFlag().getNum() + "人标记为"
					+ recognitionTelephone.getFlag().getType());
		} else {
			flagView.setVisibility(View.GONE);
		}
		// A null or empty location hides the location view instead of leaving a blank line.
		if (recognitionTelephone.getLocation() != null
				&& recognitionTelephone.getLocation().length() > 0) {
			locationView.setText(recognitionTelephone.getLocation());
		} else {
			locationView.setVisibility(View.GONE);
		}
	}

	/**
	 * The network call must not run on the main thread, so it goes to the long pool; the broadcast
	 * and the success message are sent only after tagTelNumber returns.
	 */
	private void submitTag(final String tel, final String info) {
		ThreadManager.getInstance().getLongPool()
				.execute(new Runnable() {
					@Override
					public void run() {
						VelrotoApiFactory
								.createRecognitionTagApi(
										getApplicationContext()).tagTelNumber(
										tel, info);
						Intent intent = new Intent();
						intent.setAction("action.tag.success");
						// FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast also reach receivers in
						// packages that are in the stopped state.
						intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
						context.sendBroadcast(intent);
						// The toast and finish() touch the UI, so they are sent back through
						// mHandler instead of being called from the worker thread.
						mHandler.sendEmptyMessage(Constant.REQUEST_SERVER_SUCCESS);
					}
				});
	}

	@Override
	protected void setListener() {
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		// The tag values must match the case labels in onClick.
		cancelButton.setTag(1);
		confirmButton.setTag(2);
	}

	@Override
	public void onClick(View v) {
		int tag = (Integer) v.getTag();
		switch (tag) {
		case 1:
			finish();
			break;

		case 2:
			Editable text = infoEdit.getText();
			// Empty input shows a toast and returns at once, leaving the screen open so the user
			// can type something.
			if (text == null || text.toString().length() <= 0) {
                Toast.makeText(getApplicationContext(), "标记内容不能为空",
                        Toast.LENGTH_SHORT).show();
                return;
            }
			// Without a parsed number there is nothing to tag, so the click does nothing.
			if (recognitionTelephone == null
					|| recognitionTelephone.getTel() == null) {
				break;
			}
			submitTag(recognitionTelephone.getTel().getTelNum(), text
					.toString());
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes this screen directly and consumes the event.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onMessageMainThread(Message msg) {
		switch (msg.what) {
		case Constant.REQUEST_SERVER_SUCCESS:
			Toast.makeText(getApplicationContext(), "号码标记成功",
					Toast.LENGTH_SHORT).show();
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onEventMainThread(int event, AsyncJob arg) {

	}

}
