/*
 * Serializable bean for one SMS and the data attached to it: sender details, display name, type
 * codes, menus and the parsed body pieces. SmsInfoParser fills it from a JSON array. Because it
 * implements Serializable, lists of it can be written and read back with ObjectOutputStream and
 * ObjectInputStream, as SmsUtils.saveList and loadList do. Some accessors are aliases of one
 * field: getSmsBodies reads contentList, and getYellowPageInfo reads flag.
 */
package com.velroto.supersms.b;

import com.velroto.sdk.smartsms.bean.ContentInfo;
import com.velroto.sdk.smartsms.bean.Menu;

import java.io.Serializable;
import java.util.List;

public class SmsInfo implements Serializable {

	/**
	 * Changing this value makes data serialized with the old value fail to deserialize with an
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String threadId;// 会话id
	private String smsBody;
	private String address;
	private String phoneNumber;
	private String date;
	/**
	 * Holds the same moment as the date string, but in epoch milliseconds; the two fields are set
	 * separately and are not kept in sync.
	 */
	private long mdate;// 短信信息对应的long时间，时间戳
	private String city;
	private String name;// 显示名称
	private String type;
	/**
	 * Starts at -1, and the parser only overwrites it when the JSON has a type_category key, so -1
	 * means the source gave none.
	 */
	private int typeCategory = -1;
	/**
	 * Starts at -1, and the parser only sets it when a type_notice key is present.
	 */
	private int typeNotice = -1;
	private String logo;
	private int status;
	private String website;// 公司官网
	private String hotline;
	private SmsFlag flag;
	private String extraInfo;
	private List<Menu> customServices;// 信息菜单
	private List<String> modelContent;// 信息模板内容
	private List<Menu> contentServices;// 内容服务
	private ContentInfo contentInfo;
	private List<Menu> signallings;
	
	/**
	 * Nested SmsInfo entries are serialized along with this object, so a saved thread carries all
	 * of its messages.
	 */
	private List<SmsInfo> detailList;//对应联系人下所有短信
	
	/**
	 * The parser also copies the first entry into smsBody, so for a pasted long SMS smsBody holds
	 * only the first piece.
	 */
	private List<String> contentList;//粘贴长短信，解析内容后直接给内容赋值

	private int defaultAvatarIndex;
	
	public void setAddress(String address) {
		this.address = address;
	}

	public String getSmsBody() {
		return smsBody;
	}

	public void setSmsBody(String smsBody) {
		this.smsBody = smsBody;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	
	public SmsFlag getFlag() {
		return flag;
	}


	public int getTypeCategory() {
		return typeCategory;
	}

	public void setTypeCategory(int typeCategory) {
		this.typeCategory = typeCategory;
	}




	public String getThreadId() {
		return threadId;
	}

	public void setThreadId(String threadId) {
		this.threadId = threadId;
	}


	public List<Menu> getContentServices() {
		return contentServices;
	}


	public int getTypeNotice() {
		return typeNotice;
	}

	public void setTypeNotice(int typeNotice) {
		this.typeNotice = typeNotice;
	}

	public String getCity() {
		return city;
	}
	
	public List<Menu> getSignallings() {
		return signallings;
	}
	
	public String getId() {
		return id;
	}
	
	public long getMdate() {
		return mdate;
	}

	public void setMdate(long mdate) {
		this.mdate = mdate;
	}
	

	public ContentInfo getContentInfo() {
		return contentInfo;
	}

	public void setContentInfo(ContentInfo contentInfo) {
		this.contentInfo = contentInfo;
	}
	
	public List<String> getContentList() {
		return contentList;
	}

	/**
	 * Keeps the caller's list itself, so later changes to that list show through getContentList
	 * and getSmsBodies.
	 */
	public void setContentList(List<String> contentList) {
		this.contentList = contentList;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * The bodies of a pasted long SMS, as the parser put them in contentList.
	 */
	public List<String> getSmsBodies() {
		return contentList;
	}

	/**
	 * The yellow-page mark of the number, the same one getFlag gives.
	 */
	public SmsFlag getYellowPageInfo() {
		return flag;
	}

	public void setDefaultAvatarIndex(int defaultAvatarIndex) {
		this.defaultAvatarIndex = defaultAvatarIndex;
	}
	

	@Override
	public String toString() {
		// Covers most fields, but leaves out address, extraInfo, status and defaultAvatarIndex.
		return "SmsInfo [id=" + id + ", thread_id=" + threadId
				+ ", smsbody=" + smsBody + ", phoneNumber=" + phoneNumber
				+ ", date=" + date + ", mdate=" + mdate
				+ ", city=" + city + ", name=" + name 
				+ ", type=" + type+ ", type_category="+typeCategory + ", type_notice=" + typeNotice
				+ ", logo=" + logo + ", flag=" + flag
				+ ", customServices=" + customServices
				+ ", contentServices=" + contentServices
				+ ", signallings=" + signallings + ", website=" + website
				+", hotline="+hotline
				+ ", modelContent=" + modelContent
				+ ", contentInfo=" + contentInfo
				+ ", detailList=" + detailList 
				+ ", contentList=" + contentList 
				+ "]";
	}
}
