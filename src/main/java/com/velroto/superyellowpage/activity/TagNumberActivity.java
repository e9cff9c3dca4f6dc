/*
 * Lets the user tag a phone number, carried in the launching intent as a RecognitionTelephone
 * under "rt", or add it to the contacts. processLogic fills in the number, its existing tag count
 * and its location, and loads the tag list from the cache on a short-pool thread. That thread
 * signals the main thread through mHandler, which then binds the tags to the grid. Picking a tag
 * submits it on a long-pool thread, sends the "action.tag.success" broadcast and closes the screen
 * with a toast. The last grid item opens CustomTagActivity instead.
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
import com.velroto.superyellowpage.utils.Utils;

import java.util.List;

public class TagNumberActivity extends BaseActivity implements View.OnClickListener {

	private TextView tv_tel, tv_flag, tv_location;

	private RelativeLayout rl_add_to_contact, rl_cancel;

	/**
	 * Written by the background loader and read on the main thread only after
	 * REQUEST_LOCAL_SUCCESS arrives; before that it is null and the grid has no adapter.
	 */
	private List<Tag> tagList;

	private RecognitionTelephone telephone;

	private GridView gv_sign;

	private TagAdapter tagAdapter;

	@Override
	protected void findViewById() {

		tv_tel = (TextView) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_tv_tel"));
		tv_flag = (TextView) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_tv_flag"));
		tv_location = (TextView) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_tv_location"));
		rl_add_to_contact = (RelativeLayout) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_rl_contact"));
		rl_cancel = (RelativeLayout) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_rl_cancel"));
		gv_sign = (GridView) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(), "velroto_superyellowpage_lv_sign"));

	}

	@Override
	protected int loadActivityLayoutRes() {
		return VelrotoResourceMap.getLayoutId(getApplicationContext(), "velroto_superyellowpage_activity_mark");
	}

	@Override
	protected void onMessageMainThread(Message msg) {
		switch (msg.what) {

		case Constant.REQUEST_SERVER_SUCCESS:
			Toast.makeText(getApplicationContext(), "号码标记成功", Toast.LENGTH_SHORT).show();
			this.finish();
			break;
		// Sent by the loader thread in processLogic once tagList is set, so the adapter is built
		// from the loaded list.
		case Constant.REQUEST_LOCAL_SUCCESS:

			tagAdapter = new TagAdapter(getApplicationContext(), tagList);

			gv_sign.setAdapter(tagAdapter);

			break;
		}
	}

	@Override
	protected void onEventMainThread(int jobId, AsyncJob what) {

	}

	@Override
	protected void processLogic(Bundle savedInstanceState) {

		Bundle bundle = getIntent().getExtras();

		// Without extras, or without a number below, the screen keeps the layout's default text
		// and loads no tags.
		if (bundle == null)
			return;

		telephone = bundle.getParcelable("rt");

		if (telephone == null || telephone.getTel() == null || telephone.getTel().getTelNum() == null)
			return;

		// The tag list is read off the main thread because it comes from the cache manager.
		ThreadManager.getInstance().getShortPool().execute(new Runnable() {

			@Override
			public void run() {

				tagList = VelrotoApiFactory.createCacheManageApi(getApplicationContext()).getAllTags();

				mHandler.sendEmptyMessage(Constant.REQUEST_LOCAL_SUCCESS);

			}
		});

		tv_tel.setText(telephone.getTel().getTelNum());

		// The count line appears only when a tag type is present; for example, a count of 5 with
		// type T reads "5人标记为T", and otherwise the view is hidden.
		if (telephone.getFlag() != null && telephone.getFlag().getType() != null && telephone.getFlag().getType().length() > 0)
			tv_flag.setText(telephone.getFlag().getNum() + "人标记为" + telephone.getFlag().getType());
		else
			tv_flag.setVisibility(View.GONE);

		if (telephone.getLocation() != null && telephone.getLocation().length() > 0)
			tv_location.setText(telephone.getLocation());
		else
			tv_location.setVisibility(View.GONE);

	}

	/**
	 * Runs the network submission on the long pool; the broadcast and the success message are sent
	 * after tagTelNumber returns.
	 */
	private void postMarkData(final String tel, final String flag) {

		ThreadManager.getInstance().getLongPool().execute(new Runnable() {

			@Override
			public void run() {

				VelrotoApiFactory.createRecognitionTagApi(getApplicationContext()).tagTelNumber(tel, flag);

				Intent i = new Intent();
				i.setAction("action.tag.success");
				// Lets the broadcast also reach receivers in apps that are in the stopped state.
				i.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
				context.sendBroadcast(i);

				mHandler.sendEmptyMessage(Constant.REQUEST_SERVER_SUCCESS);
			}
		});
	}

	@Override
	protected void setListener() {
		rl_add_to_contact.setOnClickListener(this);
		rl_cancel.setOnClickListener(this);

		// These tags are the values onClick switches on to tell the two rows apart.
		rl_add_to_contact.setTag(1);
		rl_cancel.setTag(2);

		gv_sign.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The last grid item opens the custom tag screen
				if (position == tagList.size() - 1) {

					Intent i = new Intent(getApplicationContext(), CustomTagActivity.class);

					i.putExtra("rt", telephone);

					startActivity(i);
					finish();
					return;
				}

				// Other positions index tagList directly and submit the chosen tag's name for this
				// number.
				postMarkData(telephone.getTel().getTelNum(), tagList.get(position).getName());

			}
		});

	}

	@Override
	public void onClick(View v) {

		// Only views given an Integer tag in setListener may use this listener, or the cast fails.
		int tag = (Integer) v.getTag();

		switch (tag) {
		case 1:
			Intent intent = new Intent("android.intent.action.INSERT_OR_EDIT");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Each setType call replaces the previous one, so the intent is sent with only the
			// last type.
			intent.setType("vnd.android.cursor.item/person");
			intent.setType("vnd.android.cursor.item/contact");
			intent.setType("vnd.android.cursor.item/raw_contact");
			intent.putExtra("phone", telephone.getTel().getTelNum());
			intent.putExtra("phone_type", 3);
			// Finishing right after the launch means the screen does not come back when the
			// contact editor closes.
			Utils.startExternalActivity(TagNumberActivity.this, intent);
			finish();
			break;

		case 2:
			this.finish();
			break;


		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here and closes the screen directly.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
