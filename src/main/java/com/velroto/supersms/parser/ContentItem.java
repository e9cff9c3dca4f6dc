/*
 * Serializable value holder pairing an expect-type string with raw content text; both fields start
 * null and are only set and read through plain accessors.
 */
package com.velroto.supersms.parser;

import java.io.Serializable;

public class ContentItem implements Serializable{
	private static final long serialVersionUID = 3002210518363338210L;
	/**<expect类型>**/
	private  String expect;
	/**<类容>**/
	private  String rawconent;	
	
	
	public String getExpect() {
		return expect;
	}
	public void setExpect(String expect) {
		this.expect = expect;
	}
	public String getRawconent() {
		return rawconent;
	}
	public void setRawconent(String rawconent) {
		this.rawconent = rawconent;
	}	
	
}
