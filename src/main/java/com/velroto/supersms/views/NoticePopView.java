/*
 * A full-width popup that lists notices in a ListView and drops down below an anchor view. The
 * constructor inflates a layout found by resource name, attaches the caller's item-click listener
 * to the list, and makes the window focusable with a transparent background and a named entry
 * animation. The list has no adapter until setMagConentAdapter is called, and showMagContentView
 * then shows the window under the anchor given at construction.
 */
package com.velroto.supersms.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.velroto.android.common.util.Logger;
import com.velroto.supersms.activity.adapter.NoticePopAdapter;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;

public class NoticePopView extends PopupWindow {
    private final static String TAG = "NoticePopView";

    private View mParent;
    private ListView listView;
    private View custom_content;


    public NoticePopView(Context context, View v, AdapterView.OnItemClickListener listener) {
        super(context);
        mParent = v;

        // 加载布局
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        custom_content = mLayoutInflater.inflate(VelrotoResourceMap.getLayoutId(context,"sms_notice_pop"), null);
        // The content must be focusable in touch mode to receive key events. The Menu key closes a
        // showing popup and is consumed, while every other key is passed on.
        custom_content.setFocusableInTouchMode(true);
        custom_content.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_MENU) && isShowing()) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        listView = (ListView) custom_content.findViewById(VelrotoResourceMap.getViewId(context,"mag_content_list_view"));
        listView.setOnItemClickListener(listener);
        // 设置弹窗的布局
        setContentView(custom_content);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        // A fully transparent ColorDrawable is used as the window background, so only the inflated
        // layout's own look shows.
        setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
        setFocusable(true);
        // 设置动画
        setAnimationStyle(VelrotoResourceMap.getStyleId(context,"PopupAnimation_notice"));
        Logger.w(TAG,"调试log**********");
        update();
    }

    public void setMagConentAdapter(NoticePopAdapter adapter) {
        if (listView != null) {
            listView.setAdapter(adapter);
        }
    }

    /**
     * Returns null only if the list view was never found. Otherwise the list's adapter is cast
     * back to NoticePopAdapter.
     */
    public NoticePopAdapter getMagContentAdapter() {
        if (listView == null) {
            return null;
        } else {
            return (NoticePopAdapter) listView.getAdapter();
        }
    }

    /**
     * The popup is shown only when it is not already visible, so repeated calls do not stack
     * windows. The offsets are relative to the anchor's bottom-left corner, as showAsDropDown uses
     * them.
     */
    public void showMagContentView(int offset_x,int offset_y) {
        if ((this != null) && !this.isShowing()) {
            int[] location = new int[2];
            mParent.getLocationOnScreen(location);
            this.showAsDropDown(mParent,offset_x,offset_y);
        }

    }
}
