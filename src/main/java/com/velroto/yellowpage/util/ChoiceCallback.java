package com.velroto.yellowpage.util;

/**
 * Told which item of CommonUtil.showChoiceDialog was chosen.
 */
public interface ChoiceCallback {
	void onChoice(int which);
}
