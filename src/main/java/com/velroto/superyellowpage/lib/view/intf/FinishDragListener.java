package com.velroto.superyellowpage.lib.view.intf;

/**
 * 拖拽完成回调: called with the dragged item's position and the position it was dropped on.
 */
public interface FinishDragListener {
    void doFinishDrag(int dragPosition, int dropPosition);
}
