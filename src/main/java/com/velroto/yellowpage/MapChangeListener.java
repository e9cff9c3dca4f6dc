package com.velroto.yellowpage;

import com.sydedex.mapapi.core.GeoPoint;
import com.velroto.yellowpage.view.MyMapView;

/**
 * The map of SelectLocationActivity moved: the position under the centre mark is the shop's new
 * one, and its address is looked up.
 */
final class MapChangeListener implements MyMapView.OnMapViewChangedListener {
	final SelectLocationActivity activity;
	final byte mode;

	MapChangeListener(SelectLocationActivity activity, byte mode) {
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public void onMapViewChanged(GeoPoint point) {
		activity.lat = point.getLatitudeE6() / 1E6;
		activity.lng = point.getLongitudeE6() / 1E6;
		activity.searchAddress(activity.lat, activity.lng);
	}
}
