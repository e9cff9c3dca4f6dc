package com.velroto.yellowpage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.sydedex.mapapi.core.GeoPoint;
import com.sydedex.mapapi.map.MapView;

public class MyMapView extends MapView {

	public MyMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyMapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyMapView(Context context, String key, String privateKey) {
		super(context, key, privateKey);
	}

	public MyMapView(Context context, String key) {
		super(context, key);
	}

	private OnMapViewChangedListener mListener;

	public void setOnMapViewChangedListener(OnMapViewChangedListener listener) {
		mListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// On every touch, the pixel under the centre of MyCenterPoint's marker, which is drawn in the
		// middle of a view the map's size, is turned into a map point and reported before normal handling.
		GeoPoint point = this.getProjection().fromPixels(getWidth() / 2,
				getHeight() / 2);
		if (null != mListener) {
			mListener.onMapViewChanged(point);
		}
		return super.onTouchEvent(event);

	}

	public interface OnMapViewChangedListener {
		public void onMapViewChanged(GeoPoint point);
	}

}
