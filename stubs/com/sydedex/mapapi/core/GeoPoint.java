/*
 * Stand-in for com.sydedex.mapapi.core.GeoPoint of the map SDK that SelectLocationActivity and
 * MyMapView use, which no Maven repository serves: a position in integer microdegrees. Written
 * from the callers in this project.
 */
package com.sydedex.mapapi.core;

public class GeoPoint {

	private final int latitudeE6;
	private final int longitudeE6;

	public GeoPoint(int latitudeE6, int longitudeE6) {
		this.latitudeE6 = latitudeE6;
		this.longitudeE6 = longitudeE6;
	}

	public int getLatitudeE6() {
		return latitudeE6;
	}

	public int getLongitudeE6() {
		return longitudeE6;
	}

	@Override
	public String toString() {
		return "GeoPoint[" + latitudeE6 + "," + longitudeE6 + "]";
	}
}
