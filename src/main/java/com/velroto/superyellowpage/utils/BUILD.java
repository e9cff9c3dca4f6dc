/*
 * Holds build version strings as constants; SDK_VER joins its two literals at compile time.
 */
package com.velroto.superyellowpage.utils;

public class BUILD {

    public final static String SDK_VER = "2.0" + "-test";
    public final static String SDK_VERSION_NAME = "2.0.0";
    public final static String SDK_VERSION_CODE = "1";
    public final static String SDK_VERSION_DATE = "2015.11.20";

}
