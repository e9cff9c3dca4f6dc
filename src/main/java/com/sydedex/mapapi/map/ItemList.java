/*
 * Holds an overlay's items, created once from the owning ItemizedOverlay, plus a draw order of
 * their indices sorted north to south and then west to east. The owner reads items, draw order and
 * latitude/longitude spans from here, and sends taps and long presses here. For those,
 * findNearestIndex projects the tap to pixels and keeps only items whose marker bounds contain the
 * tap offset. It then picks the closest by squared pixel distance, and the result goes back
 * through the owner's onTap, setFocus or dragItem field.
 */
package com.sydedex.mapapi.map;

import android.graphics.Point;
import android.graphics.drawable.Drawable;

import com.sydedex.mapapi.core.GeoPoint;
import com.sydedex.mapapi.core.IntPoint;
import com.sydedex.mapapi.core.OverlayItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

class ItemList implements Comparator {
    /**
     * Minimum longitude and latitude from the last computeSpan call for each axis; they stay 0
     * until then, so the span must be computed before they are read.
     */
    int minLonE6 = 0;
    int minLatE6 = 0;
    private ArrayList items;
    final ItemizedOverlay owner;
    /**
     * Item indices in draw order: position p holds the index of the item drawn p-th.
     */
    private ArrayList sortedIndices;

    @Override
    public int compare(Object first, Object second) {
        return this.compareItems((Integer) first,
                (Integer) second);
    }

    public ItemList(ItemizedOverlay overlay) {
        int count = overlay.size();
        this.owner = overlay;
        this.items = new ArrayList(count);
        this.sortedIndices = new ArrayList(count);

        for (int i = 0; i < count; ++i) {
            this.sortedIndices.add(Integer.valueOf(i));
            this.items.add(overlay.createItem(i));
        }

        // Sorting comes after the loop because the comparator reads points from items, so every
        // index must already have its item.
        Collections.sort(this.sortedIndices, this);
    }

    public int size() {
        return this.items.size();
    }

    /** Orders items from north to south, then from west to east. */
    public int compareItems(Integer first, Integer second) {
        GeoPoint firstPoint = ((OverlayItem) this.items
                .get(first)).getPoint();
        GeoPoint secondPoint = ((OverlayItem) this.items
                .get(second)).getPoint();
        // Higher latitude sorts first: latitudes 40 and 30 give -1, so the northern item comes
        // earlier; equal latitudes fall back to smaller longitude first, and identical points
        // compare as 0.
        return firstPoint.getLatE6() > secondPoint.getLatE6() ? -1 : (firstPoint.getLatE6() < secondPoint
                .getLatE6() ? 1 : (firstPoint.getLonE6() < secondPoint.getLonE6() ? -1
                : (firstPoint.getLonE6() > secondPoint.getLonE6() ? 1 : 0)));
    }

    public int indexOf(OverlayItem item) {
        if (item != null) {
            for (int i = 0; i < this.size(); ++i) {
                if (item.equals(this.items.get(i))) {
                    return i;
                }
            }
        }

        return -1;
    }

    public OverlayItem getItem(int position) {
        return (OverlayItem) this.items.get(position);
    }

    public int getSortedIndex(int position) {
        return ((Integer) this.sortedIndices.get(position))
                .intValue();
    }

    /** Returns the latitude or longitude span and remembers the minimum. */
    public int computeSpan(boolean latitude) {
        // With no items the span is 0 and the stored minimum keeps its old value.
        if (this.items.size() == 0) {
            return 0;
        } else {
            int max = -2147483648;
            int min = 2147483647;
            Iterator iterator = this.items.iterator();

            while (iterator.hasNext()) {
                OverlayItem item = (OverlayItem) iterator
                        .next();
                GeoPoint point = item.getPoint();
                int value = latitude ? point.getLatE6() : point.getLonE6();
                if (value > max) {
                    max = value;
                }

                if (value < min) {
                    min = value;
                }
            }

            if (latitude) {
                this.minLatE6 = min;
            } else {
                this.minLonE6 = min;
            }

            // Example: latitudes 10, 30 and 20 give min 10, max 30, a span of 20, and minLatE6
            // becomes 10.
            return max - min;
        }
    }

    /**
     * Marks the hit item for dragging by writing it into the owner's dragItem; a miss leaves
     * dragItem unchanged, and the return value is false in each case.
     */
    public boolean selectItem(GeoPoint point, MapView mapView) {
        int index = this.findNearestIndex(point, mapView);
        if (index != -1) {
            this.owner.dragItem = ((OverlayItem) this.items
                    .get(index));
        }

        return false;
    }

    public boolean handleTap(GeoPoint point, MapView mapView) {
        boolean handled = false;
        int index = this.findNearestIndex(point, mapView);
        if (-1 != index) {
            handled = this.owner.onTap(index);
        } else {
            // A tap that hits no item clears the focus; the layers are refreshed either way.
            this.owner.setFocus((OverlayItem) null);
        }

        mapView.getMapCore().layerManager.refresh();
        return handled;
    }

    private int findNearestIndex(GeoPoint point, MapView mapView) {
        Projection projection = mapView.getProjection();
        Point tapPixel = projection.toPixels(point, (Point) null);
        int nearest = -1;
        int nearestDrawIndex = 2147483647;
        double nearestDistance = 1.7976931348623157E308D;

        for (int i = 0; i < this.size(); ++i) {
            double distance = this.distanceSquared(
                    (OverlayItem) this.items.get(i), projection,
                    tapPixel, i);
            // A distance of -1 marks a miss and is skipped. The strictly closer hit wins, and on
            // an exact tie the item whose sortedIndices entry is larger takes over without
            // updating nearestDrawIndex.
            if (distance >= 0.0D && distance < nearestDistance) {
                nearestDrawIndex = this.getSortedIndex(i);
                nearest = i;
                nearestDistance = distance;
            } else if (distance == nearestDistance
                    && this.getSortedIndex(i) > nearestDrawIndex) {
                nearest = i;
            }
        }

        return nearest;
    }

    /** Returns the squared pixel distance to the item, or -1 if the item is not hit. */
    private double distanceSquared(OverlayItem item,
            Projection projection, Point tapPixel, int index) {
        double result = -1.0D;
        if (this.isHit(item, projection, tapPixel, index)) {
            IntPoint offset = this.pixelOffset(item, projection, tapPixel);
            // Example: an offset of (3, 4) gives 9 + 16 = 25.
            int squared = offset.x;
            squared *= offset.x;
            squared += offset.y * offset.y;
            result = (double) squared;
        }

        return result;
    }

    private IntPoint pixelOffset(OverlayItem item,
            Projection projection, Point tapPixel) {
        Point itemPixel = projection.toPixels(item.getPoint(),
                (Point) null);
        return new IntPoint(tapPixel.x - itemPixel.x, tapPixel.y - itemPixel.y);
    }

    private boolean isHit(OverlayItem item, Projection projection,
            Point tapPixel, int index) {
        // The offset is tap minus item pixel, so it is relative to the item's anchor, the same
        // frame as marker bounds set by boundCenter or boundCenterBottom.
        IntPoint offset = this.pixelOffset(item, projection, tapPixel);

        Drawable marker = item.getMarker();
        // Items without their own marker are tested against the owner's default marker.
        if (marker == null) {
            marker = this.owner.defaultMarker;
        }

        return this.owner.hitTest(item, marker, offset.x, offset.y);
    }
}
