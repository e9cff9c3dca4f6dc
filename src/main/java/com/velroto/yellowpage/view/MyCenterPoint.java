package com.velroto.yellowpage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.velroto.yellowpage.R;

public class MyCenterPoint extends View {
	/**
	 * bitmapLeft and bitmapTop hold the bitmap's top-left offset from the last draw, so they stay 0 until the
	 * first draw.
	 */
	public static int bitmapLeft;
	public static int bitmapTop;
	public static Bitmap mBitmap;
	
	
	public MyCenterPoint(Context context) {
		super(context);
	}

	public MyCenterPoint(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyCenterPoint(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 加入中心点图片,使其位于屏幕中央
		mBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.location);
		// For example, a 480x800 view with a 40x40 bitmap gives bitmapLeft = 220 and bitmapTop = 380.
		bitmapLeft = getWidth()/2 - mBitmap.getWidth()/2;
		bitmapTop = getHeight()/2 - mBitmap.getHeight()/2;
		canvas.drawBitmap(mBitmap, bitmapLeft, bitmapTop, null);

	}
}
