/*
 * Builds a multi-key Comparator that reads each named value from both objects through
 * ReflexUtil.invokeMethod and compares the values in the order the names were given.
 * createComparator only wraps ImComparator, which keeps just the direction and the names it was
 * built with.
 */
package com.velroto.supersms.utill;

import java.util.Comparator;
import java.util.Date;

public class CompareUtil {

	@SuppressWarnings("rawtypes")
	public static <T> Comparator createComparator(final int order,
			final String... fileds) {
		return new ImComparator(order, fileds);
	}

	@SuppressWarnings("rawtypes")
	public static class ImComparator implements Comparator {
		int sort = 1;
		String[] filed;

		public ImComparator(int order, String... filed) {
			// Only -1 gives descending order; 0, 1 or any other value falls back to ascending.
			sort = order == -1 ? -1 : 1;
			this.filed = filed;
		}

		@SuppressWarnings("unchecked")
		@Override
		public int compare(Object arg0, Object arg1) {
			// Each name breaks ties for the names before it: the first name whose two values
			// differ decides. For example, with names ("a","b") and a=5 on both sides, comparison
			// moves on to b.
			for (int i = 0; i < filed.length; i++) {
				final String fil = filed[i];
				Object arg0Value = ReflexUtil.invokeMethod(fil, arg0);
				Object arg1Value = ReflexUtil.invokeMethod(fil, arg1);
				// A null on either side makes this name count as equal, not smaller or larger.
				if (arg0Value == null || arg1Value == null)
					continue;

				// The branch is chosen by the first object's value alone, and any type other than
				// Integer, Date, Long or Double counts as equal. If the first value is a Date, the
				// second must also be a Date or the cast throws.
				if (arg0Value instanceof Integer) {
					int arg0Int = Integer.valueOf(arg0Value.toString());
					int arg1Int = Integer.valueOf(arg1Value.toString());
					if (arg0Int != arg1Int) {
						if (sort == 1) {
							return arg0Int - arg1Int;
						} else if (sort == -1) {
							return arg1Int - arg0Int;
						}
					}

				} else if (arg0Value instanceof Date) {
					Date arg0Date = (Date) arg0Value;
					Date arg1Date = (Date) arg1Value;
					if (arg0Date.compareTo(arg1Date) != 0) {
						if (sort == 1) {
							return arg0Date.compareTo(arg1Date);
						} else if (sort == -1) {
							return arg1Date.compareTo(arg0Date);
						}
					}
				} else if (arg0Value instanceof Long) {
					long arg0Long = Long.valueOf(arg0Value.toString());
					long arg1Long = Long.valueOf(arg1Value.toString());
					if (arg0Long != arg1Long) {
						if (sort == 1) {
							return arg0Long > arg1Long ? 1 : -1;
						} else if (sort == -1) {
							return arg1Long > arg0Long ? 1 : -1;
						}
					}
				} else if (arg0Value instanceof Double) {
					Double arg0Double = Double.valueOf(arg0Value.toString());
					Double arg1Double = Double.valueOf(arg1Value.toString());
					if (arg0Double.doubleValue() != arg1Double.doubleValue()) {
						if (sort == 1) {
							return arg0Double > arg1Double ? 1 : -1;
						} else if (sort == -1) {
							return arg1Double > arg0Double ? 1 : -1;
						}
					}
				}
			}

			// Also the result when no names were given.
			return 0;
		}

	}

}
