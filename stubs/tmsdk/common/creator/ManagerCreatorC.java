// Stand-in for the Tencent TMS SDK (tmsdk.*), which is not served: hands out one instance per manager class.
package tmsdk.common.creator;

import java.util.HashMap;
import java.util.Map;

public final class ManagerCreatorC {

	private static final Map<Class<?>, Object> MANAGERS = new HashMap<Class<?>, Object>();

	private ManagerCreatorC() {
	}

	public static synchronized <T> T getManager(Class<T> clazz) {
		Object manager = MANAGERS.get(clazz);
		if (manager == null) {
			try {
				manager = clazz.newInstance();
			} catch (Exception e) {
				throw new IllegalArgumentException("no manager " + clazz.getName(), e);
			}
			MANAGERS.put(clazz, manager);
		}
		return clazz.cast(manager);
	}
}
