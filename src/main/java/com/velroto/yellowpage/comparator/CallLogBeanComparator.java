package com.velroto.yellowpage.comparator;

import com.velroto.superyellowpage.modelbean.DailListCalllogBean;

import java.util.Comparator;

/**
 * Newest first by dt when both have one; entries with a dt come before those without; entries
 * without dt by number descending, which then must be non-null on both.
 */
public class CallLogBeanComparator implements Comparator<DailListCalllogBean> {
	@Override
	public int compare(DailListCalllogBean lhs, DailListCalllogBean rhs) {
		if (lhs.getDt() != null && rhs.getDt() != null) {
			return rhs.getDt().compareTo(lhs.getDt());
		}
		if (lhs.getDt() != null || rhs.getDt() != null) {
			return lhs.getDt() != null ? -1 : 1;
		}
		return rhs.getNumber().compareTo(lhs.getNumber());
	}

}
