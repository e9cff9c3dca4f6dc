/*
 * Shows the telephone numbers of one shop, passed in the launching intent under "shopItem", as a
 * list and lets the user act on each number. A tap opens the number through startTelIntent with
 * ACTION_VIEW. A long press gives haptic feedback, formats the number through
 * VelrotoUtils.goldTelNumber and opens a bottom dialog that offers copy or edit-before-dialing;
 * the edit choice goes through startTelIntent with ACTION_DIAL. processLogic fills the list and
 * the action bar from the shop, so it depends on mListView having been looked up by findViewById
 * first.
 */
package com.velroto.superyellowpage.activity;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.velroto.android.common.BaseActivity;
import com.velroto.android.common.job.AsyncJob;
import com.velroto.superyellowpage.adapter.TelephoneNumAdapter;
import com.velroto.superyellowpage.biz.actionBar.ActionBarConfigurator;
import com.velroto.superyellowpage.biz.actionBar.intfImpl.ActionBarConfigDefaultImpl;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.modelbean.ShopItem;
import com.velroto.superyellowpage.modelbean.TelephoneNum;
import com.velroto.superyellowpage.utils.VelrotoUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MoreTelActivity extends BaseActivity {
	private String title;
	private ListView mListView;
	private ShopItem shopItem;
	/**
	 * Dialog entries; their order must match cases 0 (copy) and 1 (edit before dialing) in
	 * showNumberDialog.
	 */
	private String menuItems[] = { "复制", "拨号前编辑" };
	/**
	 * Display mode read from the intent extra "source", 0 when absent, and handed unchanged to
	 * TelephoneNumAdapter.
	 */
	private int source;
	
	@Override
	protected int loadActivityLayoutRes() {
		// The theme is set while the layout resource is chosen, so it only takes effect if this
		// runs before the layout is inflated.
		this.setTheme(VelrotoResourceMap.getStyleId(this,
				"velroto_actionBar_notShadow"));
		return VelrotoResourceMap.getLayoutId(getApplicationContext(),
				"velroto_superyellowpage_activity_telephone_more");
	}

	@Override
	protected void findViewById() {
		mListView = (ListView) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(),
				"velroto_superyellowpage_mListView"));
	}
    
	
	@Override
	protected void setListener() {

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// The number is trimmed before it becomes part of the tel: URI, so leading or
				// trailing spaces from the data do not reach the dialer.
				final String telNumber = ((TelephoneNum) parent.getAdapter().getItem(position)).getTelNum().trim();
				startTelIntent(Intent.ACTION_VIEW, telNumber);
			}
		});
		mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// Haptic feedback is switched on for the row if needed, because
				// performHapticFeedback does nothing on a view where it is disabled.
				if (!view.isHapticFeedbackEnabled()) { 
		              view.setHapticFeedbackEnabled(true); 
		        } 
				view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
				
				final String telNumber = ((TelephoneNum) parent.getAdapter().getItem(position)).getTelNum().trim();
				 showNumberDialog(VelrotoUtils.goldTelNumber(telNumber));
				// Returning true consumes the long press, so the item-click listener does not also
				// fire for it.
				return true;
			}
		});
	}
	
	
	/**
	 * 通过传递的action和电话号码启动电话
	 * @param action
	 * @param telNumber
	 */
	private void startTelIntent(String action,String telNumber){
		// With ACTION_VIEW the tel: URI opens the number in a phone app, and with ACTION_DIAL it
		// is placed in the dialer for editing; neither starts the call by itself.
		Intent intent = new Intent(action,Uri.parse("tel:" + telNumber));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(context, 
					VelrotoResourceMap.getStringId(context, "velroto_superyellowpage_intent_not_found"),
					Toast.LENGTH_SHORT).show();
		}
	}
	

	@Override
	protected void processLogic(Bundle savedInstanceState) {
		shopItem = (ShopItem) getIntent().getParcelableExtra("shopItem");
		source = getIntent().getIntExtra("source", 0);
		
		// Without a shop item the list gets no adapter and the action bar is left unconfigured.
		if(shopItem!=null){
			title = shopItem.getName();
			setupActionBar();
			// Wrapping Arrays.asList in a new ArrayList gives the adapter a resizable list rather
			// than one fixed to the array's size.
			List<TelephoneNum> data = new ArrayList<TelephoneNum>(Arrays.asList(shopItem.getTels()));
			TelephoneNumAdapter adapter = new TelephoneNumAdapter(this, data, source);
			mListView.setAdapter(adapter);
		}
	}
	
	private void setupActionBar(){
		ActionBar actionBar = getActionBar();
		// 判断title是否为空
		if (actionBar != null && (!TextUtils.isEmpty(title))) {
			ActionBarConfigurator.config(
					actionBar,
					ActionBarConfigDefaultImpl.init(this, title));
		}
	}

	@Override
	protected void onEventMainThread(int type, AsyncJob job) {
		

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			this.finish();
		}
		// Home finishes the activity, but the result still comes from the superclass rather than
		// true being returned here.
		return super.onOptionsItemSelected(item);
	}
	
	
	private void showNumberDialog(final String number) {
		AlertDialog mAlertDialog = new AlertDialog.Builder(this,
				VelrotoResourceMap.getStyleId(getApplicationContext(),"velroto_alertdialog"))
				.setTitle(number)
				.setItems(menuItems, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {

						case 0:// 复制
							ClipboardManager clipboard = (ClipboardManager) context
									.getSystemService(Context.CLIPBOARD_SERVICE);
							// Spaces are stripped from the copied text, so a formatted number such
							// as "138 0000 0000" is pasted as "13800000000".
							ClipData clip = ClipData.newPlainText(null,
									number.replace(" ", ""));
							clipboard.setPrimaryClip(clip);
							Toast.makeText(context, "文本已复制",Toast.LENGTH_SHORT).show();
							break;
						case 1:// 拨号前编辑
							// This passes the formatted number from goldTelNumber, spaces
							// included, unlike the copy branch.
							startTelIntent(Intent.ACTION_DIAL,number);
							break;

						default:
							break;
						}
					}
				}).create();

		// The window attributes are changed after show(), so they apply to the displayed dialog: a
		// transparent background, full screen width, content height, a half-dimmed backdrop and
		// placement at the bottom centre.
		mAlertDialog.show();
		Window dialogWindow = mAlertDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.alpha = 1.0f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0.5f;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        mAlertDialog.getWindow().setAttributes(params);	
	}
}
