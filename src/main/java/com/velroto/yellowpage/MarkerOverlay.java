package com.velroto.yellowpage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import com.sydedex.mapapi.core.GeoPoint;
import com.sydedex.mapapi.map.MapView;
import com.sydedex.mapapi.map.Overlay;

/**
 * The shop's mark on SelectLocationActivity's map, its point at the shop's position.
 */
final class MarkerOverlay extends Overlay {
	final SelectLocationActivity activity;
	final Drawable marker;

	MarkerOverlay(SelectLocationActivity activity, Drawable marker, Context context) {
		this.activity = activity;
		this.marker = marker;
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		if (shadow) {
			return;
		}
		Point point = mapView.getProjection().toPixels(
				new GeoPoint((int) (activity.lat * 1E6), (int) (activity.lng * 1E6)), null);
		int width = marker.getIntrinsicWidth();
		int height = marker.getIntrinsicHeight();
		marker.setBounds(point.x - width / 2, point.y - height, point.x + width / 2, point.y);
		marker.draw(canvas);
	}
}
