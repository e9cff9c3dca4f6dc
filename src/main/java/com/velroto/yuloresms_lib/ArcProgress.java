package com.velroto.yuloresms_lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * An open arc that fills with the progress, the percentage in its middle and a caption below.
 */
public class ArcProgress extends View {

	private int progress;
	private int max;
	private float arcAngle;
	private float strokeWidth;
	private int unfinishedColor;
	private int finishedColor;
	private float textSize;
	private int textColor;
	private String suffixText;
	private float suffixTextSize;
	private float suffixTextPadding;
	private String bottomText;
	private float bottomTextSize;
	private int bottomTextColor;

	private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();

	public ArcProgress(Context context) {
		this(context, null);
	}

	public ArcProgress(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ArcProgress(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		float density = getResources().getDisplayMetrics().density;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ArcProgress, defStyleAttr, 0);
		progress = a.getInt(R.styleable.ArcProgress_arc_progress, 0);
		max = a.getInt(R.styleable.ArcProgress_arc_max, 100);
		arcAngle = a.getFloat(R.styleable.ArcProgress_arc_angle, 288);
		strokeWidth = a.getDimension(R.styleable.ArcProgress_arc_stroke_width, 4 * density);
		unfinishedColor = a.getColor(R.styleable.ArcProgress_arc_unfinished_color, Color.rgb(72, 106, 176));
		finishedColor = a.getColor(R.styleable.ArcProgress_arc_finished_color, Color.WHITE);
		textSize = a.getDimension(R.styleable.ArcProgress_arc_text_size, 18 * density);
		textColor = a.getColor(R.styleable.ArcProgress_arc_text_color, Color.WHITE);
		suffixText = a.getString(R.styleable.ArcProgress_arc_suffix_text);
		if (suffixText == null) {
			suffixText = "%";
		}
		suffixTextSize = a.getDimension(R.styleable.ArcProgress_arc_suffix_text_size, 15 * density);
		suffixTextPadding = a.getDimension(R.styleable.ArcProgress_arc_suffix_text_padding, 4 * density);
		bottomText = a.getString(R.styleable.ArcProgress_arc_bottom_text);
		bottomTextSize = a.getDimension(R.styleable.ArcProgress_arc_bottom_text_size, 10 * density);
		bottomTextColor = a.getColor(R.styleable.ArcProgress_arc_bottom_text__color, textColor);
		a.recycle();
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setStrokeCap(Paint.Cap.ROUND);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		rect.set(strokeWidth / 2, strokeWidth / 2, getWidth() - strokeWidth / 2, getHeight() - strokeWidth / 2);
		float startAngle = 270 - arcAngle / 2;
		float finishedSweep = max > 0 ? Math.min(progress, max) * arcAngle / max : 0;
		arcPaint.setStrokeWidth(strokeWidth);
		arcPaint.setColor(unfinishedColor);
		canvas.drawArc(rect, startAngle, arcAngle, false, arcPaint);
		arcPaint.setColor(finishedColor);
		canvas.drawArc(rect, startAngle, finishedSweep, false, arcPaint);

		String text = String.valueOf(progress);
		textPaint.setColor(textColor);
		textPaint.setTextSize(textSize);
		float textWidth = textPaint.measureText(text);
		float x = (getWidth() - textWidth) / 2;
		float y = getHeight() / 2 + textSize / 3;
		canvas.drawText(text, x, y, textPaint);
		textPaint.setTextSize(suffixTextSize);
		canvas.drawText(suffixText, x + textWidth + suffixTextPadding, y, textPaint);

		if (!TextUtils.isEmpty(bottomText)) {
			textPaint.setColor(bottomTextColor);
			textPaint.setTextSize(bottomTextSize);
			canvas.drawText(bottomText, (getWidth() - textPaint.measureText(bottomText)) / 2,
					getHeight() - bottomTextSize / 2, textPaint);
		}
	}
}
