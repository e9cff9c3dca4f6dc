package com.velroto.superyellowpage.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.modelbean.ShopItem;

/**
 * 图片相关的工具
 */
public class ImageUtils {

	/**
	 * Background colours of the name placeholder; a shop keeps the same one by its name.
	 */
	private static final int[] PLACEHOLDER_COLORS = {
			Color.rgb(0x4a, 0x90, 0xe2), Color.rgb(0x7e, 0xd3, 0x21), Color.rgb(0xf5, 0xa6, 0x23),
			Color.rgb(0xd0, 0x02, 0x1b), Color.rgb(0x9b, 0x59, 0xb6)};

	/**
	 * 图片加载的显示选项, cached in memory and on disk, with defaultImage shown while loading, for
	 * an empty uri and on failure. A defaultImage of 0 or less shows nothing in those cases.
	 */
	public static DisplayImageOptions buildDisplayOptions(int defaultImage) {
		return DrawableUtils.getDisplayOptions(defaultImage > 0 ? defaultImage : -1);
	}

	/**
	 * The drawable drawn at width x height.
	 */
	public static Drawable scaleDrawable(Drawable drawable, int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		BitmapDrawable scaled = new BitmapDrawable(null, bitmap);
		scaled.setBounds(0, 0, width, height);
		return scaled;
	}

	/**
	 * 没有logo时的占位: the first character of the shop's name on a coloured square, or the
	 * default icon when the shop has no name.
	 */
	public static void setShopPlaceholder(Context context, ShopItem shopItem, ImageView imageView, TextView textView) {
		String name = shopItem == null ? null : shopItem.getName();
		if (TextUtils.isEmpty(name)) {
			imageView.setImageResource(VelrotoResourceMap.getDrawableId(context, "velroto_superyellowpage_sicon_default"));
			textView.setVisibility(View.GONE);
			return;
		}
		imageView.setImageDrawable(new ColorDrawable(
				PLACEHOLDER_COLORS[(name.hashCode() & Integer.MAX_VALUE) % PLACEHOLDER_COLORS.length]));
		textView.setText(name.substring(0, 1));
		textView.setVisibility(View.VISIBLE);
	}
}
