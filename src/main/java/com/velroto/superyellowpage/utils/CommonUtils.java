package com.velroto.superyellowpage.utils;

/**
 * VelrotoUtils under the name some callers use.
 */
public class CommonUtils extends VelrotoUtils {
}
