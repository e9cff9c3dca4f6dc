package com.velroto.superyellowpage.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Placeholder shown while a page loads its data: a spinner with a line of text.
 */
public class LoadingDateDefaultView extends RelativeLayout {

    public LoadingDateDefaultView(Context context) {
        this(context, null);
    }

    public LoadingDateDefaultView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingDateDefaultView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("正在加载...");
        content.addView(text);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(content, params);
    }
}
