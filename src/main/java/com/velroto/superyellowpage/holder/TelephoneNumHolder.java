/*
 * Renders one phone-number row with an optional description line, and hides the whole row when
 * there is nothing to show. initView caches the text views and the root view, and renderView casts
 * the data to TelephoneNum for bindTelNum. Numbers pass through VelrotoUtils.goldTelNumber before
 * display.
 */
package com.velroto.superyellowpage.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velroto.android.common.holder.BaseHolder;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.modelbean.TelephoneNum;
import com.velroto.superyellowpage.utils.VelrotoUtils;

public class TelephoneNumHolder extends BaseHolder {
    TextView subtextView;
    TextView textView;
    Context context;
    View itemView;
    int type;
    ImageView callIconView;

    @Override
    public void renderView(int position, Object data) {
        bindTelNum(position, (TelephoneNum) data);

    }

    public TelephoneNumHolder(Context context, int type) {
        super(context);
        this.context = context;
        this.type = type;
    }

    @Override
    protected View initView(Context context) {
        View view = LayoutInflater.from(context).inflate(
                VelrotoResourceMap.getLayoutId(context, "velroto_superyellowpage_list_number_item"), null);
        subtextView = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_tv_subtext"));
        textView = (TextView) view.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_tv_text"));
        callIconView = (ImageView) view.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_oppo_call_icon"));
        itemView = view;
        return view;
    }

    public void bindTelNum(int position, TelephoneNum num) {
        // Resets the row to visible first, because the last branch may have hidden it during an
        // earlier bind.
        itemView.setVisibility(View.VISIBLE);
        if (num != null && num.getTelDesc() != null && num.getTelDesc().length() > 0) {
            if (num.getTelNum() != null) {
                textView.setText(VelrotoUtils.goldTelNumber(num.getTelNum()));
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
            // A description equal to this fixed literal hides the description line and leaves only
            // the number, which is set again the same way as above.
            if (num.getTelDesc().equals("电话")) {
                subtextView.setVisibility(View.GONE);
                if (num.getTelNum() != null) {
                    textView.setText(VelrotoUtils.goldTelNumber(num.getTelNum()));
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.GONE);
                }
            } else if (!num.getTelDesc().equals("null")) {
                subtextView.setText(num.getTelDesc());
                subtextView.setVisibility(View.VISIBLE);
            } else {
                // The literal text "null" counts as no description, so the line is hidden.
                subtextView.setVisibility(View.GONE);
            }
        } else if (num != null && num.getTelNum() != null) {
            // With no description but a number, the number is shown alone.
            subtextView.setVisibility(View.GONE);
            textView.setText(VelrotoUtils.goldTelNumber(num.getTelNum()));
            textView.setVisibility(View.VISIBLE);
        } else {
            // Covers a null num, or an empty description with no number: the number view and the
            // whole row are hidden.
            textView.setVisibility(View.GONE);
            itemView.setVisibility(View.GONE);
        }

    }


}
