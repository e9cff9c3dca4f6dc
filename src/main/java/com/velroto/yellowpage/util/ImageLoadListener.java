package com.velroto.yellowpage.util;

/**
 * Callback handed to ImageUtil.loadImage for an image fetched in the background.
 */
public interface ImageLoadListener {
}
