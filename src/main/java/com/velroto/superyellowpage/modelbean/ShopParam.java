package com.velroto.superyellowpage.modelbean;

import com.velroto.smartsms.Identify.offline.ActionMenu;

/**
 * 商户详情页的一行
 */
public class ShopParam {

	private int type;
	private String text;
	private String subText;
	private String tag;
	private String iconLeft;
	private String iconRight;
	private String data;
	private ActionMenu actionMenu;

	public ShopParam() {
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getSubText() {
		return subText;
	}

	public void setSubText(String subText) {
		this.subText = subText;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getIconLeft() {
		return iconLeft;
	}

	public void setIconLeft(String iconLeft) {
		this.iconLeft = iconLeft;
	}

	public String getIconRight() {
		return iconRight;
	}

	public void setIconRight(String iconRight) {
		this.iconRight = iconRight;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public ActionMenu getActionMenu() {
		return actionMenu;
	}

	public void setActionMenu(ActionMenu actionMenu) {
		this.actionMenu = actionMenu;
	}

	@Override
	public String toString() {
		return "ShopParam [type=" + type + ", text=" + text + ", subText=" + subText + ", tag=" + tag
				+ ", iconLeft=" + iconLeft + ", iconRight=" + iconRight + ", data=" + data + ", actionMenu="
				+ actionMenu + "]";
	}
}
