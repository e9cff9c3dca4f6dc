/*
 * Compound header view that inflates a division layout into itself and configures it from XML
 * attributes. It sets a title text and an optional title color. It can also show a "more" area
 * with its own right-hand text, which setOnMoreClickListener later wires to a click handler.
 */
package com.velroto.superyellowpage.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroto.superyellowpage.lib.R;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;

public class HomeFragmentDivision extends LinearLayout {

    private static final String TAG = "HomeFragmentDivision";
    private Context context;
    /**
     * Stays null unless hasMore was true, which makes setOnMoreClickListener a silent no-op.
     */
    private LinearLayout hasMoreLL;

    public HomeFragmentDivision(Context context, AttributeSet attrs) {
        super(context, attrs);
        initComponent(context, attrs);
    }

    public HomeFragmentDivision(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initComponent(context, attrs);
    }

    private void initComponent(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomeFragmentDivision);
        // Layout and view ids are resolved by name at runtime through VelrotoResourceMap, while
        // attribute indices come from R.styleable. Passing this as root attaches the inflated
        // children to this view.
        View linearLayout = View.inflate(context, VelrotoResourceMap.getLayoutId(context, "velroto_superyellowpage_activity_main_division"), this);
        TextView title = (TextView) linearLayout.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_tv_divisionTitle"));
        String titleName = typedArray.getString(R.styleable.HomeFragmentDivision_titleName);
        boolean hasMore = typedArray.getBoolean(R.styleable.HomeFragmentDivision_hasMore, false);
        // getString returns null when titleName is absent, so a single space is shown instead.
        title.setText(titleName == null ? " " : titleName);
        if (hasMore) {
            hasMoreLL = (LinearLayout) linearLayout.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_ll_nearbyMore"));
            hasMoreLL.setVisibility(VISIBLE);
            TextView rightTitle = (TextView) linearLayout.findViewById(VelrotoResourceMap.getViewId(context, "superyellowpage_tl_nearbyMore_rightTitle"));
            String tightTitle = typedArray.getString(R.styleable.HomeFragmentDivision_tightTitle);
            if (!TextUtils.isEmpty(tightTitle)) {
                rightTitle.setText(tightTitle);
            }
        }

        // -1 marks "unset", but as an ARGB int it equals opaque white 0xFFFFFFFF. A titleColor of
        // exactly white therefore keeps the layout's own color.
        int titleColor = typedArray.getColor(R.styleable.HomeFragmentDivision_titleColor, -1);
        if (titleColor != -1) {
            title.setTextColor(titleColor);
        }
        // Recycled only after every attribute read, since a recycled TypedArray must not be used
        // again.
        typedArray.recycle();

    }

    public void setOnMoreClickListener(OnClickListener onMoreClickListener) {
        if (hasMoreLL != null) {
            hasMoreLL.setOnClickListener(onMoreClickListener);
        }
    }

}
