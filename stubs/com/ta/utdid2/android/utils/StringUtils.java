/*
 * Stand-in for com.ta.utdid2.android.utils.StringUtils of the Alibaba UTDID SDK, which no Maven
 * repository serves: only the member the app calls.
 */
package com.ta.utdid2.android.utils;

public class StringUtils {

    /** True for null or a string of length 0. */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
