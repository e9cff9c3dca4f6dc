package com.velroto.superyellowpage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 责任链式解析: each link asks the next link for the entity and then adds its own part. The last
 * link, with no next link, starts from getEntity().
 */
public abstract class ChainRespOfParser<T> {

	private ChainRespOfParser<T> nextParser;

	public ChainRespOfParser(ChainRespOfParser<T> nextParser) {
		this.nextParser = nextParser;
	}

	public T parser(JSONObject object) throws JSONException {
		if (nextParser != null) {
			return nextParser.parser(object);
		}
		return getEntity();
	}

	/**
	 * The entity the chain fills when no next link gives one.
	 */
	protected abstract T getEntity();
}
