/*
 * LinearLayout that can take its height from another view. Once a target is set, every measure
 * pass forces this view to exactly the target's measured height, and the width spec passes through
 * unchanged.
 */
package com.velroto.yellowpage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class FillerView extends LinearLayout {
    private View mMeasureTarget;

    public FillerView(Context context) {
        super(context);
    }

    /**
     * Setting the target doesn't request a layout, so the new height applies from the next measure
     * pass onward.
     */
    public void setMeasureTarget(View target) {
        mMeasureTarget = target;
    }

    public FillerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FillerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The target must already be measured in the same pass. Otherwise its measured height is 0 or
     * left over from an earlier layout.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // take the measured height of the target view when one is set
        super.onMeasure(widthMeasureSpec,
                mMeasureTarget != null
                        ? MeasureSpec.makeMeasureSpec(mMeasureTarget.getMeasuredHeight(), MeasureSpec.EXACTLY)
                        : heightMeasureSpec);
    }
}
