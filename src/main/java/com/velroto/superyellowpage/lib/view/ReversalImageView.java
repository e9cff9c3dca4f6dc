/*
 * Flips an ImageView between two drawables with a 3D rotation applied to its parent ViewGroup.
 * applyRotation shows images[0] and starts a 10 ms Rotate3d on the parent. When that ends,
 * DisplayNextView swaps the drawable according to which and posts SwapViews, which runs the
 * visible rotation over Duration and toggles which. setImages needs at least two drawables before
 * applyRotation is called.
 */
package com.velroto.superyellowpage.lib.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

public class ReversalImageView extends ImageView {

    /**
     * An ImageView with a flip animation that switches between two images.
     * The two images are set with setImages, the flip is started with applyRotation.
     */

    private Drawable[] images;
    /**
     * False means the next flip shows images[1]; SwapViews toggles it.
     */
    private boolean which = false;
    /**
     * Length in milliseconds of the second, visible rotation; default 400.
     */
    private int Duration = 400;
    ViewGroup parent;
    /**
     * Alias of this for use inside the inner classes.
     */
    private ReversalImageView me = this;
    private AnimationListener mAnimationListener;

    public void setAnimationListener(AnimationListener listener) {
        this.mAnimationListener = listener;
    }

    /**
     * set two drawables of the animation
     *
     * @param images
     */
    public void setImages(Drawable[] images) {
        this.images = images;
    }

    /**
     * set animation speed
     *
     * @param duration
     */
    public void setDuration(int duration) {
        Duration = duration;
    }

    private void init() {
        // A view being constructed is not yet attached, so applyRotation fetches the parent again
        // before using it.
        parent = (ViewGroup) getParent();
        setClickable(true);
        setFocusable(true);
    }

    // ===========================================================
    // Constructors
    // ===========================================================

    public ReversalImageView(Context context) {
        super(context);
        init();
    }

    public ReversalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void applyRotation(int mPosition, float start, float end) {
        // Find the center of the parent
        parent = (ViewGroup) me.getParent();
        final float centerX = parent.getWidth() / 2.0f;
        final float centerY = parent.getHeight() / 2.0f;
        // The parent is animated, not this view, so siblings inside the parent turn with it. The
        // mPosition, start and end arguments are not read.
        me.setImageDrawable(images[0]);
        // Create a short 3D rotation
        // The animation listener is used to trigger the next animation
        final Rotate3d rotation = new Rotate3d(0, 0, centerX, centerY, 0, true);
        // The 10 ms run only serves to trigger DisplayNextView when it ends.
        rotation.setDuration(10);
        rotation.setFillAfter(false);
        rotation.setInterpolator(new AccelerateInterpolator());
        rotation.setAnimationListener(new DisplayNextView());
        parent.startAnimation(rotation);
    }

    private final class DisplayNextView implements Animation.AnimationListener {
        public void onAnimationStart(Animation animation) {
            if (mAnimationListener != null) mAnimationListener.onAnimationStart(animation);
        }

        public void onAnimationEnd(Animation animation) {

            // Alternate calls end on images[1] and then images[0], because SwapViews flips which
            // each time.
            if (!which) {
                me.setImageDrawable(images[1]);
                // Posting lets the second animation start after this end callback has returned.
                parent.post(new SwapViews(0));
            } else {
                me.setImageDrawable(images[0]);
                parent.post(new SwapViews(1));
            }

            if (mAnimationListener != null) mAnimationListener.onAnimationEnd(animation);
        }

        public void onAnimationRepeat(Animation animation) {
            if (mAnimationListener != null) mAnimationListener.onAnimationRepeat(animation);
        }
    }

    /**
     * This class is responsible for swapping the views and starting the second half
     * of the animation.
     */
    private final class SwapViews implements Runnable {
        private final int mdirection;

        public SwapViews(int direction) {
            mdirection = direction;
        }

        public void run() {
            // The second half pivots around the fixed point (84, 75) rather than the parent centre
            // used by the first half.
            final float centerX = 84.0f;
            final float centerY = 75.0f;
            Rotate3d rotation;
            // Direction 0 builds the Rotate3d with first argument 90, and any other direction with
            // -90.
            if (mdirection == 0) {
                rotation = new Rotate3d(90, 0, centerX, centerY, 310.0f, false);
                which = true;
            } else {
                rotation = new Rotate3d(-90, 0, centerX, centerY, 310.0f, false);
                which = false;
            }
            rotation.setDuration(Duration);
            // Fill-after keeps the parent in the animation's final state once it ends.
            rotation.setFillAfter(true);
            rotation.setInterpolator(new DecelerateInterpolator());
            parent.startAnimation(rotation);
        }
    }

    /**
     * Receives callbacks only for the short first rotation, which DisplayNextView forwards; the
     * SwapViews rotation has no listener.
     */
    public interface AnimationListener {
        public void onAnimationStart(Animation arg0);

        public void onAnimationEnd(Animation arg0);

        public void onAnimationRepeat(Animation arg0);
    }
}
