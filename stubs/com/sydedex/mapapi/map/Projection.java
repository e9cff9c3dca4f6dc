/*
 * Stand-in for com.sydedex.mapapi.map.Projection of the map SDK, which no Maven repository serves:
 * turns screen pixels of a MapView into positions and back. The stand-in map is a flat grid around
 * its centre, 256 pixels across 360 degrees at zoom 0, halving with each zoom level.
 */
package com.sydedex.mapapi.map;

import android.graphics.Point;

import com.sydedex.mapapi.core.GeoPoint;

public class Projection {

	private final MapView mapView;

	Projection(MapView mapView) {
		this.mapView = mapView;
	}

	private double microdegreesPerPixel() {
		return 360e6 / (256.0 * (1 << mapView.zoom));
	}

	public GeoPoint fromPixels(int x, int y) {
		double step = microdegreesPerPixel();
		int lat = (int) (mapView.center.getLatitudeE6() - (y - mapView.getHeight() / 2) * step);
		int lng = (int) (mapView.center.getLongitudeE6() + (x - mapView.getWidth() / 2) * step);
		return new GeoPoint(lat, lng);
	}

	public Point toPixels(GeoPoint point, Point out) {
		if (out == null) {
			out = new Point();
		}
		double step = microdegreesPerPixel();
		out.x = (int) Math.round(mapView.getWidth() / 2 + (point.getLongitudeE6() - mapView.center.getLongitudeE6()) / step);
		out.y = (int) Math.round(mapView.getHeight() / 2 - (point.getLatitudeE6() - mapView.center.getLatitudeE6()) / step);
		return out;
	}
}
