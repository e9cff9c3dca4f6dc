package com.velroto.superyellowpage.lib.view.materialDesign;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * On/off switch that reports each change to an {@link OnCheckListener}, including changes made
 * by a tap; setChecked from code reports too.
 */
public class Switch extends android.widget.Switch {

    private OnCheckListener onCheckListener;

    public Switch(Context context) {
        this(context, null);
    }

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (onCheckListener != null) {
                    onCheckListener.onCheck(Switch.this, isChecked);
                }
            }
        });
    }

    public void setOncheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    public interface OnCheckListener {
        void onCheck(Switch view, boolean check);
    }
}
