/*
 * Returns a new DialogShowerImpl on each call, typed as the DialogShower interface.
 */
package com.velroto.supersms.d;

import com.velroto.supersms.d.a.DialogShowerImpl;

public class DialogFactory {

	public static DialogShower create() {
		return new DialogShowerImpl();
	}
}
