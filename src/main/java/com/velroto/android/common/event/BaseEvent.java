package com.velroto.android.common.event;

/**
 * Base of the events handed to BaseActivity.onEventMainThread(int, BaseEvent).
 */
public class BaseEvent {
}
