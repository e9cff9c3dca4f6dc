package com.velroto.yellowpage.db;

/**
 * 号码缓存: what the lookup said of a number is kept until the number turns out to be a contact.
 */
public class NumberCache {

	private RecognizeStore recognizeStore;

	public NumberCache(RecognizeStore recognizeStore) {
		this.recognizeStore = recognizeStore;
	}

	public void onContactFound(String number) {
		recognizeStore.delete(number);
	}
}
