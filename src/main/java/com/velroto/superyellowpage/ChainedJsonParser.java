package com.velroto.superyellowpage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 链式Json解析: each step hands the json to the next step first and then sets its own fields on
 * the entity that comes back. The last step, with no next step, starts from fallback().
 */
public abstract class ChainedJsonParser<T> {

	private ChainedJsonParser<T> nextStep;

	public ChainedJsonParser(ChainedJsonParser<T> nextStep) {
		this.nextStep = nextStep;
	}

	public T parse(JSONObject jsonObject) throws JSONException {
		if (nextStep != null) {
			return nextStep.parse(jsonObject);
		}
		return fallback();
	}

	/**
	 * The entity the chain fills when no next step gives one.
	 */
	protected abstract T fallback();
}
