package com.velroto.superyellowpage.lib.view.stickyListHeaders;

/**
 * Runs the change when a group of an {@link ExpandableStickyListHeadersListView} expands or
 * collapses.
 */
public class AnimationExecutor {
}
