/*
 * List adapter over SmsMenu items that hands each row to a SignallingHolder for display.
 */
package com.velroto.supersms.activity.adapter;

import android.content.Context;

import com.velroto.android.common.holder.BaseHolder;
import com.velroto.smartsms.bean.SmsMenu;
import com.velroto.supersms.activity.adapter.holder.SignallingHolder;

import java.util.List;

public class SignallingAdapter extends
		com.velroto.android.common.adapter.XBaseAdapter<SmsMenu> {
	private Context ctx;

	public SignallingAdapter(Context context, List<SmsMenu> data) {
		super(context, data);
		this.ctx = context;
	}

	@Override
	public BaseHolder<SmsMenu> getHolder(Context context) {
		// The holder is built with the context saved at construction; the context passed to this
		// method is ignored.
		return new SignallingHolder(ctx);
	}
}
