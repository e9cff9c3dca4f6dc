package com.velroto.yellowpage.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 开关 of the settings rows.
 */
public class Switch extends android.widget.Switch {

	public Switch(Context context) {
		super(context);
	}

	public Switch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Switch(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The state the switch is in, or is moving to while it slides.
	 */
	public boolean getTargetCheckedState() {
		return isChecked();
	}
}
