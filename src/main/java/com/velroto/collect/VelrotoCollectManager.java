package com.velroto.collect;

import com.velroto.app.CollectManager;

/**
 * Entry point of the collect module for the newer parsers; the cycle is kept by CollectManager.
 */
public class VelrotoCollectManager {
	private static final VelrotoCollectManager instance = new VelrotoCollectManager();

	private VelrotoCollectManager() {
	}

	public static VelrotoCollectManager getInstance() {
		return instance;
	}

	/**
	 * @param cycle collect cycle in hours
	 */
	public void setCollectCycle(long cycle) {
		CollectManager.getInstance().setPeriodHours(cycle);
	}
}
