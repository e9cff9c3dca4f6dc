package com.velroto.yellowpage.util;

/**
 * Told which button of CommonUtil.showConfirmDialog was pressed.
 */
public interface ConfirmCallback {
	void onConfirm();

	void onCancel();
}
