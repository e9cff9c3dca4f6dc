package com.velroto.android.common.event;

/**
 * Data handed to BaseActivity.onEventMainThread(int, EventData).
 */
public class EventData {
}
