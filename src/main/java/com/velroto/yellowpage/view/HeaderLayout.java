/*
 * FrameLayout whose width can be pinned with setHeaderWidth. The parent's measure mode is kept,
 * and only the size is swapped.
 */
package com.velroto.yellowpage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class HeaderLayout extends FrameLayout {

    /**
     * The value 1 marks "no override", so a width of exactly 1 pixel can't be forced.
     */
    private int mHeaderWidth = 1;

    public HeaderLayout(Context context) {
        super(context);
    }

    public HeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHeaderWidth(int width) {
        mHeaderWidth = width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, a parent spec of AT_MOST 500 with a header width of 300 becomes AT_MOST
        // 300. Under UNSPECIFIED, the size is only a hint.
        super.onMeasure(
                mHeaderWidth != 1 ? View.MeasureSpec.makeMeasureSpec(mHeaderWidth, View.MeasureSpec.getMode(widthMeasureSpec))
                        : widthMeasureSpec, heightMeasureSpec);
    }
}
