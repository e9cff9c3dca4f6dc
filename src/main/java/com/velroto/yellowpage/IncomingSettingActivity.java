/*
 * Presents the call-prompt settings screen: switches for incoming prompts, outgoing prompts and
 * marking, plus number-range and time-range choices for each call direction, all stored in
 * appContext.preferences. onCreate finds the views, registers this activity as the one click and
 * checked-change listener, then refreshSettings copies stored values into the switches and labels.
 * A switch change writes its boolean at once and enables or disables that direction's range rows.
 * A range row opens a popup list, and the picked string is stored and shown in the row's label.
 */
package com.velroto.yellowpage;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroto.yellowpage.adapter.DialNumAdapter;
import com.velroto.yellowpage.app.ApplicationContext;
import com.velroto.yellowpage.util.AppConfig;
import com.velroto.yellowpage.view.Switch;

/**
 * 来去电设置
 */
public class IncomingSettingActivity extends Activity implements OnClickListener ,OnCheckedChangeListener{

	private TextView tvTitle;
	/**来电设置 */
	private RelativeLayout rlIncomingSetting;
	/**来电号码范围 */
	private RelativeLayout rlIncomingNumberRange;
	/**来电时间范围 */
	private RelativeLayout rlIncomingTimeRange;
	/**去电设置 */
	private RelativeLayout rlOutgoingSetting;
	/**去电号码范围 */
	private RelativeLayout rlOutgoingNumberRange;
	/**去电时间范围 */
	private RelativeLayout rlOutgoingTimeRange;
	/**标记设置 */
	private RelativeLayout rlMarkSetting;
	/**来电号码范围 */
	TextView tvIncomingNumberRange;
	/**来电时间范围 */
	TextView tvIncomingTimeRange;
	/**去电号码范围 */
	TextView tvOutgoingNumberRange;
	/**去电时间范围 */
	TextView tvOutgoingTimeRange;
	
	/**来电设置 */
	private Switch switchIncoming;
	/**去电设置  */
	private Switch switchOutgoing;
	/**标记设置  */
	private Switch switchMark;
	/**返回  */
	private ImageButton btBack;
	/** 下拉选框 */
	PopupWindow popupWindow;
	
