package com.velroto.superyellowpage.modelbean;

/**
 * 商户logo大图缓存
 */
public class MemoryImageBean {

	private String shopId;
	private String imageUrl;
	private byte[] logo_binary;

	public MemoryImageBean(String shopId, String imageUrl, byte[] logo_binary) {
		this.shopId = shopId;
		this.imageUrl = imageUrl;
		this.logo_binary = logo_binary;
	}

	public String getShopId() {
		return shopId;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public byte[] getLogo_binary() {
		return logo_binary;
	}

	@Override
	public String toString() {
		return "MemoryImageBean [shopId=" + shopId + ", imageUrl=" + imageUrl + ", logo_binary="
				+ (logo_binary == null ? 0 : logo_binary.length) + "]";
	}
}
