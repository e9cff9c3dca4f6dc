/*
 * Adapts a list of strings into rows of the sms_notice_pop_item layout, putting each string into
 * the tv_notice_category label. getView reuses the recycled view when one is given and otherwise
 * inflates a new one. Each bound row gets a touch listener that only logs the event's action code.
 */
package com.velroto.supersms.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;

import java.util.List;

public class NoticePopAdapter extends BaseAdapter {
    private static final String TAG = NoticePopAdapter.class.getSimpleName();


    private final Context mContext;
    private final LayoutInflater mInflater;
    private final List<String> mContentList;

    public NoticePopAdapter(Context context, List<String> contentList) {
        mContext = context;
        mContentList = contentList;
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return mContentList.size();
    }

    @Override
    public Object getItem(int position) {
        return mContentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (mContentList != null && !mContentList.isEmpty() && mContentList.size() > position) {
            // Inflating with parent but attachToRoot false keeps the parent's layout params
            // without adding the view twice.
            View view = convertView != null ? convertView : mInflater.inflate(VelrotoResourceMap.getLayoutId(mContext, "sms_notice_pop_item"), parent, false);
            //增加touch监听事件
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Logger.w(TAG,"调试" + event.getAction()+"Touch监听事件");

                    // Returning false leaves the touch unconsumed, so the list's own click and
                    // press handling still runs.
                    return false;
                }
            });
            ((TextView) view.findViewById(VelrotoResourceMap.getViewId(mContext, "tv_notice_category"))).setText(mContentList.get(position));
            return view;
        } else {
            // An empty list or an out-of-range position yields a null view.
            return null;
        }
    }
}
