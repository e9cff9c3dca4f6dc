/*
 * Shows a phone number passed as a RecognitionTelephone under "rt" and offers a grid of preset
 * tags for it. A short-pool task loads all tags from the cache API into tags, then posts
 * REQUEST_LOCAL_SUCCESS, and onMessageMainThread builds the TagAdapter on the main thread. Picking
 * a grid item either submits that tag's name through submitTag or, for the last item, hands the
 * same parcelable to CustomTagActivity. The two layouts, tagged 1 and 2, open the contact
 * insert-or-edit screen for the number or close the screen. A successful submit ends with a toast
 * and finish().
 */
package com.velroto.superyellowpage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velroto.android.common.BaseActivity;
import com.velroto.android.common.job.AsyncJob;
import com.velroto.android.common.pool.ThreadManager;
import com.velroto.superyellowpage.adapter.TagAdapter;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.superyellowpage.modelbean.Tag;
import com.velroto.superyellowpage.utils.Constant;
import com.velroto.superyellowpage.utils.VelrotoUtils;

import java.util.List;

public class MarkActivity extends BaseActivity implements View.OnClickListener {
	private TextView telView;
	private TextView flagView;
	private TextView locationView;
	private RelativeLayout contactLayout;
	private RelativeLayout cancelLayout;
	private GridView tagGrid;
	private TagAdapter tagAdapter;
	private RecognitionTelephone recognitionTelephone;
	/**
	 * Written by the short-pool worker and read on the main thread only after
	 * REQUEST_LOCAL_SUCCESS arrives; it also backs the grid's positions in the item listener.
	 */
	private List<Tag> tags;

	@Override
	protected void findViewById() {
		telView = (TextView) findViewById(VelrotoResourceMap.getViewId(
				getApplicationContext(), "velroto_superyellowpage_tv_tel"));
		flagView = (TextView) findViewById(VelrotoResourceMap.getViewId(
				getApplicationContext(), "velroto_superyellowpage_tv_flag"));
		locationView = (TextView) findViewById(VelrotoResourceMap.getViewId(
				getApplicationContext(), "velroto_superyellowpage_tv_location"));

		contactLayout = (RelativeLayout) findViewById(VelrotoResourceMap
				.getViewId(getApplicationContext(),
						"velroto_superyellowpage_rl_contact"));
		cancelLayout = (RelativeLayout) findViewById(VelrotoResourceMap
				.getViewId(getApplicationContext(),
						"velroto_superyellowpage_rl_cancel"));
		tagGrid = (GridView) findViewById(VelrotoResourceMap.getViewId(
				getApplicationContext(), "velroto_superyellowpage_lv_sign"));
	}

	@Override
	protected int loadActivityLayoutRes() {
		return VelrotoResourceMap.getLayoutId(getApplicationContext(),
				"velroto_superyellowpage_activity_mark");
	}

	@Override
	protected void processLogic(Bundle savedInstanceState) {
		Bundle bundle = getIntent().getExtras();
		if (bundle == null) {
			return;
		}
		recognitionTelephone = (RecognitionTelephone) bundle.getParcelable("rt");

		// Returning here skips both the tag load and the view setup, so the grid stays without an
		// adapter.
		if (recognitionTelephone == null
				|| recognitionTelephone.getTel() == null
				|| recognitionTelephone.getTel().getTelNum() == null) {
			return;
		}

		// The cache read runs off the main thread; the adapter is created only when the message
		// comes back, so the views below are filled first.
		ThreadManager.getInstance().getShortPool()
				.execute(new Runnable() {
					@Override
					public void run() {
						tags = VelrotoApiFactory.createCacheManageApi(
								getApplicationContext()).getAllTags();
						mHandler.sendEmptyMessage(Constant.REQUEST_LOCAL_SUCCESS);
					}
				});
		if (recognitionTelephone.getTel() != null) {
			telView.setText(recognitionTelephone.getTel().getTelNum());
		}
		// The flag text joins the count, a fixed label and the type, for example 3 and X give "3",
		// the label, then "X"; a missing or empty type hides the view.
		if (recognitionTelephone.getFlag() != null
				&& recognitionTelephone.getFlag().getType() != null
				&& recognitionTelephone.getFlag().getType().length() > 0) {
			flagView.setText(recognitionTelephone.getFlag().getNum() + "人标记为"
					+ recognitionTelephone.getFlag().getType());
		} else {
			flagView.setVisibility(View.GONE);
		}
		if (recognitionTelephone.getLocation() != null
				&& recognitionTelephone.getLocation().length() > 0) {
			locationView.setText(recognitionTelephone.getLocation());
		} else {
			locationView.setVisibility(View.GONE);
		}
	}

	/**
	 * Same flow as in CustomTagActivity: the tag call on the long pool, then the
	 * "action.tag.success" broadcast, then REQUEST_SERVER_SUCCESS so the toast and finish() run on
	 * the main thread.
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
						intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
						context.sendBroadcast(intent);
						mHandler.sendEmptyMessage(Constant.REQUEST_SERVER_SUCCESS);
					}
				});
	}

	@Override
	protected void setListener() {
		contactLayout.setOnClickListener(this);
		cancelLayout.setOnClickListener(this);
		// These values must match the case labels in onClick.
		contactLayout.setTag(1);
		cancelLayout.setTag(2);
		tagGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// the last tag opens the custom tag screen
				if (position == (tags.size() - 1)) {
					// With six tags, positions 0 to 4 submit their names and position 5 lands
					// here; the parcelable goes on under the same "rt" key that CustomTagActivity
					// reads, and this screen is closed.
					Intent intent = new Intent(getApplicationContext(),
							CustomTagActivity.class);
					intent.putExtra("rt", recognitionTelephone);
					startActivity(intent);
					finish();
				} else {
					// The tag's display name is what gets sent as the tag info.
					submitTag(recognitionTelephone.getTel().getTelNum(), tags
							.get(position).getName());
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		int tag = (Integer) v.getTag();
		switch (tag) {
		case 1:
			String phoneUri = "android.intent.action.INSERT_OR_EDIT";
			// FLAG_ACTIVITY_NEW_TASK lets the contacts screen start as its own task.
			Intent sendIntent = new Intent(phoneUri);
			sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			sendIntent.setType("vnd.android.cursor.item/person");
			// Each setType call replaces the previous type, so the intent carries the raw_contact
			// type.
			sendIntent.setType("vnd.android.cursor.item/contact");
			sendIntent.setType("vnd.android.cursor.item/raw_contact");
			sendIntent.putExtra("phone", recognitionTelephone.getTel()
					.getTelNum());
			sendIntent.putExtra("phone_type", 3);
			VelrotoUtils.startIntentActivity(this, sendIntent);
			// This screen closes right after the contact editor is requested, without waiting for
			// a result.
			finish();
			break;

		case 2:
			finish();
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
		case Constant.REQUEST_LOCAL_SUCCESS:
			// The adapter is built only here, once tags has been filled by the worker thread.
			tagAdapter = new TagAdapter(getApplicationContext(), tags);
			tagGrid.setAdapter(tagAdapter);
			break;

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
