/*
 * Holds fixed build identifier strings, which PrefConfiguration writes to the log after parsing
 * the system configuration.
 */
package com.daltedex.pref;

public class BuildConstants {

    public static final String BUILD_VERSION = "54005";

    public static final String BUILD_TIMESTAMP = "1477453172";

    public static final String BUILD_NUMBER = "20161026113932";

}
