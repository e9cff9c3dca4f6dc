package com.raltaria.view;

import android.view.View;

import com.raltaria.view.proxy.ViewPropertyHelper;

/**
 * Each accessor goes through the ViewPropertyHelper wrapper when USE_HELPER is set, and otherwise
 * straight to View.
 */
public final class ViewPropertyCompat {

    public static float getX(View view) {
        if (ViewPropertyHelper.USE_HELPER) {
            return ViewPropertyHelper.wrap(view).getX();
        } else {
            return ViewPropertyCompatImpl.getX(view);
        }
    }

    public static void setX(View view, float x) {
        if (ViewPropertyHelper.USE_HELPER) {
            ViewPropertyHelper.wrap(view).setX(x);
        } else {
            ViewPropertyCompatImpl.setX(view, x);
        }
    }

    public static float getY(View view) {
        if (ViewPropertyHelper.USE_HELPER) {
            return ViewPropertyHelper.wrap(view).getY();
        } else {
            return ViewPropertyCompatImpl.getY(view);
        }
    }

    /**
     * Direct View calls, reached only when ViewPropertyHelper.USE_HELPER is false.
     */
    private static final class ViewPropertyCompatImpl {


        static float getX(View view) {
            return view.getX();
        }


        static void setX(View view, float x) {
            view.setX(x);
        }

        static float getY(View view) {
            return view.getY();
        }
    }

}
