/*
 * Renders order detail lines, each a "key&:value" string, as title and value rows. getView splits
 * the string, maps the key to a fixed Chinese label through an ordered if/else chain, and puts the
 * value in the second text view. Row views are inflated once and reused through an OrderItemHolder
 * kept in the view's tag. The fields parts and title hold only the current row's data and are
 * overwritten on every getView call, so they carry nothing between rows.
 */
package com.velroto.supersms.activity.chat;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velroto.superyellowpage.lib.VelrotoResourceMap;

import java.util.List;

public class OrderItemAdapter extends BaseAdapter {

    private List<String> list;
    private Context context;
    private LayoutInflater mInflater;
    private String[] parts;
    private String title;

    public OrderItemAdapter(Context context, List<String> mlist) {
        this.list = mlist;
        this.context = context;
        mInflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view asks for no items or views.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        OrderItemHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the root element's XML layout_ attributes are not
            // turned into layout params. The holder caches both text views so that reused rows
            // skip findViewById.
            convertView = mInflater.inflate(VelrotoResourceMap.getLayoutId(context, "sms_order_model_item"), null);
            holder = new OrderItemHolder();
            holder.titleView = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(context, "tv_model_title"));
            holder.valueView = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(context, "tv_model_value"));
            convertView.setTag(holder);
        } else {
            // A recycled row is expected to carry the OrderItemHolder tag set when it was first
            // inflated.
            holder = (OrderItemHolder) convertView.getTag();
        }
        // Example: "order_number&:12345" splits into ["order_number", "12345"].
        // "order_number&:12345&:x" gives three parts, and only the first two are used.
        parts = splitParts(list.get(position));
        // Rows without a "&:" separator, or with an empty value after it, give fewer than two
        // parts and are shown with an empty title and value.
        if (parts != null && parts.length > 1) {
            // Keys are compared case-sensitively and the branches are tried top to bottom, so the
            // first match decides the label. A key not listed, or one with different capitals,
            // leaves the title empty while the value is still shown. effective_Date and
            // effective_date are separate entries that map to the same label.
            title = "";
            if (parts[0].equals("room_type")) {
                title = "房型";
            } else if (parts[0].equals("order_number")) {
                title = "订单号";
            } else if (parts[0].equals("password")) {
                title = "密码";
            } else if (parts[0].equals("reservation_telephone")) {
                title = "预约电话";
            } else if (parts[0].equals("address")) {
                title = "地址";
            } else if (parts[0].equals("expiration_time")) {
                title = "过期时间";
            } else if (parts[0].equals("check_in")) {
                title = "入住时间";
            } else if (parts[0].equals("effective_Date")) {
                title = "有效日期";
            } else if (parts[0].equals("refund_amount")) {
                title = "退款金额";
            } else if (parts[0].equals("refund_fee")) {
                title = "退票费";
            } else if (parts[0].equals("number_of_rooms")) {
                title = "房间数";
            } else if (parts[0].equals("hotel_name")) {
                title = "酒店名称";
            } else if (parts[0].equals("ticket_number")) {
                title = "券号";
            } else if (parts[0].equals("number_of_nights")) {
                title = "入住天数";
            } else if (parts[0].equals("room_rates")) {
                title = "房间价格";
            } else if (parts[0].equals("the_latest_hotel")) {
                title = "最晚住店";
            } else if (parts[0].equals("deadline")) {
                title = "截止时间";
            } else if (parts[0].equals("effective_date")) {
                title = "有效日期";
            } else if (parts[0].equals("check_in_date")) {
                title = "入住日期";
            } else if (parts[0].equals("original_order_number")) {
                title = "原订单号";
            } else if (parts[0].equals("change_number")) {
                title = "变更号码";
            } else if (parts[0].equals("original_check_Out")) {
                title = "原退房日期";
            } else if (parts[0].equals("check_out_date")) {
                title = "离店日期";
            } else if (parts[0].equals("hotel_phone")) {
                title = "酒店电话";
            } else if (parts[0].equals("refund_amount")) {
                title = "退款金额";
            } else if (parts[0].equals("consumer_date")) {
                title = "消费日期";
            } else if (parts[0].equals("consumer_times")) {
                title = "消费次数";
            } else if (parts[0].equals("due_date")) {
                title = "预订日期";
            } else if (parts[0].equals("arrival_time")) {
                title = "到店时间";
            } else if (parts[0].equals("change_the_date")) {
                title = "变更日期";
            } else if (parts[0].equals("change_time")) {
                title = "变更时间";
            } else if (parts[0].equals("booking_success")) {
                title = "预订成功";
            } else if (parts[0].equals("cancellation_date")) {
                title = "取消日期";
            } else if (parts[0].equals("weekdays")) {
                title = "工作日";
            } else if (parts[0].equals("refund_successfully")) {
                title = "退款成功";
            } else if (parts[0].equals("allowance")) {
                title = "支付金额";
            } else if (parts[0].equals("waiter")) {
                title = "服务员";
            } else if (parts[0].equals("cancel_order")) {
                title = "取消订单";
            } else if (parts[0].equals("total_price")) {
                title = "总价";
            } else if (parts[0].equals("coupon_code")) {
                title = "券密码";
            } else if (parts[0].equals("ticket_number")) {
                title = "券号";
            } else if (parts[0].equals("reservation_telephone")) {
                title = "预约电话";
            }
            holder.titleView.setText(title);
            holder.valueView.setText(parts[1]);
            // Every rendered key is written to the log at error level under the tag
            // OrderItemAdapter.
            Log.e("OrderItemAdapter", parts[0]);
        } else {
            // Clearing both views keeps a recycled row from showing the text of the row it held
            // before.
            holder.titleView.setText("");
            holder.valueView.setText("");
        }
        return convertView;
    }

    /**
     * String.split takes a regular expression, but "&:" has no special characters, so it matches
     * literally. Trailing empty strings are dropped, so "key&:" yields one part, while "&:value"
     * yields an empty key followed by the value.
     */
    private String[] splitParts(String text) {
        return text.split("&:");
    }

    /**
     * Holds the cached child views of one inflated row and is stored as that row's tag.
     */
    static class OrderItemHolder {
        private TextView titleView; //标题
        private TextView valueView; //值
    }

}
