/*
 * Turns a list of "key&:value" strings from a hotel order into label and value rows for an
 * AdapterView. getView splits each entry on "&:" and matches the key against a fixed chain of
 * exact strings to pick a Chinese label. It then writes label and value into a recycled row whose
 * TextViews are cached in GridViewHolder. Keys it does not know keep an empty label while their
 * value is still shown.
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
 * 酒店类订单的适配器
 */
public class OrderItemAdapter_Hotel extends BaseAdapter {

    private Context mCtx;
    private LayoutInflater mInflater;

    /**
     * Rows to show, one "key&:value" string each, held by reference; a null list reports zero
     * rows, and getItem and getView index straight into it.
     */
    private List<String> list;
    /**
     * Scratch values for the row being bound, overwritten on every getView call rather than kept
     * per row.
     */
    private String[] stringSplitList;
    private String titleText;

    public OrderItemAdapter_Hotel(Context ctx, List<String> list) {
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
            // The layout and view ids are looked up by name through VelrotoResourceMap rather than
            // through generated R constants.
            convertView = mInflater.inflate(VelrotoResourceMap.getLayoutId(mCtx, "sms_order_model_item"), null);

            // Both TextViews are looked up once here and kept on the row's tag, so later binds of
            // a recycled row skip findViewById.
            holder = new GridViewHolder();
            holder.tv_model_title = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(mCtx, "tv_model_title"));
            holder.tv_model_value = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(mCtx, "tv_model_value"));

            convertView.setTag(holder);
        } else {
            // Assumes every recycled view was inflated by this adapter and so carries a
            // GridViewHolder tag.
            holder = (GridViewHolder) convertView.getTag();
        }

        // Example: "order_number&:12345" gives ["order_number", "12345"]. A null entry throws
        // NullPointerException inside StringSplit.
        stringSplitList = StringSplit(list.get(position));
        // Rows need both a key and a value. "hotel_name" has no separator, and "hotel_name&:"
        // loses its trailing empty string in split, so both give length 1 and are shown empty.
        if (stringSplitList != null && stringSplitList.length > 1) {
            // Reset for each row so an unknown key leaves the label blank instead of keeping the
            // previous row's label.
            titleText = "";

            // Keys are compared with exact, case-sensitive equals and the first matching branch
            // sets the label; "check_in&:..." stops at the 入住时间 branch.
            if (stringSplitList[0].equals("room_type")) {
                titleText = "房型";
            } else if (stringSplitList[0].equals("order_number")) {
                titleText = "订单号";
            } else if (stringSplitList[0].equals("password")) {
                titleText = "密码";
            } else if (stringSplitList[0].equals("reservation_telephone")) {
                titleText = "预约电话";
            } else if (stringSplitList[0].equals("address")) {
                titleText = "地址";
            } else if (stringSplitList[0].equals("expiration_time")) {
                titleText = "过期时间";
            } else if (stringSplitList[0].equals("check_in")) {
                titleText = "入住时间";
            } else if (stringSplitList[0].equals("effective_Date")) {
                titleText = "有效日期";
            } else if (stringSplitList[0].equals("refund_amount")) {
                titleText = "退款金额";
            } else if (stringSplitList[0].equals("refund_fee")) {
                titleText = "退票费";
            } else if (stringSplitList[0].equals("number_of_rooms")) {
                titleText = "房间数";
            } else if (stringSplitList[0].equals("hotel_name")) {
                titleText = "酒店名称";
            } else if (stringSplitList[0].equals("ticket_number")) {
                titleText = "券号";
            } else if (stringSplitList[0].equals("number_of_nights")) {
                titleText = "入住天数";
            } else if (stringSplitList[0].equals("room_rates")) {
                titleText = "房间价格";
            } else if (stringSplitList[0].equals("the_latest_hotel")) {
                titleText = "最晚住店";
            } else if (stringSplitList[0].equals("deadline")) {
                titleText = "截止时间";
            } else if (stringSplitList[0].equals("effective_date")) {
                titleText = "有效日期";
            } else if (stringSplitList[0].equals("check_in_date")) {
                titleText = "入住日期";
            } else if (stringSplitList[0].equals("original_order_number")) {
                titleText = "原订单号";
            } else if (stringSplitList[0].equals("change_number")) {
                titleText = "变更号码";
            } else if (stringSplitList[0].equals("original_check_Out")) {
                titleText = "原退房日期";
            } else if (stringSplitList[0].equals("check_out_date")) {
                titleText = "离店日期";
            } else if (stringSplitList[0].equals("hotel_phone")) {
                titleText = "酒店电话";
            } else if (stringSplitList[0].equals("refund_amount")) {
                titleText = "退款金额";
            } else if (stringSplitList[0].equals("consumer_date")) {
                titleText = "消费日期";
            } else if (stringSplitList[0].equals("consumer_times")) {
                titleText = "消费次数";
            } else if (stringSplitList[0].equals("due_date")) {
                titleText = "预订日期";
            } else if (stringSplitList[0].equals("arrival_time")) {
                titleText = "到店时间";
            } else if (stringSplitList[0].equals("change_the_date")) {
                titleText = "变更日期";
            } else if (stringSplitList[0].equals("change_time")) {
                titleText = "变更时间";
            } else if (stringSplitList[0].equals("booking_success")) {
                titleText = "预订成功";
            } else if (stringSplitList[0].equals("cancellation_date")) {
                titleText = "取消日期";
            } else if (stringSplitList[0].equals("weekdays")) {
                titleText = "工作日";
            } else if (stringSplitList[0].equals("refund_successfully")) {
                titleText = "退款成功";
            }

            else if (stringSplitList[0].equals("allowance")) {
                titleText = "支付金额";
            }else if (stringSplitList[0].equals("waiter")) {
                titleText = "服务员";
            }else if (stringSplitList[0].equals("cancel_order")) {
                titleText = "取消订单";
            }else if (stringSplitList[0].equals("total_price")) {
                titleText = "总价";
            }else if (stringSplitList[0].equals("coupon_code")) {
                titleText = "券密码";
            }else if (stringSplitList[0].equals("ticket_number")) {
                titleText = "券号";
            }else if (stringSplitList[0].equals("reservation_telephone")) {
                titleText = "预约电话";
            }

            holder.tv_model_title.setText(titleText);
            // Only the text between the first and second separator is shown: "a&:b&:c" splits into
            // three pieces and "c" is not displayed. An entry like "&:abc" splits into ["",
            // "abc"], so "abc" appears under an empty label.
            holder.tv_model_value.setText(stringSplitList[1]);
            Log.e("OrderItemAdapter", stringSplitList[0]);
        } else {
            // Cleared explicitly because a recycled row still holds the text of whatever row it
            // last showed.
            holder.tv_model_title.setText("");
            holder.tv_model_value.setText("");
        }

        return convertView;
    }

    /**
     * 字符串截取
     */

    private String[] StringSplit(String userParams) {
        // String.split takes a regular expression, but neither "&" nor ":" is special in one, so
        // this splits on the literal two-character separator and drops trailing empty pieces.
        return userParams.split("&:");

    }

    /**
     * Per-row cache of the two TextViews, stored with setTag on the inflated row.
     */
    static class GridViewHolder {

        private TextView tv_model_title;
        private TextView tv_model_value;

    }

}