	/**
	 * Application-wide singleton obtained in onCreate; every setting this screen reads or writes
	 * goes through its preferences object.
	 */
	ApplicationContext appContext;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_incoming_setting);
		appContext = ApplicationContext.getInstance();
		initViews();
		bindListeners();
		// refreshSettings must come after bindListeners: setOnClickListener marks a view
		// clickable, so running it later would re-enable range rows that refreshSettings had just
		// disabled. With this order the checked-change listener is also already attached when
		// stored states are applied.
		refreshSettings();
	}
	/**刷新当前设置*/
	private void refreshSettings(){
		// A missing key counts as enabled, so on first launch both directions and marking start
		// switched on and their range rows clickable.
		boolean incomingSetting = appContext.preferences.getBoolean(AppConfig.KEY_INCOMING_ENABLED, true);
		if(incomingSetting){
			rlIncomingNumberRange.setClickable(true);
			rlIncomingTimeRange.setClickable(true);
			
		}else{
			rlIncomingNumberRange.setClickable(false);
			rlIncomingTimeRange.setClickable(false);
		}
		boolean outgoingSetting = appContext.preferences.getBoolean(AppConfig.KEY_OUTGOING_ENABLED, true);
		switchIncoming.setChecked(incomingSetting);
		switchMark.setChecked(appContext.preferences.getBoolean(AppConfig.KEY_MARK_ENABLED, true));
		if(outgoingSetting){
			rlOutgoingNumberRange.setClickable(true);
			rlOutgoingTimeRange.setClickable(true);
		}else{
			rlOutgoingNumberRange.setClickable(false);
			rlOutgoingTimeRange.setClickable(false);
		}
		
		switchOutgoing.setChecked(outgoingSetting);
		// Each label shows its stored string or a default option: index 0 for both number ranges
		// and the incoming time range, but index 1 of OUTGOING_TIME_RANGE_OPTIONS for the outgoing
		// time range. The stored string is shown as is, even if it is no longer one of the
		// options.
		tvIncomingNumberRange.setText(appContext.preferences.getString(AppConfig.KEY_INCOMING_NUMBER_RANGE, AppConfig.NUMBER_RANGE_OPTIONS[0]));
		tvIncomingTimeRange.setText(appContext.preferences.getString(AppConfig.KEY_INCOMING_TIME_RANGE, AppConfig.INCOMING_TIME_RANGE_OPTIONS[0]));
		tvOutgoingNumberRange.setText(appContext.preferences.getString(AppConfig.KEY_OUTGOING_NUMBER_RANGE, AppConfig.NUMBER_RANGE_OPTIONS[0]));
		tvOutgoingTimeRange.setText(appContext.preferences.getString(AppConfig.KEY_OUTGOING_TIME_RANGE, AppConfig.OUTGOING_TIME_RANGE_OPTIONS[1]));
	}
	/**
	 * 绑定监听程序
	 */
	private void bindListeners() {
		
		// Every row, every switch and the back button share this activity as listener, and onClick
		// and onCheckedChanged tell them apart by view id, so a new row also needs a matching case
		// there.
		rlIncomingSetting.setOnClickListener(this);
		rlIncomingNumberRange.setOnClickListener(this);
		rlIncomingTimeRange.setOnClickListener(this);
		rlOutgoingSetting.setOnClickListener(this);
		rlOutgoingNumberRange.setOnClickListener(this);
		rlOutgoingTimeRange.setOnClickListener(this);
		rlMarkSetting .setOnClickListener(this);
		switchIncoming.setOnCheckedChangeListener(this);
		switchOutgoing.setOnCheckedChangeListener(this);
		switchMark.setOnCheckedChangeListener(this);
		btBack.setOnClickListener(this);
	}
	/**
	 * 初始化视图
	 */
	private void initViews() {
		
		rlIncomingSetting = (RelativeLayout) findViewById(R.id.rl_incoming_setting);
		rlIncomingNumberRange = (RelativeLayout) findViewById(R.id.rl_incoming_number_range);
		rlIncomingTimeRange = (RelativeLayout) findViewById(R.id.rl_incoming_time_range);
		rlOutgoingSetting = (RelativeLayout) findViewById(R.id.rl_outgoing_setting);
		rlOutgoingNumberRange = (RelativeLayout) findViewById(R.id.rl_outgoing_number_range);
		rlOutgoingTimeRange = (RelativeLayout) findViewById(R.id.rl_outgoing_time_range);
		rlMarkSetting = (RelativeLayout) findViewById(R.id.rl_mark_setting);
		tvIncomingNumberRange = (TextView) findViewById(R.id.tv_incoming_number_range);
		tvIncomingTimeRange = (TextView) findViewById(R.id.tv_incoming_time_range);
		tvOutgoingNumberRange = (TextView) findViewById(R.id.tv_outgoing_number_range);
		tvOutgoingTimeRange = (TextView) findViewById(R.id.tv_outgoing_time_range);
		tvTitle = (TextView) findViewById(R.id.tv_topbar_title);
		tvTitle.setText(getString(R.string.title_incoming_setting));
		switchIncoming = (Switch) findViewById(R.id.switch_incoming);
		switchOutgoing = (Switch) findViewById(R.id.switch_outgoing);
		switchMark = (Switch) findViewById(R.id.switch_mark);
		btBack = (ImageButton) findViewById(R.id.bt_topbar_back);
	}
	/* (non-Javadoc)
	 * @see android.widget.CompoundButton.OnCheckedChangeListener#onCheckedChanged(android.widget.CompoundButton, boolean)
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.switch_incoming:
			// The value is stored before the UI changes. Turning a direction off makes its number
			// and time range rows unclickable so their popups cannot open, and turning it on
			// restores them.
			appContext.preferences.putBoolean(AppConfig.KEY_INCOMING_ENABLED, isChecked);
			if(isChecked){
				rlIncomingNumberRange.setClickable(true);
				rlIncomingTimeRange.setClickable(true);
			}else{
				rlIncomingNumberRange.setClickable(false);
				rlIncomingTimeRange.setClickable(false);
			}
			break;
		case R.id.switch_outgoing:
			appContext.preferences.putBoolean(AppConfig.KEY_OUTGOING_ENABLED, isChecked);
			if(isChecked){
				rlOutgoingNumberRange.setClickable(true);
				rlOutgoingTimeRange.setClickable(true);
			}else{
				rlOutgoingNumberRange.setClickable(false);
				rlOutgoingTimeRange.setClickable(false);
			}
			break;
		// Marking has no dependent rows, so only the boolean is stored.
		case R.id.switch_mark:
			appContext.preferences.putBoolean(AppConfig.KEY_MARK_ENABLED, isChecked);
			break;
		}
	
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_incoming_setting://来电设置
			// A tap anywhere on the row sets the switch to the inverse of getTargetCheckedState,
			// so the row acts like the switch itself.
			switchIncoming.setChecked(switchIncoming.getTargetCheckedState()?false:true);
			break;
		case R.id.rl_incoming_number_range://来电号码提示范围
			// The type code tells showPopupMenu both the popup title and which preference key and
			// label to update: 1 incoming number, 2 incoming time, 3 outgoing number, 4 outgoing
			// time. The option array passed with it must be the one whose values belong under that
			// key.
			showPopupMenu(1,AppConfig.NUMBER_RANGE_OPTIONS);
			break;
		case R.id.rl_incoming_time_range://来电时间提示范围
			showPopupMenu(2,AppConfig.INCOMING_TIME_RANGE_OPTIONS);
			break;
		case R.id.rl_outgoing_setting://去电设置
			switchOutgoing.setChecked(switchOutgoing.getTargetCheckedState()?false:true);
			break;
		case R.id.rl_outgoing_number_range://去电号码提示范围
			showPopupMenu(3,AppConfig.NUMBER_RANGE_OPTIONS);	
			break;
		case R.id.rl_outgoing_time_range://去电时间提示范围
			showPopupMenu(4,AppConfig.OUTGOING_TIME_RANGE_OPTIONS);
			break;
		case R.id.rl_mark_setting://标记设置
			switchMark.setChecked(switchMark.getTargetCheckedState()?false:true);
			break;
			
			// Leaves with the same reverse slide transition that onKeyDown uses for the hardware
			// back key.
			case R.id.bt_topbar_back://返回
				finish();
				overridePendingTransition(R.anim.back_left_in, R.anim.back_right_out);
				break;
		}
	}
	/**
	 * Builds a new list view on each call but reuses the single popupWindow field. type selects
	 * the title and the target key and label. The value stored is values[position], taken from the
	 * array rather than from the list row.
	 */
	private void showPopupMenu( final int type, final String[] values) {
		View contentView = View.inflate(getApplicationContext(), R.layout.dial_popup_menu, null);
		ListView mListView = (ListView) contentView.findViewById(R.id.mListView);
		TextView tvDialTitle = (TextView) contentView.findViewById(R.id.tv_dial_title);
		// Types 1 and 2 share the incoming title and types 3 and 4 the outgoing one; any other
		// code leaves the layout's own title.
		switch (type) {
		case 1:
		case 2://来电
			tvDialTitle.setText("来电号码提示");
			break;
		case 3:
		case 4://去电
			tvDialTitle.setText("去电号码提示");
			break;

		}
		
		DialNumAdapter adapter = new DialNumAdapter(getApplicationContext(), values);
		mListView.setAdapter(adapter);
		
		
		// With more than four options the list is capped at four rows. Row 0 is measured with no
		// size limit and the height becomes (row height + divider height) × 4, so a 96 px row with
		// a 2 px divider gives 392 px and the rest scroll. Four or fewer options keep the layout's
		// height, and every row is taken to be as tall as row 0.
		if(adapter.getCount()>4){
			View listItem = adapter.getView(0, null, mListView);
		    int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);    
		    int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);    
		    listItem.measure(w,h);   
		    LayoutParams params = mListView.getLayoutParams();
		    int dividerHeight = mListView.getDividerHeight();
		    params.height = (listItem.getMeasuredHeight()+dividerHeight)*4;
		    mListView.setLayoutParams(params);
		}
		
		
		// Stores values[position] under the key for this type, updates the matching label at once
		// and then closes the popup; nothing else refreshes the label.
		mListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				switch (type) {
				case 1://"来电号码提示范围"
					appContext.preferences.putString(AppConfig.KEY_INCOMING_NUMBER_RANGE, values[position]);
					tvIncomingNumberRange.setText(values[position]);
					break;
				case 2://"来电时间提示范围"
					appContext.preferences.putString(AppConfig.KEY_INCOMING_TIME_RANGE, values[position]);
					tvIncomingTimeRange.setText(values[position]);
					break;
				case 3://"去电号码提示范围"
					appContext.preferences.putString(AppConfig.KEY_OUTGOING_NUMBER_RANGE, values[position]);
					tvOutgoingNumberRange.setText(values[position]);
					break;
				case 4://"去电时间提示范围"
					appContext.preferences.putString(AppConfig.KEY_OUTGOING_TIME_RANGE, values[position]);
					tvOutgoingTimeRange.setText(values[position]);
					break;

				}
				
				popupWindow.dismiss();
			}
		});
		
		// Taps on the content view outside the list close the popup without changing any setting.
		contentView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		
		// The window is created and configured once; later calls keep its background, focus and
		// outside-touch settings and only swap the content.
		if (popupWindow == null) {
			popupWindow = new PopupWindow(getApplicationContext());
			popupWindow.setWidth(LayoutParams.MATCH_PARENT);
			popupWindow.setHeight(LayoutParams.MATCH_PARENT);
			// 点击外边能获取焦点
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
		}

		popupWindow.setContentView(contentView);
		popupWindow.setWidth(LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(LayoutParams.MATCH_PARENT);
		// btBack only supplies a window to attach to; the full-screen popup is placed at the
		// bottom.
		popupWindow.showAtLocation(btBack, Gravity.BOTTOM, 0, 0);
		popupWindow.update();

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Hardware back finishes with the same transition as the top-bar back button and returns
		// true so the default handling does not also run.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
			overridePendingTransition(R.anim.back_left_in, R.anim.back_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
