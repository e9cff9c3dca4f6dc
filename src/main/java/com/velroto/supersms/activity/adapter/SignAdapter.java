/*
 * Shows a list of Tag items as grid cells, each with the tag's name and an icon found by the name
 * "micon_" plus the tag's id. The constructor works out one square icon size from the screen
 * width, the grid spacing and the window padding. getView applies that size to every cell's image
 * and reuses cell views through a ViewHolder kept in the view's tag.
 */
package com.velroto.supersms.activity.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.modelbean.Tag;

import java.util.List;

public class SignAdapter extends BaseAdapter {
	private Context mCtx;
	private List<Tag> signist;
	private LayoutInflater mInflater;
	private int  height;

	public SignAdapter(Context context,List<Tag> signist) {
		this.signist = signist;
		this.mCtx = context;
		mInflater = LayoutInflater.from(mCtx);
		/*
		 * 算出每一个GridView item的宽高 =（屏幕宽-水平间距*5-GridView.padding*2）/4-20
		 */
		Resources res = mCtx.getResources();
		int width = res.getDisplayMetrics().widthPixels;
		int spaceWidth = res.getDimensionPixelSize(VelrotoResourceMap.getDimenId(mCtx,"mark_grid_horizontalspacing"));
		int padding = res.getDimensionPixelSize(VelrotoResourceMap.getDimenId(mCtx,"window_margin"));
		// Integer division rounds the cell size down. For example, width 1080, spacing 10 and
		// padding 20 give (1080 - 50 - 40) / 4 - 20 = 247 - 20 = 227 pixels, used for both width
		// and height.
		height =  (width - 5 * spaceWidth - 2 * padding) / 4 - 20;
	}

	@Override
	public int getCount() {
		// A null list counts as zero items, so the grid never asks getItem or getView for a
		// position.
		return signist == null ? 0 : signist.size();
	}

	@Override
	public Object getItem(int position) {
		return signist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new cell is inflated only when there is no recycled view; otherwise the ViewHolder
		// saved in the tag gives the child views without calling findViewById again.
		if (convertView == null) {
			convertView = mInflater.inflate(VelrotoResourceMap.getLayoutId(mCtx,"sms_telcheck_sign_item"), null);
			holder = new ViewHolder();
			holder.tv_signName = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(mCtx,"tv_signName"));
			holder.iv_addsign = (ImageView) convertView.findViewById(VelrotoResourceMap.getViewId(mCtx,"iv_addsign"));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The parameters are rebuilt on every call, so a recycled cell also gets the square size
		// computed in the constructor.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.height = height;
		lp.width = height;
		holder.iv_addsign.setLayoutParams(lp);
		// The icon is looked up by resource name. For example, a tag with id 3 uses the drawable
		// "micon_3".
		holder.iv_addsign.setImageResource(VelrotoResourceMap.getDrawableId(mCtx,"micon_"+ signist.get(position).getId()));
		holder.tv_signName.setText(signist.get(position).getName());
		return convertView;
	}

	static class ViewHolder {
		private ImageView iv_addsign;
		private TextView tv_signName;
	}
}
