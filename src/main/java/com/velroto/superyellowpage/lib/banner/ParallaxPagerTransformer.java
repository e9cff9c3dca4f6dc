/*
 * Gives ViewPager pages a parallax effect by sliding one child view, found by its id, against the
 * page's own scroll offset, scaled by speed.
 */
package com.velroto.superyellowpage.lib.banner;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

public class ParallaxPagerTransformer implements ViewPager.PageTransformer {

    private int id;
    /**
     * Fraction of the child's width it moves per full page of offset.
     */
    private float speed = 0.3f;

    public ParallaxPagerTransformer(int id){
        this.id = id;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void transformPage(View view, float pos) {
        View parallaxView = view.findViewById(id);
        Log.d("ParallaxPager", "pos = " + pos + "   " + view.toString());
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && parallaxView != null){
            if (-1 < pos && pos < 1) {
                // Example: pos 0.5, width 400, speed 0.3 gives -60 px; pages at or past ±1 keep
                // their last translation.
                parallaxView.setTranslationX(-(pos * parallaxView.getWidth() * speed));
            }
        }
    }

    public void setSpeed(float s) {
        speed = s;
    }
}
