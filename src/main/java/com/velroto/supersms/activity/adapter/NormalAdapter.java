/*
 * Binds a list of SmsInfo messages to chat-style rows: entries of type "1" use a left layout and
 * every other entry uses a right layout, and getItemViewType makes the same split so recycled rows
 * keep a matching layout. For entries that are not notices, getView fills a grid of SmsMenu
 * services through ServiceAdapter and highlights the data of any "copy" service inside the body.
 * Tapping a grid cell calls startMenuAction. That method either runs the menu through the utillApi
 * instance, or first shows a shared PopupWindow to pick a sub item when the menu has more than
 * one. Each run with a title is recorded by smsTplCount.
 */
package com.velroto.supersms.activity.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velroto.android.common.util.Logger;
import com.velroto.analytics.VelrotoAnalyticsAgent;
import com.velroto.analytics.modle.UserLog;
import com.velroto.smartsms.api.SmartSMSApi;
import com.velroto.smartsms.api.impl.SmartSMSApiImpl;
import com.velroto.smartsms.bean.SmsMenu;
import com.velroto.smartsms.bean.SmsValues;
import com.velroto.yellowpage.entity.SmsInfo;
import com.velroto.supersms.entity.SmsValue;
import com.velroto.supersms.utill.ShowDialog;
import com.velroto.supersms.utill.utillApi;
import com.velroto.supersms.utill.utillFactory;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.supersms.views.MyGridView;
import com.velroto.superyellowpage.utils.ShuoMClickableSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.regex.Pattern;

/**
 * 短信列表
 *
 */
public class NormalAdapter extends BaseAdapter {
	private static final String TAG = NormalAdapter.class.getSimpleName();
	
	private Context context;

	/**
	 * Backing list, held by reference; getCount, getItem and getView all read it directly, so it
	 * must be non-null.
	 */
	private List<SmsInfo> data; //短信内容列表

	private LayoutInflater mInflater; //布局加载器
	
	private SmartSMSApi velrotoSmsApi;

	/**
	 * Created lazily on the first multi-choice service tap, then reused for later taps with only
	 * its content view swapped.
	 */
	private PopupWindow itemPopupWindow;

	private SignallingAdapter xlAdapter;

	/**
	 * Reassigned on every bind that shows services, so it holds the adapter of the most recently
	 * bound row.
	 */
	private ServiceAdapter serviceAdapter;

	/**
	 * Obtained from utillFactory in the constructor; startMenuAction hands it each chosen menu to
	 * run.
	 */
	private utillApi api;

	public NormalAdapter(Context context, List<SmsInfo> list) {
		this.context = context;
		this.data = list;
		this.mInflater = LayoutInflater.from(this.context);
		velrotoSmsApi = new SmartSMSApiImpl();
		api = utillFactory.createUtillApi();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	/**
	 * View type codes returned by getItemViewType; there are two of them, matching
	 * getViewTypeCount.
	 */
	public interface IMsgViewType {
		int IMVT_COM_MSG = 0;
		int IMVT_TO_MSG = 1;
	}
	
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * Uses the same "1" test as getView's inflate step, so the ListView only hands back a recycled
	 * view built from the same layout; a null type counts as sent.
	 */
	@Override
	public int getItemViewType(int position) {
		SmsInfo message = data.get(position);
		if (message.getType() != null && message.getType().equals("1")) {
			return IMsgViewType.IMVT_COM_MSG;//left
		} else {
			return IMsgViewType.IMVT_TO_MSG; //send
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final SmsInfo entity = data.get(position); //列表上的一项内容
		// A null entry yields a null row view.
		if (entity == null) {
			return null;
		}

		final String type = entity.getType();

		ViewHolder viewHolder = null;
		if (convertView == null) {
			if ("1".equals(type)) {
				convertView = mInflater.inflate(VelrotoResourceMap.getLayoutId(context, "sms_chatting_item_msg_text_left"), null);
			} else {
				convertView = mInflater.inflate(VelrotoResourceMap.getLayoutId(context, "sms_chatting_item_msg_text_right"), null);
			}
			viewHolder = new ViewHolder();
			viewHolder.tvSendTime = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(context, "tv_sendtime"));
			viewHolder.tvContent = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(context, "tv_chatcontent"));
			viewHolder.rl_service = (RelativeLayout) convertView.findViewById(VelrotoResourceMap.getViewId(context, "rl_service"));
			viewHolder.gv_service = (MyGridView) convertView.findViewById(VelrotoResourceMap.getViewId(context, "velroto_supersms_gv_service"));//服务一栏展示
			viewHolder.rl_services = (LinearLayout) convertView.findViewById(VelrotoResourceMap.getViewId(context, "velroto_supersms_rl_services"));
			viewHolder.line_order = convertView.findViewById(VelrotoResourceMap.getViewId(context, "line_order"));

			// Records the type the row was inflated for; nothing in this file reads it back.
			viewHolder.isComMsg = type;
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Only the final row gets a 30-pixel bottom margin under its time label, keeping it clear
		// of the list's bottom edge.
		if (position == data.size() - 1) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 0, 0, 30);
			viewHolder.tvSendTime.setLayoutParams(params);
		}
		// The body is set as plain text first; the copy-highlight loop below may replace it with a
		// styled version.
		viewHolder.tvContent.setText(entity.getSmsbody());
		viewHolder.tvSendTime.setText(entity.getDate());

