/*
 * Fills a list view from a list of SmsInfo messages, choosing one of two holder classes per row.
 * getView builds a fresh holder on every call without reusing convertView, has it render the
 * message at that position, and returns the holder's view. Type "1" gets the left holder, and any
 * other type gets the right one.
 */
package com.velroto.supersms.activity.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velroto.android.common.holder.BaseHolder;
import com.velroto.supersms.activity.holder.ChatRightHolder;
import com.velroto.supersms.activity.holder.TrainOrderHolder;
import com.velroto.supersms.b.SmsInfo;

import java.util.List;

public class ChatListAdapter extends BaseAdapter {

    private List<SmsInfo> messages;
    private Context mContext;

    public ChatListAdapter(Context context, List<SmsInfo> messages) {
        this.mContext = context;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list view never asks this adapter for a row.
        return messages != null ? messages.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return messages != null ? messages.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseHolder holder = null;
        if (messages.get(position).getType().equals("1")) {
            holder = createLeftView();
        } else {
            holder = createRightView();
        }
        holder.renderView(position, messages.get(position));
        return holder.getView();
    }

    //左边布局
    public TrainOrderHolder createLeftView() {
        return new TrainOrderHolder(mContext);
    }

    //右边布局
    public ChatRightHolder createRightView() {
        return new ChatRightHolder(mContext);
    }
}
