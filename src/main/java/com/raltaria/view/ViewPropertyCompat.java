package com.raltaria.view;

import android.view.View;

import com.nineoldandroids.view.animation.AnimatorProxy;

/**
 * Each accessor goes through the AnimatorProxy wrapper when NEEDS_PROXY is set, and otherwise
 * straight to View.
 */
public final class ViewPropertyCompat {

    public static float getX(View view) {
        if (AnimatorProxy.NEEDS_PROXY) {
            return AnimatorProxy.wrap(view).getX();
        } else {
            return ViewPropertyCompatImpl.getX(view);
        }
    }

    public static void setX(View view, float x) {
        if (AnimatorProxy.NEEDS_PROXY) {
            AnimatorProxy.wrap(view).setX(x);
        } else {
            ViewPropertyCompatImpl.setX(view, x);
        }
    }

    public static float getY(View view) {
        if (AnimatorProxy.NEEDS_PROXY) {
            return AnimatorProxy.wrap(view).getY();
        } else {
            return ViewPropertyCompatImpl.getY(view);
        }
    }

    /**
     * Direct View calls, reached only when AnimatorProxy.NEEDS_PROXY is false.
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
