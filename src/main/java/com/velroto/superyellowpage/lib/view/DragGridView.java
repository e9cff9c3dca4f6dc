/*
 * Adds to GridView a floating copy of a grid item, shown in its own window through WindowManager,
 * plus the bookkeeping to report where that item was dropped. startDrag must run first: it clears
 * any earlier image, then creates the window parameters and the WindowManager that onDrag and
 * stopDrag later reuse to move and remove the image. onDrop turns a point into a grid position,
 * makes the item container inside itemView visible again and, when that position differs from
 * dragPosition, passes both positions to the FinishDragListener. Touch events go straight to
 * GridView's own handling.
 */
package com.velroto.superyellowpage.lib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;

import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.lib.view.intf.FinishDragListener;

/**
 * 支持拖拽的GridView
 */
public class DragGridView extends GridView {
    /**
     * Set in startDrag; onDrag and stopDrag use it, so they depend on startDrag having run first.
     */
    private WindowManager windowManager;
    private WindowManager.LayoutParams windowParams;
    private int dragPosition;
    private int dropPosition;
    private int dragPointX;//在当前数据项中的位置
    private int dragPointY;
    private int dragOffsetX;//当前视图和屏幕的距离
    private int dragOffsetY;
    private ImageView dragImageView;//被拖拽项，item
    private ViewGroup itemView;
    private Context context;
    private FinishDragListener mFinishDragListener;

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * 设置滑动完成后回掉监听
     */
    public void setFinishDragListener(FinishDragListener l) {
        this.mFinishDragListener = l;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 创建镜像
     *
     * @param bm bitmap対象
     * @param x  x座标
     * @param y  y座标
     */
    private void startDrag(Bitmap bm, int x, int y) {
        // Removes an image left over from an earlier drag, so at most one floating window belongs
        // to this view.
        stopDrag();
        //创建被拖动item的镜像
        windowParams = new WindowManager.LayoutParams();
        windowParams.gravity = Gravity.TOP | Gravity.LEFT;
        // The touch point minus the point inside the item plus the view's screen offset gives the
        // window position; e.g. touch x 300, dragPointX 40, dragOffsetX 20 places the image at x
        // 280.
        windowParams.x = x - dragPointX + dragOffsetX;
        windowParams.y = y - dragPointY + dragOffsetY;
        // A system alert window floats above the activity, and the flags keep it from taking focus
        // or touches, so events still reach the grid underneath.
        windowParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        windowParams.format = PixelFormat.RGB_888;
        windowParams.windowAnimations = 0;

        ImageView iv = new ImageView(getContext());
        iv.setImageBitmap(bm);
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(iv, windowParams);
        dragImageView = iv;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragImageView != null && dragPosition != INVALID_POSITION) {
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            int action = ev.getAction();
        }
        return super.onTouchEvent(ev);
    }

    private void onDrag(int x, int y) {
        if (dragImageView != null) {
            // Alpha is set only here, so the image stays fully opaque after startDrag until the
            // first move, then shows at 60%.
            windowParams.alpha = 0.6f;
            windowParams.x = x - dragPointX + dragOffsetX;
            windowParams.y = y - dragPointY + dragOffsetY;
            windowManager.updateViewLayout(dragImageView, windowParams);
        }
    }

    private void onDrop(int x, int y) {
        // pointToPosition gives INVALID_POSITION for a point outside any item; dropPosition then
        // keeps its previous value.
        int tempPosition = pointToPosition(x, y);
        if (tempPosition != INVALID_POSITION) {
            dropPosition = tempPosition;
        }
        itemView.findViewById(VelrotoResourceMap.getViewId(context, "velroto_superyellowpage_ll_head_nearby_itemContainer")).setVisibility(View.VISIBLE);

        // No callback when the item lands where it started or no listener is set; e.g. a drag from
        // 2 to 5 calls doFinishDrag(2, 5).
        if (dropPosition != dragPosition && mFinishDragListener != null) {
            mFinishDragListener.doFinishDrag(dragPosition, dropPosition);
        }
    }

    private void stopDrag() {
        // Does nothing when no image is showing; clearing the field afterwards lets startDrag and
        // onDrag see that no drag is active.
        if (dragImageView != null) {
            windowManager.removeView(dragImageView);
            dragImageView = null;
        }
    }
}
