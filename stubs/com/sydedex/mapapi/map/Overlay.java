/*
 * Stand-in for com.sydedex.mapapi.map.Overlay of the map SDK, which no Maven repository serves:
 * something drawn over a MapView, told of taps on the map.
 */
package com.sydedex.mapapi.map;

import android.graphics.Canvas;

import com.sydedex.mapapi.core.GeoPoint;

public class Overlay {

	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}

	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}
}
