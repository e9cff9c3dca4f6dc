package com.velroto.superyellowpage.lib.view.materialDesign;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Circular progress spinner that runs without a set amount.
 */
public class ProgressBarCircularIndeterminate extends ProgressBar {

    public ProgressBarCircularIndeterminate(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public ProgressBarCircularIndeterminate(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
