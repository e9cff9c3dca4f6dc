/*
 * Stand-in for the map SDK's geocoder, which the project's code names by its obfuscated class
 * name com.sydedex.mapapi.geocoder.a and no Maven repository serves. It answers the address of a
 * position from the places it was given (setPlace), the nearest one within a kilometre, and
 * otherwise the position itself as text. A geocoder of the device would ask a server.
 */
package com.sydedex.mapapi.geocoder;

import android.content.Context;

import com.sydedex.mapapi.core.GeoPoint;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class a {

	private static final Map<GeoPoint, String> places = new LinkedHashMap<GeoPoint, String>();

	public a(Context context, String key) {
	}

	public static synchronized void setPlace(GeoPoint point, String address) {
		places.put(point, address);
	}

	/** The address of the position. */
	public synchronized String getAddress(GeoPoint point) {
		String best = null;
		double bestDistance = 0.01; // degrees, about a kilometre
		for (Map.Entry<GeoPoint, String> e : places.entrySet()) {
			double dLat = (e.getKey().getLatitudeE6() - point.getLatitudeE6()) / 1e6;
			double dLng = (e.getKey().getLongitudeE6() - point.getLongitudeE6()) / 1e6;
			double d = Math.sqrt(dLat * dLat + dLng * dLng);
			if (d <= bestDistance) {
				best = e.getValue();
				bestDistance = d;
			}
		}
		if (best != null) {
			return best;
		}
		return String.format(Locale.US, "%.6f,%.6f", point.getLatitudeE6() / 1e6, point.getLongitudeE6() / 1e6);
	}
}
