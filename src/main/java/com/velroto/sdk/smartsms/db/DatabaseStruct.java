/*
 * Table and column names reused by the schema SQL and the keyword queries.
 */
package com.velroto.sdk.smartsms.db;

public class DatabaseStruct {

	public static class INTERCEPT {
		public static final String TABLE_NAME = "intercept_keywords";
		public static final String KEYWORD = "key_word";
	}
}
