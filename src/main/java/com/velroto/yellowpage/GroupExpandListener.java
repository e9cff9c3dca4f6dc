package com.velroto.yellowpage;

import android.widget.ExpandableListView;

/**
 * Keeps one group of HomeActivity's category list open at a time.
 */
final class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
	final HomeActivity activity;

	GroupExpandListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGroupExpand(int groupPosition) {
		int count = activity.expandableListView.getExpandableListAdapter().getGroupCount();
		for (int i = 0; i < count; i++) {
			if (i != groupPosition && activity.expandableListView.isGroupExpanded(i)) {
				activity.expandableListView.collapseGroup(i);
			}
		}
	}
}
