// Stand-in for the Tencent TMS SDK (tmsdk.*), which is not served: one call-log entry.
package tmsdk.common.module.aresengine;

public class CallLogEntity {

	public String phonenum;

	public CallLogEntity() {
	}

	public CallLogEntity(CallLogEntity other) {
		this.phonenum = other.phonenum;
	}
}
