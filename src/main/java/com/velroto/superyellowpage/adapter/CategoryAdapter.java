/*
 * Grid adapter for categories that pads an odd-length list with one extra filler cell, so the grid
 * always receives an even number of items. Real items are bound through CategoryHolder by the
 * XBaseAdapter base class, while the filler is inflated here from a separate common layout.
 */
package com.velroto.superyellowpage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velroto.android.common.adapter.XBaseAdapter;
import com.velroto.android.common.holder.BaseHolder;
import com.velroto.superyellowpage.adapter.holder.CategoryHolder;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.modelbean.Category;

import java.util.List;

public class CategoryAdapter extends XBaseAdapter<Category> {

    private Context context;
	private List<Category> data;

	public CategoryAdapter(Context context, List<Category> data) {
		super(context, data);
        this.context = context;
		this.data =data;
	}

	@Override
	public BaseHolder<Category> getHolder(Context context) {
		return new CategoryHolder(context);
	}
	
	@Override
	public int getCount() {
		// With 5 categories this returns 6; an even or null list falls back to the base count.
		if(data != null && data.size() % 2 !=0) {
			return data.size() + 1;
		}else {
			return super.getCount();
		}
    }
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only the padding slot, the index equal to data.size(), reaches this branch, and its view
		// is inflated fresh each time instead of reusing convertView.
		if(data != null && data.size() % 2 !=0 && position >= data.size()) {
			return LayoutInflater.from(context).inflate(
					VelrotoResourceMap.getLayoutId(context,"velroto_superyellowpage_home_header_grid_common_item"), null);
		}
		return super.getView(position, convertView, parent);
	}
}
