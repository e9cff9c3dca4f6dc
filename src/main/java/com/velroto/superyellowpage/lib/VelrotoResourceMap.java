/*
 * Looks up resource IDs in the app's own package by name at runtime. Most methods pass the name
 * and a resource type such as "layout" or "drawable" to Resources.getIdentifier for the context's
 * package, which returns 0 when nothing matches. Styleable entries are found instead by reflection
 * over the nested "styleable" class of the generated R class, which also yields the int[]
 * attribute arrays.
 */
package com.velroto.superyellowpage.lib;

import android.content.Context;

import com.velroto.android.common.util.Logger;

import java.lang.reflect.Field;

public class VelrotoResourceMap {

	private static final String TAG = "VelrotoResourceMap";

	public static int getMenuId(Context context, String name) {
		return context.getResources().getIdentifier(name, "menu", context.getPackageName());

	}

	/**
	 * Unboxes the reflected value, so it throws NullPointerException when no field matches and
	 * ClassCastException when the name refers to an int[] array.
	 */
	public static int getStyleableId(Context context, String name) {

		return (Integer)getStyleable(context, name);
	}

	/**
	 * Returns null when no field matches and throws ClassCastException when the name refers to a
	 * single index field.
	 */
	public static int[] getStyleableIds(Context context, String name) {
		return (int[]) getStyleable(context, name);
	}

	public static int getLayoutId(Context context, String name) {
		return context.getResources().getIdentifier(name, "layout", context.getPackageName());

	}

	public static int getStringId(Context context, String name) {
		return context.getResources().getIdentifier(name, "string", context.getPackageName());

	}

	public static int getDrawableId(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());

	}

	public static int getStyleId(Context context, String name) {
		return context.getResources().getIdentifier(name, "style", context.getPackageName());

	}

	public static int getViewId(Context context, String name) {
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}

	public static int getColorId(Context context, String name) {
		return context.getResources().getIdentifier(name, "color", context.getPackageName());
	}

	public static int getDimenId(Context context, String name) {
		return context.getResources().getIdentifier(name, "dimen", context.getPackageName());
	}

	public static int getAnimId(Context context, String name) {
		return context.getResources().getIdentifier(name, "anim", context.getPackageName());
	}

	public static int getRawId(Context context,String name){
		return context.getResources().getIdentifier(name, "raw", context.getPackageName());
	}

	/**
	 * Gives the ID of an "array" resource, not its contents, and 0 if absent.
	 */
	public static int getStringArray(Context context,String name){
		return context.getResources().getIdentifier(name,"array",context.getPackageName());
	}

	/**
	 * Returns an Integer or an int[] field value, or null when the class or field is not found or
	 * any exception occurs.
	 */
	private static Object getStyleable(Context context, String name) {
		String packageName = context.getPackageName();
		// Builds the fully qualified name of the generated R class from the context's package
		// name.
		String r = packageName + ".R";
		Logger.d(TAG, r);
		try {
			Class rclass = Class.forName(r);
			Class[] clarr = rclass.getClasses();
			for (Class class1 : clarr) {
				String simplename = class1.getSimpleName();

				if (simplename.equals("styleable")) {
					Field[] filelds = class1.getFields();
					for (Field field : filelds) {
						String fieldName = field.getName();
						if (fieldName.equals(name)) {
							// Styleable fields are static, so the receiver is null, and the first
							// field with a matching name wins.
							return field.get(null);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
}
