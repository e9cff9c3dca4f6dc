package com.velroto.superyellowpage.modelbean;

import java.util.List;

/**
 * 商户详情页的一组
 */
public class CategoryPackage {

	private int type;
	private String typeName;
	private List<Promotion> banners;
	private List<ShopParam> paramsList;
	private List<ServiceItem> iconServiceList;
	private List<Groupon> grouponList;
	private List<CallLogBean> callLogList;
	private Comments comments;

	public CategoryPackage() {
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public List<Promotion> getBanners() {
		return banners;
	}

	public void setBanners(List<Promotion> banners) {
		this.banners = banners;
	}

	public List<ShopParam> getParamsList() {
		return paramsList;
	}

	public void setParamsList(List<ShopParam> paramsList) {
		this.paramsList = paramsList;
	}

	public List<ServiceItem> getIconServiceList() {
		return iconServiceList;
	}

	public void setIconServiceList(List<ServiceItem> iconServiceList) {
		this.iconServiceList = iconServiceList;
	}

	public List<Groupon> getGrouponList() {
		return grouponList;
	}

	public void setGrouponList(List<Groupon> grouponList) {
		this.grouponList = grouponList;
	}

	public List<CallLogBean> getCallLogList() {
		return callLogList;
	}

	public void setCallLogList(List<CallLogBean> callLogList) {
		this.callLogList = callLogList;
	}

	public Comments getComments() {
		return comments;
	}

	public void setComments(Comments comments) {
		this.comments = comments;
	}

	@Override
	public String toString() {
		return "CategoryPackage [type=" + type + ", typeName=" + typeName + ", banners=" + banners
				+ ", paramsList=" + paramsList + ", iconServiceList=" + iconServiceList + ", grouponList="
				+ grouponList + ", callLogList=" + callLogList + ", comments=" + comments + "]";
	}
}
