// Stand-in for the Tencent TMS SDK (tmsdk.*), which is not served: copies entities into the checker's own.
package tmsdk.common.module.aresengine;

public interface IEntityConverter {

	SmsEntity convert(SmsEntity smsEntity);

	CallLogEntity convert(CallLogEntity callLogEntity);
}
