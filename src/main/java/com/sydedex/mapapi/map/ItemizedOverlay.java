package com.sydedex.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.sydedex.mapapi.core.GeoPoint;
import com.sydedex.mapapi.core.MapResources;
import com.sydedex.mapapi.core.OverlayItem;

/**
 * A Overlay that manages a number of marker-items. <br />
 * The item is an instance of the class that extends {@link com.sydedex.mapapi.core.OverlayItem OverlayItem}.
 * With the subclass implementation, the item can have its own marker to decorate.<br />
 * Set an {@link ItemizedOverlay.OnFocusChangeListener OnFocusChangeListener} to handle focus changes.<br /><br />
 * Subclass may implement the onTap(index) to perform some actions when an item is tapped.
 * The overlay is also snappable for its underneath mapview.
 * <p>As an abstract class, the subclass must implement the method {@link com.sydedex.mapapi.map.ItemizedOverlay#createItem(int) createItem(int)}
 * to produce the item to fill into the overlay and the method {@link com.sydedex.mapapi.map.ItemizedOverlay#size() size()} to tell the overlay how many items to put in.</p>
 */
public abstract class ItemizedOverlay extends Overlay implements Overlay.Snappable {
    private static int boundMode = -1;
    /** The default marker. */
    Drawable defaultMarker;
    private Drawable highlightedMarker;
    private boolean drawFocusedItem = true;

    private ItemList items = null;

    private OnFocusChangeListener focusChangeListener = null;
    private int lastFocusedIndex = -1;
    private int focusedIndex = -1;
    private boolean dragging = false;
    /** The current item to drag. */
    OverlayItem dragItem;

    /**
     * Create the ItemizedOverlay object with default marker. <br />
     * Make sure set to populate the object after firstly create it.
     * @param defaultMarker The default marker to decorate the overlay item.
     * If it's null, a built-in marker is used.
     */
    public ItemizedOverlay(Drawable defaultMarker) {

        this.defaultMarker = defaultMarker;
        if (this.defaultMarker == null) {
            this.defaultMarker = new BitmapDrawable(MapResources.images
                    .getBitmap(MapResources.ImageId.emarker.ordinal()));
        }

        int markerWidth = this.defaultMarker.getIntrinsicWidth();
        int markerHeight = this.defaultMarker.getIntrinsicHeight();
        this.defaultMarker.setBounds(0, 0, markerWidth, markerHeight);
        this.highlightedMarker = (new DrawableTinter()).tint(this.defaultMarker);
        if (1 == ItemizedOverlay.boundMode) {
            this.boundCenterBottom(this.defaultMarker);
        } else {
            if (2 == ItemizedOverlay.boundMode) {
                this.boundCenter(this.defaultMarker);
            } else {
                boundCenterBottom(this.defaultMarker);
            }
        }
    }

    /**
     * Method that adjusts the mapview's center and zoom-level so that all items
     * in the overlay can be viewed on the screen.
     * @param mapView Represents a mapview, and all items will be centered on the <code>mapView</code>.
     */
    public void zoomToOverlaySpan(MapView mapView) {
        if (mapView == null) {
            return;
        }
        if (mapView.getController() == null){
        	return;
        }
        int span_latE6 = this.getLatSpanE6();
        int span_lonE6 = this.getLonSpanE6();

        GeoPoint spanCenter = new GeoPoint(items.minLatE6 + span_latE6 / 2,
                items.minLonE6 + span_lonE6 / 2);
        mapView.getController().setCenter(spanCenter);
        mapView.getController().zoomToSpan(span_latE6, span_lonE6);
    }

    /** Set the marker's bounds so that the marker is centered underneath its geolocation. */
    public static Drawable boundCenterBottom(Drawable drawable) {
        boundMode = 1;
        return applyBounds(drawable, BoundsAnchor.CenterBottom);
    }

    /** Set the marker's bounds so that the marker is centered on its geolocation. */
    public static Drawable boundCenter(Drawable drawable) {
        boundMode = 2;
        return applyBounds(drawable, BoundsAnchor.Center);
    }

    private static Drawable applyBounds(Drawable drawable, BoundsAnchor ba) {
        if (drawable == null || BoundsAnchor.Normal == ba) {
            return null;
        }

        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        Rect rect = drawable.getBounds();
        int centerX = rect.width() / 2;
        int top = -rect.height();
        int bottom = 0;
        if (ba == BoundsAnchor.Center) {
            top /= 2;
            bottom = -top;
        }

        drawable.setBounds(-centerX, top, centerX, bottom);
        return drawable;
    }

    /**
     * Create the item list to fill into this overlay and metadata for the items. <br />
     * Call it after the values for the items to fill into the overlay have been assigned.
     */
    protected final void populate() {
        this.items = new ItemList(this);
        this.lastFocusedIndex = -1;
        this.focusedIndex = -1;
    }

