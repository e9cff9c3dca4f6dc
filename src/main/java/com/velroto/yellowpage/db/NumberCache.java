package com.velroto.yellowpage.db;

import android.content.Context;

/**
 * 号码缓存: what the lookup said of a number is kept until the number turns out to be a contact.
 */
public class NumberCache {

	private RecognizeStore recognizeStore;

	public NumberCache(Context context) {
		recognizeStore = new RecognizeStore(context);
	}

	public void onContactFound(String number) {
		recognizeStore.delete(number);
	}
}
