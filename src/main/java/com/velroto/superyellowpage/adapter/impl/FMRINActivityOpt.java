package com.velroto.superyellowpage.adapter.impl;

/**
 * An operation that a home tab's fragment hands to the activity holding the tabs.
 */
public interface FMRINActivityOpt {
}
