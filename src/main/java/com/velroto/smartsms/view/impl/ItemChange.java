package com.velroto.smartsms.view.impl;

/**
 * Lets a card adapter ask its host to redraw one row.
 */
public class ItemChange {

    public interface ItemChangeCallback {
        void itemChange(int position);
    }
}
