// Stand-in for the Tencent TMS SDK (tmsdk.*), which is not served: one database the checker could update.
package tmsdk.common.module.update;

public class UpdateInfo {
}
