/*
 * Displays one SmsInfo as a chat-style row. initView inflates the layout and caches the time and
 * content TextViews, and renderView then writes into those fields, so it must run after initView.
 */
package com.velroto.supersms.activity.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velroto.yellowpage.entity.SmsInfo;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;

public class OrderHolderTrainLeft extends BaseHolder<SmsInfo> {
	private TextView smsTime;
	private TextView tvContent;
	private Context mContext;
	public OrderHolderTrainLeft(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	protected View initView(Context context) {
		 // The layout and view ids are looked up by name at run time through VelrotoResourceMap,
		 // not through generated R constants.
		 View view = LayoutInflater.from(context).inflate(VelrotoResourceMap.getLayoutId(context, "sms_chatting_item_msg_text_right"), null);
		 smsTime = (TextView)view.findViewById(VelrotoResourceMap.getViewId(context,"tv_sendtime"));
		 tvContent = (TextView)view.findViewById(VelrotoResourceMap.getViewId(context,"tv_chatcontent"));
		 view.setTag(1);
		return view;
	}

	@Override
	public void renderView(int position, SmsInfo data) {
		// Null data skips both updates, so the views keep whatever text they already held.
		if (data != null) {
			smsTime.setText(data.getDate());
			// A null body is shown as empty text instead of being passed to setText.
			tvContent.setText(data.getSmsbody() != null ? data.getSmsbody() : "");
		}
	}

}
