// Stand-in for the Tencent TMS SDK (tmsdk.*), which is not served: the numbers the user called lately.
package tmsdk.common.module.aresengine;

public interface ILastCallLogDao {

	boolean contains(String phoneNum);

	void update(CallLogEntity callLogEntity);
}
