/*
 * Turns an image URI into a cache file name made of the URI's String hashCode plus an extension
 * taken from its ending, so the same URI always maps to the same name. A null or empty URI gives
 * an empty name.
 */
package com.velroto.yellowpage.generator;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

public class FormatFileNameGenerator implements FileNameGenerator {
	@Override
	public String generate(String imageUri) {
		if (imageUri == null || "".equals(imageUri)) {
			return "";
		} else {
			// This default is used for any other ending, including mixed case such as ".Png". For
			// example, "a/b.gif" gives the hash plus ".jpeg".
			String postfix = ".jpeg";

			if (imageUri.endsWith(".png") || imageUri.endsWith(".PNG")) {
				postfix = ".png";
			} else if (imageUri.endsWith(".jpg") || imageUri.endsWith(".JPG")) {
				postfix = ".jpg";
			} else if (imageUri.endsWith(".bmp") || imageUri.endsWith(".BMP")) {
				postfix = ".bmp";
			}

			// hashCode can be negative, so a name may begin with '-'.
			return String.valueOf(imageUri.hashCode()) + postfix;
		}
	}
}
