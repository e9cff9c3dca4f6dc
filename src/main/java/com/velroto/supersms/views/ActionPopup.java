package com.velroto.supersms.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.velroto.supersms.b.ActionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of the number actions (call, mark, contacts) under an anchor view.
 */
public class ActionPopup extends PopupWindow {

	public ActionPopup(Context context, List<ActionItem> items, AdapterView.OnItemClickListener listener) {
		super(context);
		List<String> titles = new ArrayList<String>();
		for (ActionItem item : items) {
			titles.add(item.getTitle());
		}
		ListView listView = new ListView(context);
		listView.setBackgroundColor(Color.WHITE);
		listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, titles));
		listView.setOnItemClickListener(listener);
		setContentView(listView);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setFocusable(true);
		setOutsideTouchable(true);
	}

	public void show(View anchor) {
		showAsDropDown(anchor);
	}
}
