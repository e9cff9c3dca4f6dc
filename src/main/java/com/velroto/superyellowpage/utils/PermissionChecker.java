package com.velroto.superyellowpage.utils;

/**
 * PermissionUtils under the name the app's SdkManager uses.
 */
public class PermissionChecker extends PermissionUtils {
}
