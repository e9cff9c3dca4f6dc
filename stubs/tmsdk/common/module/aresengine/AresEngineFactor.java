// Stand-in for the Tencent TMS SDK (tmsdk.*), which is not served: what the host app supplies to the SMS checker.
package tmsdk.common.module.aresengine;

public abstract class AresEngineFactor {

	public abstract IEntityConverter getEntityConverter();

	public abstract ILastCallLogDao getLastCallLogDao();
}
