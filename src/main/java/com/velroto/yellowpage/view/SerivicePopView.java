/*
 * Builds a bottom_pop popup that drops down under a given anchor view and lists entries through a
 * ServicePopAdapter. Construction inflates the layout, hooks the caller's item click listener to
 * its list and lets the menu key close the window. It also sets a full-width, content-height,
 * transparent, focusable window with the PopupAnimation style. The adapter is attached later and
 * can be read back for updates.
 */
package com.velroto.yellowpage.view;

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

import com.velroto.supersms.activity.adapter.ServicePopAdapter;
import com.velroto.yellowpage.R;

//自定义PopView
public class SerivicePopView extends PopupWindow {
    private View mParent;
    private View custom_content;
    private ListView listView;

    //设置布局的参数
    public SerivicePopView(Context context, View parent, AdapterView.OnItemClickListener listener) {
        super(context);
        mParent = parent;
        // 设置要显示的视图
        custom_content = LayoutInflater.from(context).inflate(R.layout.bottom_pop, null);
        // 下面时处理menu键盘事件,为popw设置键盘监听
        custom_content.setFocusableInTouchMode(true);
        // Only the menu key is handled, and only while the popup is visible. It dismisses the
        // window and returns true so the event goes no further, while other keys pass on.
        custom_content.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_MENU && isShowing()) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        // bottom_pop must contain mag_content_list_view, or the next line throws.
        listView = (ListView) custom_content.findViewById(R.id.mag_content_list_view);
        //为ListView设置Item点击监听
        listView.setOnItemClickListener(listener);
        setContentView(custom_content);
        // 窗口的宽度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 窗口的高度
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // 窗口的背景
        this.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
        // 设置该属性
        this.setFocusable(true);
        this.setAnimationStyle(R.style.PopupAnimation);
        // 刷新状态
        this.update();
    }
    //设置adapter

    public void setMagConentAdapter(ServicePopAdapter adapter) {
        if (listView != null)
            listView.setAdapter(adapter);
    }

    //返回adapter，便于更新
    public ServicePopAdapter getMagContentAdapter() {
        // Returns the adapter cast to ServicePopAdapter, so any other adapter type set on the list
        // throws here.
        if (listView == null)
            return null;
        else return (ServicePopAdapter) listView.getAdapter();
    }

    //显示PopupWindow
    public void showMagContentView(int x, int y) {
        // A second show is skipped while the popup is visible. The offsets are applied relative to
        // the anchor's lower left corner.
        if (!isShowing()) {
            int[] location = new int[2];
            mParent.getLocationOnScreen(location);//获取屏幕上的绝对位移
            this.showAsDropDown(mParent, x, y);
        }
    }
}
