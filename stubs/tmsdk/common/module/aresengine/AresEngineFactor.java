// Stand-in for the Tencent TMS SDK (tmsdk.*), which is not served: what the host app supplies to the SMS checker.
package tmsdk.common.module.aresengine;

import java.util.List;

public abstract class AresEngineFactor {

	public abstract IEntityConverter getEntityConverter();

	public abstract ILastCallLogDao getLastCallLogDao();

	/** Words that mark an SMS as suspect. */
	public abstract List<String> getKeywords();
}
