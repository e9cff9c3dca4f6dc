// Stand-in for the Tencent TMS SDK (tmsdk.*), which is not served: hands out one instance per background manager class.
package tmsdk.bg.creator;

import tmsdk.common.creator.ManagerCreatorC;

public final class ManagerCreatorB {

	private ManagerCreatorB() {
	}

	public static <T> T getManager(Class<T> clazz) {
		return ManagerCreatorC.getManager(clazz);
	}
}
