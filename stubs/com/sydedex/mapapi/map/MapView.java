/*
 * Stand-in for com.sydedex.mapapi.map.MapView of the map SDK, which no Maven repository serves. It
 * draws no map tiles: a plain background and its overlays around a centre that dragging moves. A
 * tap is handed to the overlays as a position.
 */
package com.sydedex.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sydedex.mapapi.core.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {

	static final int MIN_ZOOM = 3;
	static final int MAX_ZOOM = 19;

	GeoPoint center = new GeoPoint(0, 0);
	int zoom = 12;
	private final MapController controller = new MapController(this);
	private final Projection projection = new Projection(this);
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private boolean vectorMap;
	private boolean builtInZoomControls;
	private float lastX;
	private float lastY;
	private boolean dragged;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MapView(Context context, String key, String privateKey) {
		super(context);
	}

	public MapView(Context context, String key) {
		super(context);
	}

	public MapController getController() {
		return controller;
	}

	public Projection getProjection() {
		return projection;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public void setVectorMap(boolean vectorMap) {
		this.vectorMap = vectorMap;
	}

	public void setBuiltInZoomControls(boolean on) {
		this.builtInZoomControls = on;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(vectorMap ? Color.rgb(0xE8, 0xF0, 0xE0) : Color.LTGRAY);
		for (Overlay overlay : new ArrayList<Overlay>(overlays)) {
			overlay.draw(canvas, this, false);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			dragged = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			// the point under the finger stays under it
			GeoPoint from = projection.fromPixels((int) lastX, (int) lastY);
			GeoPoint to = projection.fromPixels((int) event.getX(), (int) event.getY());
			center = new GeoPoint(center.getLatitudeE6() + from.getLatitudeE6() - to.getLatitudeE6(),
					center.getLongitudeE6() + from.getLongitudeE6() - to.getLongitudeE6());
			dragged |= event.getX() != lastX || event.getY() != lastY;
			lastX = event.getX();
			lastY = event.getY();
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
			if (!dragged) {
				GeoPoint point = projection.fromPixels((int) event.getX(), (int) event.getY());
				for (Overlay overlay : new ArrayList<Overlay>(overlays)) {
					if (overlay.onTap(point, this)) {
						break;
					}
				}
			}
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}
}