		viewHolder.tvContent.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				Log.d(TAG, "viewHolder.tvContent.setOnLongClickListener");
				// Copies the full body text, not just a selected part; returning false leaves the
				// long press unconsumed.
				ShowDialog.copyToClipboard(context, entity.getSmsbody(),null);
				return false;
			}
		});
		
		viewHolder.tvContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d(TAG, "viewHolder.tvContent.setOnClickListener");
			}
		});
		
		//通知 须隐藏整条条目，包含点评栏
		if (entity.getType_notice() == 2) {
			//还没处理 只需要删掉滚动信号控件就ok了
			if (viewHolder.rl_xls != null) {
				viewHolder.rl_xls.setVisibility(View.GONE);
			}
			viewHolder.rl_services.setVisibility(View.GONE);
		} else {
			// The service grid and its divider show only when a received entry has a non-empty
			// service list. Otherwise both are hidden; a sent entry keeps its list but shows none.
			if ("1".equals(type) && entity.getContentInfo() != null && entity.getContentInfo().getService() != null && entity.getContentInfo().getService().size() > 0) {  //设置内容
				Logger.w("zyf_line", "zyf_line"+entity.getContentInfo().getService().size()+entity.getContentInfo().getService().get(0).toString());
				viewHolder.line_order.setVisibility(View.VISIBLE);
				viewHolder.rl_services.setVisibility(View.VISIBLE);
				// A fresh ServiceAdapter is built on every bind, wrapping this entry's own service
				// list.
				serviceAdapter = new ServiceAdapter(context, entity.getContentInfo().getService());
				
				// With a single service the grid uses one column. Otherwise it uses the layout's
				// two, also in a recycled row.
				if (entity.getContentInfo().getService().size() == 1) {
					viewHolder.gv_service.setNumColumns(1);//只有一项 服务 单列
				} else {
					viewHolder.gv_service.setNumColumns(2);
				}
				
				// Each "copy" service rebuilds the text from the original body, so when several
				// are present only the last one whose data is found stays highlighted.
				viewHolder.gv_service.setAdapter(serviceAdapter);
				for (SmsMenu smsMenu: entity.getContentInfo().getService()){
					Logger.w("zyf_code", "come in"+smsMenu.getAction());
					if (smsMenu.getAction().equals("copy")){ //服务是copy时 高亮显示其数据
						// Pattern.quote makes the data match literally, and the limit of 2 splits
						// only at its first occurrence. For body "code 1234 ok" and data "1234"
						// the parts are "code " and " ok". Data at the very end still gives two
						// parts, the second empty. Data that is not found gives one part, and the
						// body stays plain.
						String[] parts = entity.getSmsbody().split(Pattern.quote(smsMenu.getData()), 2);
						SpannableString string = new SpannableString(smsMenu.getData());
						// Colours only the copied data, in opaque blue (ARGB 0xFF317BF9).
						string.setSpan(new ForegroundColorSpan(0xFF317BF9), 0, smsMenu.getData().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						if (parts.length==2){
							viewHolder.tvContent.setText(parts[0]);
							viewHolder.tvContent.append(string);
							viewHolder.tvContent.append(parts[1]);
						}
						
					}
				}
			} else {
				viewHolder.rl_services.setVisibility(View.GONE);
				viewHolder.line_order.setVisibility(View.GONE);
			}
			// Installed whenever the entry is not a notice, even if the grid is hidden. The grid
			// cell index maps straight to this entry's service list, with isOrder true.
			viewHolder.gv_service.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parentView, View itemView, int position, long id) {
					startMenuAction(entity.getContentInfo().getService(), position, true, itemView);
				}
			});
		}
		
		return convertView;
	}

	/**
	 * Caches a row's child views in its tag so recycled rows skip the findViewById lookups.
	 */
	static class ViewHolder {
		public TextView tvSendTime; //时间标签模块
		public TextView tvContent;  //文本内容模块
		public String isComMsg; //说明是否自己回复的短信

		public RelativeLayout rl_service; //服务条目模块
		public MyGridView gv_service; //服务条目模块
		/**
		 * Only used through a null check when hiding a notice row.
		 */
		public LinearLayout rl_xls;
		public LinearLayout rl_services;
		public View line_order;
	}

	/**
	 * 根据标题 设置不同的特殊字符样式
	 * @param title
	 * @param entity
	 * @param convertView
	 */
	private void setSmsValues(String title,SmsValues entity, TextView convertView) {
		Log.d(TAG, "come in setSmsValues");
		List<String> tels = entity.getTels();
		List<String> dates = entity.getDates();
		List<String> times = entity.getTimes();
		List<String> links = entity.getLinks();
		TreeMap<Integer,SmsValue> keyValueMap =new TreeMap<Integer,SmsValue>();
		addValueTValueMap(keyValueMap,tels,title,1);
		addValueTValueMap(keyValueMap,dates,title,2);
		addValueTValueMap(keyValueMap,times,title,3);
		addValueTValueMap(keyValueMap,links,title,4);
		Log.d(TAG, keyValueMap.toString());
		setTextTTextView(keyValueMap,title,convertView);
		
	}
	
	/**
	 * 
	 * @param keyValueMap Smsvalues 排序好的 map
	 * @param title 短信体
	 * @param nowview 赋值的textview
	 */
	private void setTextTTextView(SortedMap<Integer, SmsValue> keyValueMap,String title,	TextView nowview){
		
		int lastsite = 0;
		Set<Integer> keys = keyValueMap.keySet();
		for(Integer nowkey:keys){
			SmsValue lastSmsValue = keyValueMap.get(lastsite);//上一个smsvalue
			SmsValue nowSmsValue = keyValueMap.get(nowkey);//现在的smsvalue
			if(lastsite == 0||lastSmsValue.value.length()+lastsite<=nowkey){ //第一个 或者 nowkey肯定大于lastkey
				if(nowkey>lastsite){
					nowview.setText(title.substring(lastsite,nowkey));
				}else{ //直接加上nowvalue
					SpannableString spannableString = new SpannableString(nowSmsValue.value);	
					ShuoMClickableSpan nowShuoMClickableSpan = new ShuoMClickableSpan(nowSmsValue.value,context);
					spannableString.setSpan(nowShuoMClickableSpan, 0, nowSmsValue.value.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					nowview.append(spannableString);
				}
			}
			lastsite = nowkey;
			
		}
	}
	/**
	 * 组合好 treemap 在比较位置
	 * @param keyValueMap
	 * @param values
	 * @param title
	 * @param atype
	 */
	private void addValueTValueMap(SortedMap<Integer, SmsValue> keyValueMap,
			List<String> values,String title,int atype) {
		// Keys are the first index of each value in title. A value not found gets key -1, and a
		// later value at an already used index replaces the earlier one.
		for(String content:values){
			int site = title.indexOf(content);
			SmsValue nowsmsvalue = new SmsValue();
			nowsmsvalue.type = atype;
			nowsmsvalue.value = content;
			keyValueMap.put(site, nowsmsvalue);
		}
		
	}

	/**
	 * With more than one sub item, the user picks one from a popup and that choice's data is
	 * written into the menu before it runs. Otherwise the menu runs at once; for grid taps
	 * (isOrder) it takes the first sub item's data when any exist. Either path records the title
	 * and then calls api.startAction.
	 */
	private void startMenuAction(final List<SmsMenu> list, int position, boolean isOrder, View v) {

		// The position must be inside the list's bounds.
		if (list != null && list.get(position) != null && list.get(position).getSubList() != null && list.get(position).getSubList().size() > 1) {
			View popupwindowView = View.inflate(context, VelrotoResourceMap.getLayoutId(context, "sms_pop_more"), null);
			ListView lv = (ListView) popupwindowView.findViewById(VelrotoResourceMap.getViewId(context, "lv_service"));
			final SmsMenu menu = list.get(position);

			List<String> itemsString = new ArrayList<String>();
			for (int i = 0; i < menu.getSubList().size(); i++) {
				itemsString.add(menu.getSubList().get(i).getTitle());
			}

			PopAdapter itemsAdapter = new PopAdapter(context, itemsString);
			lv.setAdapter(itemsAdapter);

			if (itemPopupWindow == null) {
				itemPopupWindow = new PopupWindow(context);
				// A background drawable is set so the focusable popup has a frame to draw its
				// content in.
				itemPopupWindow.setBackgroundDrawable(new BitmapDrawable());

				itemPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
				itemPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
				itemPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
				itemPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
				itemPopupWindow.setFocusable(true);
				itemPopupWindow.setTouchable(true);
				// Outside touches do not dismiss the popup; it closes only after a sub item is
				// chosen.
				itemPopupWindow.setOutsideTouchable(false);
				itemPopupWindow.setAnimationStyle(VelrotoResourceMap.getStyleId(context, "PopupAnimation_Service"));
			}
			itemPopupWindow.setContentView(popupwindowView);
			itemPopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0); //居中展示
			itemPopupWindow.update();


			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Overwrites the shared SmsMenu's data with the chosen sub item's, so the
					// change stays on that menu object for later taps.
					menu.setData(menu.getSubList().get(position).getData());
					api.startAction(menu, context);
					itemPopupWindow.dismiss();
					if (menu.getTitle() != null) {
						smsTplCount(menu.getTitle());
					}
					
					if (menu.getType() != null &&  menu.getType().equals(SmsMenu.TYPE_THIRDAPP)) {
						Toast.makeText(context, "第三方服务", Toast.LENGTH_LONG).show();
					}
				
				}
			});

		}else {
			SmsMenu menu = list.get(position);

			if (isOrder) {
				if (list.get(position).getSubList() != null && list.get(position).getSubList().size() > 0) {
					menu.setData(list.get(position).getSubList().get(0).getData());
				}
				
				// The one title compared here gets no third-party toast; every other menu of type
				// TYPE_THIRDAPP gets one.
				if ("话费充值".equals(list.get(position).getTitle())) {
				} else if (list.get(position).getType() != null &&  list.get(position).getType().equals(SmsMenu.TYPE_THIRDAPP)) {
					Toast.makeText(context, "第三方服务", Toast.LENGTH_LONG).show();
				}
				
			} else {
				menu.setData(list.get(position).getData());
			}
			if (menu.getTitle() != null) {
				smsTplCount(menu.getTitle());
			}
			
			api.startAction(menu, context);
		}
	}


	/**
	 * Wraps the menu title in a UserLog as its sms_tpl field and passes it to
	 * VelrotoAnalyticsAgent.
	 */
	private void smsTplCount(String sms_tpl) {
		UserLog userLog = new UserLog();
		userLog.setSms_tpl(sms_tpl);
		VelrotoAnalyticsAgent.analyticAction(userLog);
	}
	
}
