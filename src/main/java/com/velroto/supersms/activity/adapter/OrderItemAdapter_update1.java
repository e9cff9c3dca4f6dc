/*
 * Shows a train or flight ticket order as label and value rows. Each "key&:value" string is split
 * on "&:", and the key is matched exactly against a chain of train, flight, round-trip and
 * schedule-change keys to pick a Chinese label. Both texts then go into a recycled row whose
 * TextViews are cached in GridViewHolder. Unknown keys keep an empty label while their value is
 * still shown.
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
 * 车票、机票类订单的适配器
 */
public class OrderItemAdapter_update1 extends BaseAdapter {

    private Context mCtx;
    private LayoutInflater mInflater;

    /**
     * Entries are "key&:value" strings; the list is held by reference, and a null list reports
     * zero rows.
     */
    private List<String> list;
    /**
     * Scratch state for the row being bound, overwritten on every getView call.
     */
    private String[] stringSplitList;
    private String titleText;

    public OrderItemAdapter_update1(Context ctx, List<String> list) {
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
        if (convertView == null) {
            // The layout and child ids are resolved by name through VelrotoResourceMap.
            convertView = mInflater.inflate(VelrotoResourceMap.getLayoutId(mCtx, "sms_order_model_item"), null);

            // Looking up the TextViews once and storing them on the tag lets recycled rows skip
            // findViewById.
            holder = new GridViewHolder();
            holder.tv_model_title = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(mCtx, "tv_model_title"));
            holder.tv_model_value = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(mCtx, "tv_model_value"));

            convertView.setTag(holder);
        } else {
            // Relies on recycled views having been inflated here, so their tag is a
            // GridViewHolder.
            holder = (GridViewHolder) convertView.getTag();
        }

        // Example: "train_number&:G123" becomes ["train_number", "G123"]; a null entry throws
        // NullPointerException in StringSplit.
        stringSplitList = StringSplit(list.get(position));
        // A missing separator, or an empty value such as "origin&:", leaves one element, so the
        // row is shown empty.
        if (stringSplitList != null && stringSplitList.length > 1) {
            // Reset per row so an unmatched key shows a blank label rather than the previous
            // row's.
            titleText = "";

            // equals is case-sensitive and the first matching branch wins, so "Order_number" would
            // get no label.
            if (stringSplitList[0].equals("order_number")) {
                titleText = "订单号";
            } else if (stringSplitList[0].equals("order_status")) {
                titleText = "订单状态";
            } else if (stringSplitList[0].equals("departure_date")) {
                titleText = "出发日期";
            } else if (stringSplitList[0].equals("train_number")) {
                titleText = "车次";
            } else if (stringSplitList[0].equals("carriage")) {
                titleText = "车厢";
            } else if (stringSplitList[0].equals("seats")) {
                titleText = "座位号";
            } else if (stringSplitList[0].equals("origin")) {
                titleText = "出发地";
            } else if (stringSplitList[0].equals("departure_time")) {
                titleText = "出发时间";
            } else if (stringSplitList[0].equals("passengers")) {
                titleText = "乘客";
            } else if (stringSplitList[0].equals("destination")) {
                titleText = "目的地";
            } else if (stringSplitList[0].equals("flight_number")) {
                titleText = "航班号";
            } else if (stringSplitList[0].equals("arrival_time")) {
                titleText = "到达时间";
            } else if (stringSplitList[0].equals("ticket_numbers")) {
                titleText = "票号";
            } else if (stringSplitList[0].equals("fare") || stringSplitList[0].equals("money")) {
                titleText = "票款";
            } else if (stringSplitList[0].equals("insurance")) {
                titleText = "保险";
            } else if (stringSplitList[0].equals("outbound_departure_date")) {
                titleText = "去程出发日期";
            } else if (stringSplitList[0].equals("departure_time_to_process")) {
                titleText = "去程出发时间";
            } else if (stringSplitList[0].equals("outbound_arrival_date")) {
                titleText = "去程到达日期";
            } else if (stringSplitList[0].equals("time_to_go_away")) {
                titleText = "去程到达时间";
            } else if (stringSplitList[0].equals("outbound_flight_number")) {
                titleText = "去程航班号";
            } else if (stringSplitList[0].equals("return_depart")) {
                titleText = "返程出发日期";
            } else if (stringSplitList[0].equals("return_journey_departure_time")) {
                titleText = "返程出发时间";
            } else if (stringSplitList[0].equals("return_arrival_date")) {
                titleText = "返程到达日期";
            } else if (stringSplitList[0].equals("return_arrival_time")) {
                titleText = "返程到达时间";
            } else if (stringSplitList[0].equals("return_flight_number")) {
                titleText = "返程航班号";
            } else if (stringSplitList[0].equals("original_flight_number")) {
                titleText = "原航班号";
            } else if (stringSplitList[0].equals("change_flight_number")) {
                titleText = "变更航班号";
            } else if (stringSplitList[0].equals("scheduled_departure_date")) {
                titleText = "原定出发日期";
            } else if (stringSplitList[0].equals("departure_date_change")) {
                titleText = "变更出发日期";
            } else if (stringSplitList[0].equals("adjustment_time")) {
                titleText = "调整时间";
            } else if (stringSplitList[0].equals("arrival_time")) {
                titleText = "预计到达时间";
            } else if (stringSplitList[0].equals("security_code")) {
                titleText = "验证码";
            } else if (stringSplitList[0].equals("flight_status")) {
                titleText = "航班状态";
            } else if (stringSplitList[0].equals("delay_time")) {
                titleText = "推迟时间";
            } else if (stringSplitList[0].equals("adjustment_flight")) {
                titleText = "调整航班";
            } else if (stringSplitList[0].equals("departure_time_change")) {
                titleText = "变更出发时间";
            } else if (stringSplitList[0].equals("conn_flights")) {
                titleText = "中转航班号";
            } else if (stringSplitList[0].equals("airline_company")) {
                titleText = "航空公司";
            } else if (stringSplitList[0].equals("arrival_date")) {
                titleText = "航班到达日期";
            }

            holder.tv_model_title.setText(titleText);
            // Only the second piece is shown: "a&:b&:c" displays "b", and "&:b" shows "b" with an
            // empty label.
            holder.tv_model_value.setText(stringSplitList[1]);
            Log.e("OrderItemAdapter", stringSplitList[0]);
        } else {
            // Cleared because a recycled row would otherwise keep the last row's text.
            holder.tv_model_title.setText("");
            holder.tv_model_value.setText("");
        }

        return convertView;
    }

    /**
     * 字符串截取
     */

    private String[] StringSplit(String userParams) {
        // Neither "&" nor ":" is special in a regular expression, so split matches the literal
        // separator and drops trailing empty pieces.
        return userParams.split("&:");

    }

    /**
     * The row's two TextViews, cached through setTag when the row is inflated.
     */
    static class GridViewHolder {

        private TextView tv_model_title;
        private TextView tv_model_value;

    }

}