    /**
     * Get the geolocation of the first item in draw order.
     * @return The GeoPoint of that item.
     */
    public GeoPoint getCenter() {
        return getItem(getIndexToDraw(0)).getPoint();
    }

    /** Return the array index of the overlay-item whose display index (as opposed to array index) is <code>position</code>. */
    protected int getIndexToDraw(int position) {
        return this.items.getSortedIndex(position);
    }

    /** Return the overlay-item located in position <code>position</code> of the array.
     * @param position The position of the item array.
     */
    public final OverlayItem getItem(int position) {
        return this.items.getItem(position);
    }

    /** Return the latitude span of the items in this overlay. */
    public int getLatSpanE6() {
        return this.items.computeSpan(true);
    }

    /** Return the longitude span of the items in this overlay. */
    public int getLonSpanE6() {
        return this.items.computeSpan(false);
    }

    /**
     * Set the listener to notify when the overlay-item focus changes.
     * @param listener The focus-change listener.
     */
    public void setOnFocusChangeListener(
            OnFocusChangeListener listener) {
        focusChangeListener = listener;
    }

    /**
     * Set if the focused item is shown on the current {@link #draw draw}.
     * @param drawFocusedItem True if the focused item should be shown; otherwise not.
     */
    public void setDrawFocusedItem(boolean drawFocusedItem) {
        this.drawFocusedItem = drawFocusedItem;
    }

    /** Get the last-focused overlay item's index. */
    public final int getLastFocusedIndex() {
        return lastFocusedIndex;
    }

    /**
     * Set the last-focused overlay item's index.
     * @param i New index of the last-focused overlay item.
     */
    protected void setLastFocusedIndex(int i) {
        lastFocusedIndex = i;
    }

    /** Get the focused overlay item. */
    public OverlayItem getFocus() {
        if (focusedIndex != -1) {
            return items.getItem(focusedIndex);
        }
        return null;
    }

    /**
     * Set the focused overlay item.
     * @param item The focused overlay item.
     */
    public void setFocus(OverlayItem item) {
        if (null != item && focusedIndex == items.indexOf(item)) {
            return;
        }

        if (null == item && -1 != focusedIndex) {
            if (null != focusChangeListener) {
                focusChangeListener.onFocusChanged(this, item);
            }
            focusedIndex = -1;
            return;
        }

        focusedIndex = items.indexOf(item);
        if (focusedIndex != -1) {
            setLastFocusedIndex(focusedIndex);
            if (null != focusChangeListener) {
                focusChangeListener.onFocusChanged(this, item);
            }
        }
    }

    /**
     * Get the next focusable item, relative to the focused item or,
     * if none is focused, to the last one that was focused.
     * @param forward True to move towards increasing indices; false to move towards decreasing indices.
     * @return The next focusable item.
     */
    public OverlayItem nextFocus(boolean forward) {
        OverlayItem item = null;
        if (items.size() == 0) {
            return null;
        }
        if (lastFocusedIndex == -1) {
            if (focusedIndex == -1) {
                return null;
            } else {
                item = getItem(0);
                return item;
            }

        }
        int i = focusedIndex == -1 ? lastFocusedIndex : focusedIndex;
        if (forward) {
            item = nextItem(i);
        } else {
            item = previousItem(i);
        }

        return item;
    }

    private OverlayItem previousItem(int i) {
        if (i == 0) {
            return null;
        }
        return this.items.getItem(i - 1);
    }

    private OverlayItem nextItem(int i) {
        if (i == this.items.size() - 1) {
            return null;
        }
        return this.items.getItem(i + 1);
    }

    @Override
    public boolean onTap(GeoPoint p, MapView mapView) {
        return this.items.handleTap(p, mapView);
    }

    @Override
    public boolean onKeyUp(int i, KeyEvent keyEvent, MapView mapView) {
        return false;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent motionEvent, MapView mapView) {
        return false;
    }

