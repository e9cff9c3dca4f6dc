/*
 * Renders one outgoing text message as a chat row. initView inflates the right-aligned message
 * layout by resource name and keeps its time and body text views. renderView casts the list item
 * to SmsInfo and hands it to bindMessage to fill them.
 */
package com.velroto.supersms.activity.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velroto.android.common.holder.BaseHolder;
import com.velroto.supersms.b.SmsInfo;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;

/**
 * 右侧的用户消息模板Holder
 */
public class ChatRightHolder extends BaseHolder {
    private TextView timeText;
    private TextView contentText;
    private Context mContext;

    /**
     * The item must be an SmsInfo; any other type throws ClassCastException at the cast.
     */
    @Override
    public void renderView(final int position, final Object item) {
        SmsInfo smsInfo = (SmsInfo) item;
        bindMessage(position, smsInfo);
    }

    public ChatRightHolder(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected View initView(Context context) {
        View view = LayoutInflater.from(context).inflate(VelrotoResourceMap.getLayoutId(context, "sms_chatting_item_msg_text_right"), null);
        timeText = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context, "tv_sendtime"));
        contentText = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context, "tv_chatcontent"));
        view.setTag(1);
        return view;
    }

    /**
     * A null message leaves both views as they were. A null body clears the content text, so a
     * recycled row shows no earlier message.
     */
    public void bindMessage(final int position, SmsInfo message) {
        if (message != null) {
            timeText.setText(message.getDate());
            String body = message.getSmsBody();
            if (body != null) {
                contentText.setText(message.getSmsBody());
            } else {
                contentText.setText("");
            }
        }
    }
}
