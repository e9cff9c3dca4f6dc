// Stand-in for the Tencent TMS SDK (tmsdk.*), which is not served: one contact.
package tmsdk.common.module.aresengine;

public class ContactEntity {

	public int id;
	public String phonenum;
	public String name;
}
