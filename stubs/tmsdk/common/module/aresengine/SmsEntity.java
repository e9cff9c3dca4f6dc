// Stand-in for the Tencent TMS SDK (tmsdk.*), which is not served: one SMS handed to the checker.
package tmsdk.common.module.aresengine;

public class SmsEntity {

	public String name;
	public String phonenum;
	public String body;

	public SmsEntity() {
	}

	public SmsEntity(SmsEntity other) {
		this.name = other.name;
		this.phonenum = other.phonenum;
		this.body = other.body;
	}
}
