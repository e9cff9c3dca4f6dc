/*
 * Renders travel order details for trains and flights alike from "key&:value" strings into title
 * and value rows. Each string is split, its key mapped to a fixed Chinese label through an ordered
 * if/else chain, and its value shown as it is. Row views are inflated once and reused through a
 * TrainOrderHolder stored in the tag. The fields parts and title are scratch space rewritten on
 * every getView call.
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

public class TrainOrderAdapter extends BaseAdapter{
    private List<String> list;
    private Context context;
    private LayoutInflater mInflater;
    private String[] parts;
    private String title;
    public TrainOrderAdapter(Context context, List<String> mlist) {
        this.list = mlist;
        this.context = context;
        mInflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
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
        TrainOrderHolder holder;
        if (convertView == null) {
            // Inflated with no parent, so the root's XML layout_ attributes do not become layout
            // params. The holder keeps the two text views so reused rows skip the lookups.
            convertView = mInflater.inflate(VelrotoResourceMap.getLayoutId(context,"sms_order_model_item"), null);
            holder = new TrainOrderHolder();
            holder.titleView = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"tv_model_title"));
            holder.valueView = (TextView) convertView.findViewById(VelrotoResourceMap.getViewId(context,"tv_model_value"));
            convertView.setTag(holder);
        } else {
            // Reused rows are expected to carry the TrainOrderHolder tag set at inflation.
            holder = (TrainOrderHolder) convertView.getTag();
        }
        // Example: "train_number&:G101" splits into ["train_number", "G101"]. Extra separators
        // create further parts, which are ignored.
        parts = splitParts(list.get(position));
        // Values with no separator, or an empty value, give fewer than two parts and are shown
        // empty.
        if (parts != null && parts.length > 1) {
            // Keys are matched case-sensitively and in order, so the first matching branch sets
            // the label, and arrival_time always hits its earlier branch. fare and money both map
            // to one label, and an unknown key keeps the empty title while the value is still
            // shown.
            title = "";
            if (parts[0].equals("order_number")) {
                title = "订单号";
            } else if (parts[0].equals("order_status")) {
                title = "订单状态";
            } else if (parts[0].equals("departure_date")) {
                title = "出发日期";
            } else if (parts[0].equals("train_number")) {
                title = "车次";
            } else if (parts[0].equals("carriage")) {
                title = "车厢";
            } else if (parts[0].equals("seats")) {
                title = "座位号";
            } else if (parts[0].equals("origin")) {
                title = "出发地";
            } else if (parts[0].equals("departure_time")) {
                title = "出发时间";
            } else if (parts[0].equals("passengers")) {
                title = "乘客";
            } else if (parts[0].equals("destination")) {
                title = "目的地";
            } else if (parts[0].equals("flight_number")) {
                title = "航班号";
            } else if (parts[0].equals("arrival_time")) {
                title = "到达时间";
            } else if (parts[0].equals("ticket_numbers")) {
                title = "票号";
            } else if (parts[0].equals("fare") || parts[0].equals("money")) {
                title = "票款";
            } else if (parts[0].equals("insurance")) {
                title = "保险";
            } else if (parts[0].equals("outbound_departure_date")) {
                title = "去程出发日期";
            } else if (parts[0].equals("departure_time_to_process")) {
                title = "去程出发时间";
            } else if (parts[0].equals("outbound_arrival_date")) {
                title = "去程到达日期";
            } else if (parts[0].equals("time_to_go_away")) {
                title = "去程到达时间";
            } else if (parts[0].equals("outbound_flight_number")) {
                title = "去程航班号";
            } else if (parts[0].equals("return_depart")) {
                title = "返程出发日期";
            } else if (parts[0].equals("return_journey_departure_time")) {
                title = "返程出发时间";
            } else if (parts[0].equals("return_arrival_date")) {
                title = "返程到达日期";
            } else if (parts[0].equals("return_arrival_time")) {
                title = "返程到达时间";
            } else if (parts[0].equals("return_flight_number")) {
                title = "返程航班号";
            }else if (parts[0].equals("original_flight_number")) {
            title = "原航班号";
        }else if (parts[0].equals("change_flight_number")) {
            title = "变更航班号";
        }else if (parts[0].equals("scheduled_departure_date")) {
            title = "原定出发日期";
        }else if (parts[0].equals("departure_date_change")) {
            title = "变更出发日期";
        }else if (parts[0].equals("adjustment_time")) {
            title = "调整时间";
        }else if (parts[0].equals("arrival_time")) {
            title = "预计到达时间";
        }else if (parts[0].equals("security_code")) {
            title = "验证码";
        }else if (parts[0].equals("flight_status")) {
            title = "航班状态";
        }else if (parts[0].equals("delay_time")) {
            title = "推迟时间";
        }else if (parts[0].equals("adjustment_flight")) {
            title = "调整航班";
        }else if (parts[0].equals("departure_time_change")) {
            title = "变更出发时间";
        }else if (parts[0].equals("conn_flights")) {
            title = "中转航班号";
        }else if (parts[0].equals("airline_company")) {
            title = "航空公司";
        }else if (parts[0].equals("arrival_date")) {
            title = "航班到达日期";
        }
            holder.titleView.setText(title);
            holder.valueView.setText(parts[1]);
            // Each key is logged at error level under the tag OrderItemAdapter, the same tag the
            // other order adapter uses.
            Log.e("OrderItemAdapter",parts[0]);
        } else {
            // Both views are blanked so a recycled row does not keep an earlier row's text.
            holder.titleView.setText("");
            holder.valueView.setText("");
        }
        return convertView;
    }

    /**
     * "&:" holds no regex metacharacters, so split matches it literally. Trailing empty parts are
     * dropped, which is why "key&:" gives a single part and the row is shown blank.
     */
    private String[] splitParts(String text) {
        return text.split("&:");
    }
    /**
     * Holds the two text views of one inflated row and is kept in that row's tag.
     */
    static class TrainOrderHolder {
        private TextView titleView; //标题
        private TextView valueView; //值
    }
}
