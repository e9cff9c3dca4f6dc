/*
 * Supplies image helpers: a placeholder background picked at random from drawables looked up by
 * resource name, shown behind the first character of a name; drawable-to-bitmap conversion and
 * scaling; and image-loader display options. One Random is created on first use and reused by
 * every later call.
 */
package com.velroto.superyellowpage.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.modelbean.ShopItem;

import java.util.Random;

public class DrawableUtils {
	private static Random random = null;

	private DrawableUtils() {
	}

	private static int getRandomNumber() {
		if (random == null) {
			random = new Random();
		}
		// nextInt(4) yields 0 to 3, so this returns 1 to 4.
		return random.nextInt(4) + 1;
	}

	public static Drawable getRandomDrawable(Context context) {
		Drawable drawable = null;
		switch (getRandomNumber()) {
		case 1:
			drawable = context.getResources().getDrawable(
					VelrotoResourceMap.getDrawableId(context,"velroto_superyellowpage_randon_colorbg_one"));
			break;
		case 2:
			drawable = context.getResources().getDrawable(
					VelrotoResourceMap.getDrawableId(context,"velroto_superyellowpage_randon_colorbg_two"));
			break;
		case 3:
			drawable = context.getResources().getDrawable(
					VelrotoResourceMap.getDrawableId(context,"velroto_superyellowpage_randon_colorbg_three"));
			break;
		case 4:
			drawable = context.getResources().getDrawable(
					VelrotoResourceMap.getDrawableId(context,"velroto_superyellowpage_randon_colorbg_four"));
			break;
		case 5:
			drawable = context.getResources().getDrawable(
					VelrotoResourceMap.getDrawableId(context,"velroto_superyellowpage_randon_colorbg_five"));
			break;
		default:
			drawable = context.getResources().getDrawable(
					VelrotoResourceMap.getDrawableId(context,"velroto_superyellowpage_randon_colorbg_five"));
			break;
		}
		return drawable;
	}

	/**
	 * Returns with no change if any argument is null. Otherwise sets a random background and, for
	 * a non-empty name, shows its first character, so a shop named Bakery shows B; an empty name
	 * keeps the old text.
	 */
	public static void setImageIsRandom(Context context, ShopItem item, ImageView image_type, TextView image_name){

		if(null == item || null == context || null == image_type || null == image_name){
			return ;
		}

		image_type.setImageDrawable(getRandomDrawable(context));

		if(null != item.getName() && item.getName().length() > 0){
			image_name.setText(item.getName().substring(0, 1));
		}
		image_name.setVisibility(View.VISIBLE);
	}

	/**
	 * Same as the ShopItem overload but for a bare string; an empty string still gets a background
	 * and a visible label.
	 */
	public static void setImageIsRandom(Context context, String imageName, ImageView image_type, TextView image_name){

		if(null == imageName || null == context || null == image_type || null == image_name){
			return ;
		}
		image_type.setImageDrawable(getRandomDrawable(context));

		if(null != imageName && imageName.length() > 0){
			image_name.setText(imageName.substring(0, 1));
		}
		image_name.setVisibility(View.VISIBLE);
	}

	/**
	 * A drawable with no intrinsic size reports -1, and Bitmap.createBitmap rejects any size below
	 * 1, so callers need a sized drawable.
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		int width = drawable.getIntrinsicWidth();
		int height = drawable.getIntrinsicHeight();
		// Only opaque drawables get RGB_565, which drops alpha and uses two bytes per pixel
		// instead of four.
		Bitmap.Config config =  drawable.getOpacity() != android.graphics.PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888:Bitmap.Config.RGB_565;
		Bitmap bitmap =Bitmap.createBitmap(width, height,config);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, or the drawable paints within its old bounds instead of
        // filling the bitmap.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
	}

	public static Drawable zoomDrawable(Drawable drawable, int w, int h) {
		int width = drawable.getIntrinsicWidth();
		int height = drawable.getIntrinsicHeight();
		Drawable newbmp = null;
		// drawable转换成bitmap
		Bitmap oldbmp = drawableToBitmap(drawable);
		// 创建操作图片用的matrix对象
		Matrix matrix = new Matrix();
		// 计算缩放比例
		float sx = ((float) w / width);
		// Scale factors are target over intrinsic size: a 100x50 drawable zoomed to 200x200 gives
		// sx 2.0 and sy 4.0, so aspect ratio is not kept.
		float sy = ((float) h / height);
		// 设置缩放比例
		matrix.postScale(sx, sy);
		// 建立新的bitmap，其内容是对原bitmap的缩放后的图
		Bitmap bm =  Bitmap.createBitmap(oldbmp, 0, 0, width, height, matrix, true);
		newbmp = new BitmapDrawable(bm);
		return newbmp;
	}

	/**
	 * With -1, only memory and disk caching are set; any other id also becomes the placeholder for
	 * loading, empty URIs and failures.
	 */
	public static DisplayImageOptions getDisplayOptions(int loadingDrawable) {

		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).build();

		if (loadingDrawable != -1) {
			defaultOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(loadingDrawable)
					.showImageForEmptyUri(loadingDrawable)
					.showImageOnFail(loadingDrawable).cacheInMemory(true)
					.cacheOnDisk(true).build();
		}

		return defaultOptions;
	}
}
