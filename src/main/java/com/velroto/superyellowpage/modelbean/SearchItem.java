package com.velroto.superyellowpage.modelbean;

import java.util.List;

/**
 * 搜索结果的一项
 */
public class SearchItem {

	private String id;
	private String name;
	private int hot;
	private List<TelsNumber> tels;
	private String logo;
	private String image;
	private String address;
	private String website;
	private String slogan;
	private String sloganImg;
	private SearchItemAct act;
	private int tuan;
	private double score;
	private int price;

	public SearchItem() {
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setHot(int hot) {
		this.hot = hot;
	}

	public void setTels(List<TelsNumber> tels) {
		this.tels = tels;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public void setSlogan(String slogan) {
		this.slogan = slogan;
	}

	public void setSloganImg(String sloganImg) {
		this.sloganImg = sloganImg;
	}

	public void setAct(SearchItemAct act) {
		this.act = act;
	}

	public void setTuan(int tuan) {
		this.tuan = tuan;
	}

	public void setScore(double score) {
		this.score = score;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public boolean isHot() {
		return hot == 1;
	}

	@Override
	public String toString() {
		return "SearchItem [id=" + id + ", name=" + name + ", hot=" + hot + ", tels=" + tels + ", logo="
				+ logo + ", image=" + image + ", address=" + address + ", website=" + website + ", slogan="
				+ slogan + ", sloganImg=" + sloganImg + ", act=" + act + ", tuan=" + tuan + ", score=" + score
				+ ", price=" + price + "]";
	}
}
