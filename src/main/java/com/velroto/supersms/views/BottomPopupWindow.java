/*
 * A full-width popup window that shows a list from the sms_bottom_pop layout, drops down under a
 * parent view, and closes on the menu key. The caller supplies the item-click listener in the
 * constructor and the adapter later through setAdapter.
 */
package com.velroto.supersms.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.velroto.supersms.activity.chat.BottomPopAdapter;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;

@SuppressWarnings("deprecation")
public class BottomPopupWindow extends PopupWindow {
	private View contentView;
	private ListView listView;
	private View mParent;

	public BottomPopupWindow(Context context, final View mParent, AdapterView.OnItemClickListener listener) {
		super(context);
		this.mParent = mParent;

		contentView = LayoutInflater.from(context).inflate(VelrotoResourceMap.getLayoutId(context, "sms_bottom_pop"), null);
		// The content view must be focusable in touch mode to receive key events, which the
		// menu-key listener below needs.
		contentView.setFocusableInTouchMode(true);
		contentView.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Handles the menu key only while the popup is showing; returning true consumes
				// it, and other keys pass through.
				if ((keyCode == KeyEvent.KEYCODE_MENU) && BottomPopupWindow.this.isShowing()) {
					dismiss();//按菜单键时关闭弹出窗体
					return true;
				}
				return false;
			}
		});
		listView = (ListView) contentView.findViewById(VelrotoResourceMap.getViewId(context, "mag_content_list_view"));
		listView.setOnItemClickListener(listener);
		// 设置view
		this.setContentView(contentView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
		// 设置弹出窗体可获取焦点
		this.setFocusable(true);
		// 设置弹出窗体显示时的动画
		this.setAnimationStyle(VelrotoResourceMap.getStyleId(context, "PopupAnimation"));
		// 刷新状态
		this.update();
	}

	/**
	 * 设置适配器 生成弹出列表
	 */
	public void setAdapter(BottomPopAdapter adapter) {
		if (listView != null) {
			listView.setAdapter(adapter);
		}
	}

	public void showBelow(int x, int y) {
		// Showing again while already visible is skipped, so repeated calls do not re-anchor the
		// popup.
		if (this != null && !this.isShowing()) {
			int[] location = new int[2];
			mParent.getLocationOnScreen(location);
			// Places the popup under mParent, shifted by the x and y offsets in pixels.
			showAsDropDown(mParent, x, y);
		}
	}
}
