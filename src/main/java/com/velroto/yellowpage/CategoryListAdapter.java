package com.velroto.yellowpage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.velroto.yellowpage.entity.Category;

/**
 * HomeActivity的分类列表: the other categories as groups, their sub-categories as children. A child
 * opens the list of its category.
 */
final class CategoryListAdapter extends BaseExpandableListAdapter {
	final HomeActivity activity;
	private LayoutInflater inflater;

	CategoryListAdapter(HomeActivity activity, Context context) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getGroupCount() {
		return activity.otherCategories.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return ((Category) getGroup(groupPosition)).getSubList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return activity.otherCategories.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return ((Category) getGroup(groupPosition)).getSubList().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.home_category_group, null);
		}
		Category category = (Category) getGroup(groupPosition);
		((TextView) convertView.findViewById(R.id.category_group_name)).setText(category.getName());
		((TextView) convertView.findViewById(R.id.category_group_subtitle)).setText(category.getSubtitle());
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.home_category_child, null);
		}
		final Category category = (Category) getChild(groupPosition, childPosition);
		((TextView) convertView.findViewById(R.id.category_child_name)).setText(category.getName());
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GridItemClickListener.openCategory(activity, category);
			}
		});
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
