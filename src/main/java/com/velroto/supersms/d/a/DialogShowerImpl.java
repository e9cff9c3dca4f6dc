/*
 * Implements DialogShower by building a MessageDialog from the arguments and choosing its display
 * mode from the style number.
 */
package com.velroto.supersms.d.a;

import android.content.Context;

import com.velroto.supersms.d.DialogShower;
import com.velroto.supersms.d.MessageDialog;

public class DialogShowerImpl implements DialogShower {

	@Override
	public void show(Context context, String title, String positiveText, String negativeText, String message,
			MessageDialog.OnConfirmListener listener, int style) {
		MessageDialog messageDialog = new MessageDialog(context, title, positiveText, negativeText, message, listener);
		// Only style 1 gives the full-screen dialog; every other value gives the confirm dialog.
		if (style == 1) {
			messageDialog.showFullscreenDialog();
		} else {
			messageDialog.showConfirmDialog();
		}
	}
}
