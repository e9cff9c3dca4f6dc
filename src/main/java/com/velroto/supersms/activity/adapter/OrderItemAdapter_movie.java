/*
 * Shows a movie order as label and value rows. Each "key&:value" string in the list is split on
 * "&:", and its key is mapped to a Chinese label by exact match. Label and value are then written
 * into a recycled row whose two TextViews are cached in GridViewHolder. The split result and label
 * are instance fields overwritten on each getView call.
 */
package com.velroto.supersms.activity.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velroto.superyellowpage.lib.VelrotoResourceMap;

import java.util.List;

/**
 * 电影类订单的适配器
 */
public class OrderItemAdapter_movie extends BaseAdapter {

    private Context mCtx;
    private LayoutInflater mInflater;

    private List<String> list;
    private String[] stringSplitList;
    private String titleText;

    public OrderItemAdapter_movie(Context ctx, List<String> list) {
        this.list = list;
        this.mCtx = ctx;
        mInflater = LayoutInflater.from(ctx);
    }

    public int getCount() {
        return list == null ? 0 : list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        GridViewHolder holder;
        // New rows are inflated from a layout found by name and get their TextViews cached on the
        // tag; recycled rows reuse that tag.
        if (convertView == null) {
            convertView = mInflater.inflate(VelrotoResourceMap.getLayoutId(mCtx, "sms_order_model_item"), null);

            holder = new GridViewHolder();
            holder.tv_model_title = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(mCtx, "tv_model_title"));
            holder.tv_model_value = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(mCtx, "tv_model_value"));

            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }

        // Example: "movie&:abc" becomes ["movie", "abc"]; a null entry throws NullPointerException
        // in StringSplit.
        stringSplitList = StringSplit(list.get(position));
        // Entries without "&:", or with an empty value after it, give length 1 and are shown empty.
        if (stringSplitList != null && stringSplitList.length > 1) {
            // Reset per row so a key missing from the chain below shows a blank label, not the
            // previous row's.
            titleText = "";

            // Matching is exact and case-sensitive; the first equal key sets the label.
            if (stringSplitList[0].equals("status")) {
                titleText = "状态";
            } else if (stringSplitList[0].equals("number")) {
                titleText = "票数";
            } else if (stringSplitList[0].equals("date")) {
                titleText = "日期";
            } else if (stringSplitList[0].equals("time")) {
                titleText = "时间";
            } else if (stringSplitList[0].equals("movie")) {
                titleText = "电影";
            } else if (stringSplitList[0].equals("place")) {
                titleText = "地点";
            } else if (stringSplitList[0].equals("seat")) {
                titleText = "座位";
            } else if (stringSplitList[0].equals("partner")) {
                titleText = "合作方";
            } else if (stringSplitList[0].equals("week")) {
                titleText = "星期";
            } else if (stringSplitList[0].equals("cinema_name")) {
                titleText = "电影院名称";
            } else if (stringSplitList[0].equals("serial_number")) {
                titleText = "序列号";
            } else if (stringSplitList[0].equals("security_code")) {
                titleText = "验证码";
            } else if (stringSplitList[0].equals("machine_address")) {
                titleText = "取票机位置";
            }else if (stringSplitList[0].equals("telephone")) {
                titleText = "手机尾号";
            }else if (stringSplitList[0].equals("password")) {
                titleText = "密码";
            }else if (stringSplitList[0].equals("show_times")) {
                titleText = "放映时间";
            }else if (stringSplitList[0].equals("cinema_address")) {
                titleText = "影院地址";
            }

            holder.tv_model_title.setText(titleText);
            // Only the second piece is shown, so any text after a second "&:" is not displayed;
            // "&:x" shows "x" with an empty label.
            holder.tv_model_value.setText(stringSplitList[1]);
            Log.e("OrderItemAdapter", stringSplitList[0]);
        } else {
            // Both views are cleared because a recycled row keeps the text it last showed.
            holder.tv_model_title.setText("");
            holder.tv_model_value.setText("");
        }

        return convertView;
    }

    /**
     * 字符串截取
     */

    private String[] StringSplit(String userParams) {
        // The separator contains no regex metacharacters, so split matches it literally and drops
        // trailing empty pieces.
        return userParams.split("&:");

    }

    /**
     * Holds the row's two TextViews, attached to the row with setTag.
     */
    static class GridViewHolder {

        private TextView tv_model_title;
        private TextView tv_model_value;

    }

}
