package com.velroto.yellowpage.fragment;

import java.util.List;

/**
 * Told when the guide has read the numbers of the call log.
 */
public interface TelsResolvedListener {
	void onTelsResolved(List tels);
}
