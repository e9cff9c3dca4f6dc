package com.velroto.yellowpage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 城市列表右侧的字母索引条: "热门" then A to Z. Touching it reports the letter under the finger
 * with a state: -3 press, -2 move, -1 release.
 */
public class MyLetterListView extends View {

	public static final String[] LETTERS = { "热门", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
			"M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	private OnTouchingLetterChangedListener listener;
	private Paint paint = new Paint();
	private int chosen = -1;

	public MyLetterListView(Context context) {
		super(context);
	}

	public MyLetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyLetterListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		int width = getWidth();
		int singleHeight = height / LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			paint.reset();
			paint.setAntiAlias(true);
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setTextSize(singleHeight * 0.6f);
			paint.setColor(i == chosen ? Color.rgb(0x33, 0x99, 0xFF) : Color.DKGRAY);
			float x = width / 2 - paint.measureText(LETTERS[i]) / 2;
			float y = singleHeight * i + singleHeight;
			canvas.drawText(LETTERS[i], x, y, paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		if (index < 0) {
			index = 0;
		} else if (index >= LETTERS.length) {
			index = LETTERS.length - 1;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			chosen = index;
			report(index, -3);
			break;
		case MotionEvent.ACTION_MOVE:
			if (index != chosen) {
				chosen = index;
				report(index, -2);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			chosen = -1;
			report(index, -1);
			break;
		}
		invalidate();
		return true;
	}

	private void report(int index, int state) {
		if (listener != null) {
			listener.onTouchingLetterChanged(index, LETTERS[index], state);
		}
	}

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(int index, String letter, int touchState);
	}
}
