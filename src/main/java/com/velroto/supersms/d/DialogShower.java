package com.velroto.supersms.d;

import android.content.Context;

public interface DialogShower {

	/**
	 * style 1 shows the full-screen dialog, any other value the confirm dialog.
	 */
	public void show(Context context, String title, String positiveText, String negativeText, String message,
			MessageDialog.OnConfirmListener listener, int style);
}
