/*
 * A ProgressDialog with a custom layout that shows an optional loading message set at
 * construction.
 */
package com.velroto.supersms.views;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velroto.superyellowpage.lib.VelrotoResourceMap;

public class LoadingDialog extends ProgressDialog {

	private String message = "";
	Context context;

	private TextView messageView;

	public LoadingDialog(Context context, int theme, String message) {
		super(context, theme);
		this.context = context;
		this.message = message;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(VelrotoResourceMap.getLayoutId(context, "sms_activity_dialog_chat"));
		messageView = (TextView) findViewById(VelrotoResourceMap.getViewId(context, "tv_loading"));
		// A null or empty message hides the text view, so only the rest of the layout shows; the
		// layout must contain a tv_loading view.
		if (!TextUtils.isEmpty(message)) {
			messageView.setText(message);
		} else {
			messageView.setVisibility(View.GONE);
		}
	}
}
