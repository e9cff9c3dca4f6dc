/*
 * Binds an SmsMenu item to one grid cell. initView inflates service_grid_item and keeps its
 * tv_name view, and renderView(int, SmsMenu) writes the menu title into it. initView must run
 * before renderView, because it is what assigns tv_category_name.
 */
package com.velroto.yellowpage.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velroto.android.common.holder.BaseHolder;
import com.velroto.smartsms.bean.SmsMenu;
import com.velroto.yellowpage.R;

public class ServiceHolder extends BaseHolder<SmsMenu> {
	private static final String TAG = ServiceHolder.class.getSimpleName();

	private TextView tv_category_name;
	public ServiceHolder(Context context) {
		super(context);
	}



	@Override
	protected View initView(Context context) {
		// The layout is inflated with a null parent, so the layout params of the XML root are not
		// applied to any parent here.
		View rootView = LayoutInflater.from(context).inflate(R.layout.service_grid_item, null);
		tv_category_name = (TextView) rootView.findViewById(R.id.tv_name);
		return rootView;
	}

	@Override
	public void renderView(int index, SmsMenu data) {
		// A null item leaves whatever text the view already shows.
		if (data != null) {
			tv_category_name.setText(data.getTitle());
		}
	}

	public void renderView(SmsMenu data) {
	}

}
