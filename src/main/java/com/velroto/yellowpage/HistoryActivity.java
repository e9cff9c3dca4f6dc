/*
 * Shows the user's browsing history as a list and lets them clear it or open an entry. Each
 * onResume empties items, shows the loading view and queues a LoadHistoryTask on the shared
 * ThreadPoolManager. When items is non-empty, the Edit button shows a full-screen confirm popup
 * whose views all report to one ClearDialogListener, and clearHistory() queues a ClearHistoryTask.
 * The PopupWindow exists only between onStart and onStop, and tapping a row starts
 * ShopDetailActivity with that entry's shop data.
 */
package com.velroto.yellowpage;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.umeng.analytics.MobclickAgent;
import com.velroto.yellowpage.adapter.HistoryAdapter;
import com.velroto.yellowpage.app.ApplicationContext;
import com.velroto.yellowpage.entity.SearchItem;
import com.velroto.yellowpage.entity.Telephone;
import com.velroto.yellowpage.http.ThreadPoolManager;
import com.velroto.yellowpage.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{

	public static final String TAG = HistoryActivity.class.getSimpleName();
	ListView listView;
	private Button editButton;
	private ImageButton backButton;
	RelativeLayout loadingView;
	HistoryAdapter adapter;
	/**
	 * Entries behind the list; onItemClick indexes into it by row position, so it must stay in the
	 * same order as the rows shown.
	 */
	List items = new ArrayList();
	PopupWindow popupWindow;
	ImageLoader imageLoader;
	ApplicationContext appContext;
	Handler handler = new HistoryHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_history);
		super.onCreate(savedInstanceState);
		appContext = ApplicationContext.getInstance();
		imageLoader = ImageLoader.getInstance();
		// initViews must run before bindListeners, which uses the views it finds and the
		// imageLoader set just above.
		initViews();
		bindListeners();
	}
	private void initImageLoader() {
		imageLoader = ImageLoader.getInstance();
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// The list is rebuilt on every resume: items is emptied and the loading view shown before
		// the background task is queued.
		items.clear();
		loadingView.setVisibility(View.VISIBLE);
		LoadHistoryTask task = new LoadHistoryTask(this);
		ThreadPoolManager.getInstance().addTask(task);
		// Restarts the image loading that onPause paused.
		if(imageLoader != null){
			imageLoader.resume();
		}
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);
		if(imageLoader != null){
			imageLoader.pause();
		}
	}
	@Override
	protected void onStop(){
		LogUtil.i(TAG, "onStop");
		// The popup is dismissed and dropped on stop and rebuilt in onStart, so onClick can rely
		// on it being non-null while the activity is started.
		if(popupWindow != null){
			popupWindow.dismiss();
			popupWindow = null;
		}
		super.onStop();
	}
	@Override
	protected void onStart(){
		LogUtil.i(TAG, "onStart");
		if(popupWindow == null){
			popupWindow = new PopupWindow(getApplicationContext());
			// It covers the whole screen and takes focus and touches; its content view is supplied
			// later by the Edit handler.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setWidth(LayoutParams.MATCH_PARENT);
			popupWindow.setHeight(LayoutParams.MATCH_PARENT);
			popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			popupWindow.setFocusable(true);
			popupWindow.setTouchable(true);
			popupWindow.setOutsideTouchable(false);
		}
		super.onStart();
	}
	/**
	 * Same load as in onResume, but without clearing items first.
	 */
	private void loadHistory(){
		loadingView.setVisibility(View.VISIBLE);
		LoadHistoryTask task = new LoadHistoryTask(this);
		ThreadPoolManager.getInstance().addTask(task);
	}
	/**
	 * Queued on the same thread pool as the load task.
	 */
	void clearHistory(){
		ClearHistoryTask task = new ClearHistoryTask(this);
		ThreadPoolManager.getInstance().addTask(task);
	}
	private void bindListeners() {
		editButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		// Pauses image loading only during a fling, not during a normal scroll (pauseOnScroll
		// false, pauseOnFling true).
		PauseOnScrollListener listener = new PauseOnScrollListener(imageLoader, false, true);
		listView.setOnScrollListener(listener);

	}
	private void initViews() {
		loadingView = (RelativeLayout)findViewById(R.id.view_loading);
		editButton = (Button)findViewById(R.id.bt_edit);
		backButton = (ImageButton)findViewById(R.id.bt_topbar_back);
		listView = (ListView)findViewById(R.id.mListView);
		TextView tvInfo = (TextView)findViewById(R.id.tv_info);
		// tvInfo is shown in place of the list whenever the list's adapter reports no rows.
		listView.setEmptyView(tvInfo);
		listView.setOnItemClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.bt_edit:
			// With no history entries, the button does nothing.
			if(items.size() > 0){
				View menuParent = View.inflate(getApplicationContext(), R.layout.switch_city_popup_menu, null);
				TextView tvPrompt = (TextView)menuParent.findViewById(R.id.tv_update_info);
				Button btOK = (Button)menuParent.findViewById(R.id.bt_dial);
				Button btCancel = (Button)menuParent.findViewById(R.id.bt_cancel);
			
				tvPrompt.setText("确定清空浏览记录吗");
				ClearDialogListener clickListener = new ClearDialogListener(HistoryActivity.this);
				btCancel.setOnClickListener(clickListener);
				// The tags let the single ClearDialogListener tell the views apart: cancel and the
				// full-screen background share 1, OK is 2 and the inner panel is 3.
				btCancel.setTag(1);
				btOK.setOnClickListener(clickListener);
				btOK.setText(getString(R.string.dial_detail_sure));
				btOK.setTag(2);
				menuParent.setOnClickListener(clickListener);
				menuParent.setTag(1);
				menuParent.startAnimation(AnimationUtils.loadAnimation(this.getApplicationContext(),R.anim.fade_in));
				
				LinearLayout ll = (LinearLayout)menuParent.findViewById(R.id.ll_popup);
				ll.startAnimation(AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.push_bottom_in));
	            ll.setOnClickListener(clickListener);
	            ll.setTag(3);
				popupWindow.setContentView(menuParent);
				popupWindow.setWidth(LayoutParams.MATCH_PARENT);
				popupWindow.setHeight(LayoutParams.MATCH_PARENT);
				// Anchored to the bottom of the window through the Edit button. With width and
				// height at MATCH_PARENT, the content fills the screen, so taps outside the panel
				// land on menuParent.
				popupWindow.showAtLocation(editButton, Gravity.BOTTOM, 0, 0);
				popupWindow.update();
			}
			break;
		case R.id.bt_topbar_back:
			this.finish();
			this.overridePendingTransition(R.anim.back_left_in, R.anim.back_right_out);
			break;
		
		}
		
	}

	
	/**
	 * Builds the same confirm popup as the Edit handler; popupWindow must already exist, from
	 * onStart or ensurePopupWindow.
	 */
	private void showClearDialog(){
		View menuParent = View.inflate(getApplicationContext(), R.layout.switch_city_popup_menu, null);
		TextView tvPrompt = (TextView)menuParent.findViewById(R.id.tv_update_info);
		Button btOK = (Button)menuParent.findViewById(R.id.bt_dial);
		Button btCancel = (Button)menuParent.findViewById(R.id.bt_cancel);
	
		tvPrompt.setText("确定清空浏览记录吗");
		ClearDialogListener clickListener = new ClearDialogListener(HistoryActivity.this);
		btCancel.setOnClickListener(clickListener);
		btCancel.setTag(1);
		btOK.setOnClickListener(clickListener);
		btOK.setText(getString(R.string.dial_detail_sure));
		btOK.setTag(2);
		menuParent.setOnClickListener(clickListener);
		menuParent.setTag(1);
		menuParent.startAnimation(AnimationUtils.loadAnimation(this.getApplicationContext(),R.anim.fade_in));
		
		LinearLayout ll = (LinearLayout)menuParent.findViewById(R.id.ll_popup);
		ll.startAnimation(AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.push_bottom_in));
        ll.setOnClickListener(clickListener);
        ll.setTag(3);
		popupWindow.setContentView(menuParent);
		popupWindow.setWidth(LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(LayoutParams.MATCH_PARENT);
		popupWindow.showAtLocation(editButton, Gravity.BOTTOM, 0, 0);
		popupWindow.update();
	}
	
	/**
	 * Recreates the popup with the same settings as onStart if it has been released.
	 */
	private void ensurePopupWindow(){
		if(popupWindow == null){
			popupWindow = new PopupWindow(getApplicationContext());
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setWidth(LayoutParams.MATCH_PARENT);
			popupWindow.setHeight(LayoutParams.MATCH_PARENT);
			popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			popupWindow.setFocusable(true);
			popupWindow.setTouchable(true);
			popupWindow.setOutsideTouchable(false);
		}
	}
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {

		// position is used directly as an index into items.
		SearchItem item = (SearchItem)items.get(position);

		 LogUtil.i(TAG, "onItemClick position:" + position);
		Intent intent =new Intent(getApplicationContext(),ShopDetailActivity.class);
		intent.putExtra("shopId", item.getId());
		intent.putExtra("shopName", item.getName());
		intent.putExtra("logo", item.getLogo());
		// Phone numbers and descriptions go out as two parallel arrays, with index i in both
		// describing tels[i]; when tels is null, neither extra is added.
		Telephone[] tels = item.getTels();
		if(tels != null){
			String[] numbers = new String[tels.length];
			String[] descs = new String[tels.length];
			for(int i=0; i < tels.length; i++){
				numbers[i] = tels[i].getTel_num();
				descs[i] = tels[i].getTel_des();
			}
			intent.putExtra("telNum", numbers);
			intent.putExtra("telDesc", descs);
		}
		startActivity(intent);	
		this.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_top);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
	    switch (keyCode) {
	        // Back finishes this activity with the back animation. Every other key is forwarded to
	        // the parent activity, so this needs to run inside one.
	        case KeyEvent.KEYCODE_BACK:
	        	LogUtil.i(TAG, "KEYCODE_BACK");
	      		this.finish();
	      		this.overridePendingTransition(R.anim.back_left_in, R.anim.back_right_out);
	            return true;
	    }
	    
		return this.getParent().onKeyDown(keyCode, event);
	}
}
