package com.raltaria.view.proxy;

import android.os.Build;
import android.view.View;

/**
 * Position properties for views that lack getX/setX/getY (before API 11): the position is the
 * view's layout position, and setX moves the view by the difference.
 */
public final class ViewPropertyHelper {

    public static final boolean USE_HELPER = Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;

    private final View mView;

    private ViewPropertyHelper(View view) {
        mView = view;
    }

    public static ViewPropertyHelper wrap(View view) {
        return new ViewPropertyHelper(view);
    }

    public float getX() {
        return mView.getLeft();
    }

    public void setX(float x) {
        mView.offsetLeftAndRight(Math.round(x) - mView.getLeft());
    }

    public float getY() {
        return mView.getTop();
    }
}
