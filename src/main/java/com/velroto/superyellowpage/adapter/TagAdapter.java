package com.velroto.superyellowpage.adapter;

import android.content.Context;

import com.velroto.android.common.adapter.XBaseAdapter;
import com.velroto.android.common.holder.BaseHolder;
import com.velroto.superyellowpage.holder.TagHolder;
import com.velroto.superyellowpage.modelbean.Tag;

import java.util.List;

/**
 * 标记类型的适配器
 */
public class TagAdapter extends XBaseAdapter<Tag> {

	public TagAdapter(Context context, List<Tag> data) {
		super(context, data);
	}

	@Override
	public BaseHolder<Tag> getHolder(Context context) {
		return new TagHolder(context);
	}
}
