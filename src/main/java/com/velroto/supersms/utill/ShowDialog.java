/*
 * Shows notice and confirmation dialogs built from the title, message and button labels given to
 * the constructor. Two methods use the platform AlertDialog builder. The other two put custom
 * full-screen layouts in a Dialog, looking up their style, layout and view ids by name through
 * VelrotoResourceMap. Only showDialogOne reports back, through the getIsShow callback and only on
 * its positive button. The custom yes/no dialog passes its negative button to copyToClipboard
 * instead.
 */
package com.velroto.supersms.utill;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.velroto.superyellowpage.lib.VelrotoResourceMap;

public class ShowDialog {
	private Context context;
	private String title;
	private String message;
	private String yesString;
	private String noString;
	/**
	 * Called without a null check from showDialogOne's positive button, so it must be set before
	 * that dialog is shown.
	 */
	private getIsShow getisshow;

	@SuppressWarnings("SameParameterValue")
	public ShowDialog(Context context, String title, String positiveButton, String negativeButton, String message, getIsShow getIsShows) {
		this.context = context;
		this.title = title;
		this.yesString = positiveButton;
		this.noString = negativeButton;
		this.message = message;
		this.getisshow = getIsShows;
	}

	public void showDialogOne() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
		// Not cancelable, so back or a touch outside will not close it and the user has to pick a
		// button.
		builder.setMessage(message).setCancelable(false)
				.setPositiveButton(yesString, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// The platform closes an AlertDialog after a button click. The callback
						// only ever receives true, and nothing reports the negative choice.
						getisshow.isShowDialog(true);
					}
				}).setNegativeButton(noString, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		}).show();

		builder.create();

	}

	public void showTheAlertDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(message)
				.setCancelable(false)
				.setTitle(title)
				.setPositiveButton(yesString, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				}).show();

		builder.create();
	}

	public void showMyOrderDialog() {
		final Dialog dialog = new Dialog(context, VelrotoResourceMap.getStyleId(context,"Dialog_Fullscreen"));
		dialog.setContentView(VelrotoResourceMap.getLayoutId(context,"dialog_normal_layout"));
		TextView dialogTitle = dialog.findViewById(VelrotoResourceMap.getViewId(context,"order_dialog_title"));
		TextView dialogMessage = dialog.findViewById(VelrotoResourceMap.getViewId(context,"order_dialog_message"));
		TextView positiveView = dialog.findViewById(VelrotoResourceMap.getViewId(context,"positiveButton"));
		// title, message and yesString must be non-null here because toString() is called on each.
		// The layout must contain all three view ids, or findViewById returns null.
		dialogTitle.setText(title.toString());
		dialogMessage.setText(message.toString());
		positiveView.setText(yesString.toString());
		positiveView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		dialog.show();
	}

	public void showMyOrderDialogTow() {
		final Dialog dialog = new Dialog(context, VelrotoResourceMap.getStyleId(context,"Dialog_Fullscreen"));
		// Same setup as showMyOrderDialog, but with a layout that also holds a negativeButton
		// view.
		dialog.setContentView(VelrotoResourceMap.getLayoutId(context,"dialog_normal_yes_no_layout"));
		TextView dialogTitle = dialog.findViewById(VelrotoResourceMap.getViewId(context,"order_dialog_title"));
		TextView dialogMessage = dialog.findViewById(VelrotoResourceMap.getViewId(context,"order_dialog_message"));

		TextView positiveView = dialog.findViewById(VelrotoResourceMap.getViewId(context,"positiveButton"));
		TextView negativeView = dialog.findViewById(VelrotoResourceMap.getViewId(context,"negativeButton"));

		dialogTitle.setText(title.toString());
		dialogMessage.setText(message.toString());
		positiveView.setText(yesString.toString());
		positiveView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		negativeView.setText(noString);
		// The negative button copies the message to the clipboard and then closes this dialog.
		negativeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShowDialog.copyToClipboard(context, message, dialog);
			}
		});
		dialog.show();

	}

	/**
	 * Puts the text on the system clipboard and shows a short toast. A null dialog skips only the
	 * cancel step.
	 */
	public static void copyToClipboard(Context context, String text,Dialog dialog) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setText(text);
		Toast.makeText(context, "已复制到剪切板", Toast.LENGTH_SHORT).show();
		if (dialog != null){
			dialog.cancel();
		}
	}

	/**
	 * Callback fired only by showDialogOne.
	 */
	public interface getIsShow {
		void isShowDialog(boolean isShow);
	}
}
