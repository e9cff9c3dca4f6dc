/*
 * Binds one call-log entry to a list row: initView looks up the row's views once, and each render
 * picks an icon, a duration caption and a date color from the entry's call type, then shows the
 * phone number. renderView resolves drawables through the context kept by the constructor.
 */
package com.velroto.superyellowpage.adapter.holder;

import android.content.Context;
import android.graphics.Color;
import android.provider.CallLog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velroto.android.common.holder.BaseHolder;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.modelbean.CallLogBean;

public class CallRecordsHolder extends BaseHolder<CallLogBean> {
    private ImageView iv_record_logo;
    private TextView tv_date;
    private TextView tv_duration;
    private TextView tv_telnum;
    /**
     * Kept so renderView can resolve drawable ids by name; initView uses its own parameter
     * instead.
     */
    private Context context;

    public CallRecordsHolder(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected View initView(Context context) {
        // Layout and view ids are resolved by name at runtime through VelrotoResourceMap rather
        // than through generated R constants. Inflating with a null parent means the layout root's
        // own layout params are not applied.
        View view = LayoutInflater.from(context).inflate(VelrotoResourceMap.getLayoutId(context,"velroto_superyellowpage_list_calllog_item"), null);
        iv_record_logo = (ImageView) view.findViewById(VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_record_logo"));
        tv_date = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_record_date"));
        tv_duration = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_record_duration"));
        tv_telnum = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context,"velroto_superyellowpage_record_telnum"));
        return view;
    }

    @Override
    public void renderView(int position, CallLogBean calllog) {

        // Only incoming, outgoing and missed types are handled. For any other type the icon and
        // duration text are cleared and the date color is reset to black.
        switch (calllog.getType()){

            // Incoming and outgoing rows put the direction label in front of whatever getDuration
            // returns, so the bean's duration value is shown as is.
            case CallLog.Calls.INCOMING_TYPE:
                iv_record_logo.setImageResource(VelrotoResourceMap.getDrawableId(context,"velroto_superyellowpage_icon_inhale"));
                tv_duration.setText("呼入"+calllog.getDuration());
                tv_date.setTextColor(Color.parseColor("#000000"));
                break;
            case CallLog.Calls.OUTGOING_TYPE:
                iv_record_logo.setImageResource(VelrotoResourceMap.getDrawableId(context,"velroto_superyellowpage_icon_exhale"));
                tv_duration.setText("呼出"+calllog.getDuration());
                tv_date.setTextColor(Color.parseColor("#000000"));
                break;
            // Missed calls show a fixed caption instead of a duration and turn the date red; each
            // other case sets the date color back to black.
            case CallLog.Calls.MISSED_TYPE:
                iv_record_logo.setImageResource(VelrotoResourceMap.getDrawableId(context,"velroto_superyellowpage_icon_missedcall"));
                tv_date.setTextColor(Color.parseColor("#fa3131"));
                tv_duration.setText("未接通");
                break;
            default:
                iv_record_logo.setImageDrawable(null);
                tv_duration.setText("");
                tv_date.setTextColor(Color.parseColor("#000000"));
                break;
        }
        // Runs for every type, including ones without a specific case in the switch.
        tv_telnum.setText(calllog.getNumber());
    }
}
