package com.velroto.superyellowpage.modelbean;

import java.util.List;

/**
 * The counts are plain fields, not taken from the list sizes; every list is null until assigned.
 */
public class SearchEntity {

	public int status;
	public int merchantTotalNum;
	public int enterpriseTotalNum;

	public List<ShopItem> merchantList;
	public List<Category> dispgrpList;
	public List<CustomMenu> customList;
	public List<Promotion> promotionList;

	@Override
	public String toString() {
		return "SearchEntity [status=" + status + ", merchantTotalNum=" + merchantTotalNum + ", enterpriseTotalNum=" + enterpriseTotalNum
				+ ", merchantList=" + merchantList + ", dispgrpList=" + dispgrpList + ", customList=" + customList
				+ ", promotionList=" + promotionList + "]";
	}

}
