package com.velroto.superyellowpage.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 运行时权限检查, and the groups of permissions the screens ask for.
 */
public class PermissionUtils {

	/** 通话记录和联系人缓存 */
	public static final String[] CONTACTS_PERMISSIONS = {
			Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG};

	/** 通话记录列表 */
	public static final String[] CALL_PERMISSIONS = {
			Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS};

	/** 短信 */
	public static final String[] SMS_PERMISSIONS = {
			Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS};

	/** 短信列表 */
	public static final String[] PERMISSIONS = {
			Manifest.permission.READ_SMS, Manifest.permission.READ_CONTACTS};

	/** 第三个页签（短信） */
	public static final String[] THIRD_TAB_PERMISSIONS = PERMISSIONS;

	/** 定位城市 */
	public static final String[] CITY_PERMISSIONS = {
			Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

	/** 下载更新包 */
	public static final String[] UPDATE_PERMISSIONS = {
			Manifest.permission.WRITE_EXTERNAL_STORAGE};

	/** 号码识别、短信和周边都要的权限 */
	public static final String[] REQUIRED_PERMISSIONS = {
			Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG,
			Manifest.permission.READ_CONTACTS, Manifest.permission.READ_SMS,
			Manifest.permission.ACCESS_FINE_LOCATION};

	public static boolean checkPermission(String permission, Context context) {
		return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * true only when every permission is granted
	 */
	public static boolean checkPermission(String[] permissions, Context context) {
		for (String permission : permissions) {
			if (!checkPermission(permission, context)) {
				return false;
			}
		}
		return true;
	}

	public static boolean checkPermissions(String[] permissions, Context context) {
		return checkPermission(permissions, context);
	}

	public static boolean hasPermission(String permission, Context context) {
		return checkPermission(permission, context);
	}

	public static boolean hasPermissions(String[] permissions, Context context) {
		return checkPermission(permissions, context);
	}
}
