package com.velroto.analytics;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stats types of the hits. A hit's "event" names its type; stored hits are dispatched only for
 * the types in STATS_LIST, so a type is added here before its hits are sent.
 */
public class HitEvents {

	public static final List<String> STATS_LIST = new CopyOnWriteArrayList<String>();
}
