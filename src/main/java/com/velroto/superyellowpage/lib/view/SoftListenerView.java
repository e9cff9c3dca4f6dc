package com.velroto.superyellowpage.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root layout that reports the soft keyboard: when the window shrinks its height the keyboard is
 * shown, with the height lost; when it grows back the keyboard is hidden.
 */
public class SoftListenerView extends LinearLayout {

    public enum SoftState {
        SHOW, HIDE
    }

    public interface SoftListener {
        void onSoftChange(SoftState softState, int softHeight);
    }

    private SoftListener softListener;

    public SoftListenerView(Context context) {
        super(context);
    }

    public SoftListenerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SoftListenerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSoftListener(SoftListener softListener) {
        this.softListener = softListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (softListener == null || oldh == 0 || h == oldh) {
            return;
        }
        if (h < oldh) {
            softListener.onSoftChange(SoftState.SHOW, oldh - h);
        } else {
            softListener.onSoftChange(SoftState.HIDE, h - oldh);
        }
    }
}
