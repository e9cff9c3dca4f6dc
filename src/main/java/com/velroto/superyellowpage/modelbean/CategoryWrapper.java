package com.velroto.superyellowpage.modelbean;

import java.util.List;

/**
 * 分类列表的一组: a category with the shops shown under it.
 * Id and custom menus are the category's; the name is the category's unless one is set.
 */
public class CategoryWrapper {

	private Category category;
	private String name;
	private List<ShopItem> shortShopList;

	public CategoryWrapper(Category category) {
		this.category = category;
	}

	public Category getCategory() {
		return category;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<ShopItem> getShortShopList() {
		return shortShopList;
	}

	public void setShortShopList(List<ShopItem> shortShopList) {
		this.shortShopList = shortShopList;
	}

	public String getId() {
		return category.getId();
	}

	public String getName() {
		return name != null ? name : category.getName();
	}

	public List<CustomMenu> getCustomList() {
		return category.getCustomList();
	}

	@Override
	public String toString() {
		return "CategoryWrapper [category=" + category + ", name=" + name + ", shortShopList="
				+ shortShopList + "]";
	}
}