    @SuppressWarnings("static-access")
    @Override
    public boolean onTouchEvent(MotionEvent event, MapView mapView) {
        Point point;
        int x;
        int y;

        if (this.dragging && this.dragItem != null) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                point = mapView.getProjection().toPixels(
                        this.dragItem.getPoint(), null);
                x = point.x;
                y = point.y;

                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
                mapView.setMapLock(false);
                this.dragging = false;
                this.dragItem = null;
                break;
            case MotionEvent.ACTION_MOVE:
                x = (int) event.getX();
                y = (int) event.getY();
                GeoPoint point1 = mapView.getProjection().fromPixels(x, y);
                this.dragItem.setPoint(point1);
                mapView.invalidate();
                break;
            }
        }
        return false;
    }

    @Override
    public boolean onLongPress(GeoPoint p, MotionEvent e, MapView mapView) {
        this.items.selectItem(p, mapView);
        this.dragging = true;
        if (null != this.dragItem) {
        	   mapView.setMapLock(true);
        }

        return false;
    }

    /**
     * Test whether the item is hit.
     * @param eventX The X-coordinate of the event which hit the item.
     * @param eventY The Y-coordinate of the event which hit the item.
     * @return True if the item is hit; false if not hit.
     */
    protected boolean hitTest(OverlayItem item, Drawable markerDrawable,
            int eventX, int eventY) {
        return markerDrawable.getBounds().contains(eventX, eventY);
    }

    /**
     * Method invoked when an item in this {@link #ItemizedOverlay overlay}
     * is tapped.
     * @param index The index of the item to be tapped.
     */
    protected boolean onTap(int index) {
        if (index != this.focusedIndex) {
            setFocus(getItem(index));
        }
        return false;
    }

    /**
     * Check whether an item lies within 8 pixels of the given screen point.
     * @return True if such an item is found; <code>snappoint</code> then holds its screen position.
     */
    @Override
    public boolean onSnapToItem(int x, int y, Point snappoint, MapView mapView) {
        boolean isNear = false;
        for (int i = 0; i < this.items.size(); i++) {
            OverlayItem item = this.items.getItem(i);
            Point p = mapView.getProjection().toPixels(item.getPoint(), null);
            snappoint.x = p.x;
            snappoint.y = p.y;
            double k = 8;
            double dx = x - p.x;
            double dy = y - p.y;
            double distance = dx * dx + dy * dy;

            if (distance < k * k) {
                isNear = true;
            } else {
                isNear = false;
            }

            if (isNear) {
                break;
            }
        }
        return isNear;
    }

    /**
     * Draw all of the items in the overlay.
     * @param canvas   A {@link android.graphics.Canvas Canvas}.
     * @param mapView  The mapView which the overlay belonged to.
     * @param shadow    True if the canvas should draw shadows; false if marker only.
     */
    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        for (int i = 0; i < this.items.size(); i++) {
            int index = getIndexToDraw(i);
            if (index == this.focusedIndex) {
                continue;
            }
            drawItem(canvas, mapView, shadow, getItem(index), 0);
        }

        OverlayItem overlayItem = getFocus();
        if (drawFocusedItem && null != overlayItem) {
            drawItem(canvas, mapView, true, overlayItem, 4);
            drawItem(canvas, mapView, false, overlayItem, 4);
        }
    }

    /**
     * Draw an item to this overlay.
     * @param canvas  A {@link android.graphics.Canvas Canvas}.
     * @param mapView  The mapView which the overlay belonged to.
     * @param shadow   True if the canvas should draw shadow; otherwise draw the marker only.
     * @param item  The item to be drawn.
     * @param drawState Draw state of the item.
     * @see OverlayItem#getMarker(int)
     */
    private void drawItem(Canvas canvas, MapView mapView, boolean shadow,
            OverlayItem item, int drawState) {
        Drawable marker = item.getMarker(drawState);
        Drawable drawing = null;
        if (null == marker || marker.equals(defaultMarker)) {
            drawing = defaultMarker;
            if (shadow) {
                drawing = highlightedMarker;
                highlightedMarker.setBounds(defaultMarker.copyBounds());
                DrawableTinter.applyTint(highlightedMarker, this.defaultMarker);
            }
        } else {
            if (marker.getBounds().isEmpty()) {
                marker.setBounds(0, 0, marker.getIntrinsicWidth(),
                        marker.getIntrinsicHeight());
                applyBounds(marker, BoundsAnchor.CenterBottom);
            }
            drawing = marker;
            if (shadow) {
                drawing = highlightedMarker;
                highlightedMarker.setBounds(marker.copyBounds());
                DrawableTinter.applyTint(highlightedMarker, marker);
            }
        }

        Point point = mapView.getProjection().toPixels(item.getPoint(), null);
        Overlay.drawMarkerAt(canvas, drawing, point.x, point.y);
    }

    /**
     * Get the default(original) marker which the overlay uses.
     * @return The default marker.
     */
    protected Drawable getDefaultMarker() {
        Drawable markerDrawable = new BitmapDrawable(MapResources.images
            .getBitmap(MapResources.ImageId.emarker.ordinal()));

        markerDrawable
                .setBounds(0, 0, markerDrawable.getIntrinsicWidth(),
                        markerDrawable.getIntrinsicHeight());
        return markerDrawable;
    }

    /** Return the number of overlay-items in this ItemizedOverlay. */
    public abstract int size();

    /**
     * Create the item to fill into this overlay. Subclass must implement this method.
     * @param i The index of the item in the overlay array.
     * @return The item that can be placed in a map.
     * @see OverlayItem
     */
    protected abstract OverlayItem createItem(int i);
}
