/*
 * Wraps the texts and callback for one message dialog and can show them in two ways.
 * showConfirmDialog builds a non-cancelable AlertDialog with positive and negative buttons.
 * showFullscreenDialog inflates a layout looked up by name through VelrotoResourceMap and uses
 * only the title, message and positive text. DialogShowerImpl picks the mode by a style number.
 */
package com.velroto.supersms.d;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.velroto.superyellowpage.lib.VelrotoResourceMap;

public class MessageDialog {

	private Context context;
	private String title;
	private String positiveText;
	private String negativeText;
	private String message;
	private OnConfirmListener listener;

	public interface OnConfirmListener {
		// 点击确认按钮时回调
		public void onConfirm(boolean confirmed);
	}

	public MessageDialog(Context context, String title, String positiveText, String negativeText, String message, OnConfirmListener listener) {
		this.context = context;
		this.title = title;
		this.positiveText = positiveText;
		this.negativeText = negativeText;
		this.message = message;
		this.listener = listener;
	}

	public void showConfirmDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
		// setCancelable(false) means back or an outside tap cannot close the dialog, so a button
		// press is the only way out; the listener must be non-null when the positive button is
		// pressed.
		builder.setMessage(message).setCancelable(false).setPositiveButton(this.positiveText, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.onConfirm(true);
			}
		}).setNegativeButton(this.negativeText, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				// The negative button only closes the dialog and never calls the listener, so
				// callers get onConfirm(true) or nothing.
				dialog.cancel();

			}
		}).show();

		// 创建对话对象
		builder.create();
	}

	public void showFullscreenDialog() {
		// Style, layout and view ids are resolved by name at runtime, so these resource names must
		// exist in the app's resources.
		final Dialog dialog = new Dialog(this.context, VelrotoResourceMap.getStyleId(context, "Dialog_Fullscreen"));
		dialog.setContentView(VelrotoResourceMap.getLayoutId(context, "dialog_normal_layout"));
		TextView titleView = (TextView) dialog.findViewById(VelrotoResourceMap.getViewId(context, "order_dialog_title"));
		TextView messageView = (TextView) dialog.findViewById(VelrotoResourceMap.getViewId(context, "order_dialog_message"));
		TextView positiveButton = (TextView) dialog.findViewById(VelrotoResourceMap.getViewId(context, "positiveButton"));
		// title, message and positiveText must be non-null here because toString is called on
		// each; negativeText and the listener are not used in this mode.
		titleView.setText(this.title.toString());
		messageView.setText(this.message.toString());
		positiveButton.setText(this.positiveText.toString());
		positiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// This button only closes the dialog and never reaches the listener.
				dialog.cancel();
			}
		});
		dialog.show();
	}
}
