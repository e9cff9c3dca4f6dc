package com.velroto.superyellowpage.modelbean;

/**
 * 点评信息
 */
public class Comments {

	private String shopId;
	private int review_id;
	private int count;
	private String more_reviews_url;
	private String user_nickname;
	private String text_excerpt;
	private String review_url;
	private double review_rating;
	private int product_rating;
	private int decoration_rating;
	private int service_rating;
	private long created_time;
	private String source;
	private String source_logo;

	public Comments() {
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public int getReview_id() {
		return review_id;
	}

	public void setReview_id(int review_id) {
		this.review_id = review_id;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getMore_reviews_url() {
		return more_reviews_url;
	}

	public void setMore_reviews_url(String more_reviews_url) {
		this.more_reviews_url = more_reviews_url;
	}

	public String getUser_nickname() {
		return user_nickname;
	}

	public void setUser_nickname(String user_nickname) {
		this.user_nickname = user_nickname;
	}

	public String getText_excerpt() {
		return text_excerpt;
	}

	public void setText_excerpt(String text_excerpt) {
		this.text_excerpt = text_excerpt;
	}

	public String getReview_url() {
		return review_url;
	}

	public void setReview_url(String review_url) {
		this.review_url = review_url;
	}

	public double getReview_rating() {
		return review_rating;
	}

	public void setReview_rating(double review_rating) {
		this.review_rating = review_rating;
	}

	public int getProduct_rating() {
		return product_rating;
	}

	public void setProduct_rating(int product_rating) {
		this.product_rating = product_rating;
	}

	public int getDecoration_rating() {
		return decoration_rating;
	}

	public void setDecoration_rating(int decoration_rating) {
		this.decoration_rating = decoration_rating;
	}

	public int getService_rating() {
		return service_rating;
	}

	public void setService_rating(int service_rating) {
		this.service_rating = service_rating;
	}

	public long getCreated_time() {
		return created_time;
	}

	public void setCreated_time(long created_time) {
		this.created_time = created_time;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getSource_logo() {
		return source_logo;
	}

	public void setSource_logo(String source_logo) {
		this.source_logo = source_logo;
	}

	@Override
	public String toString() {
		return "Comments [shopId=" + shopId + ", review_id=" + review_id + ", count=" + count
				+ ", more_reviews_url=" + more_reviews_url + ", user_nickname=" + user_nickname
				+ ", text_excerpt=" + text_excerpt + ", review_url=" + review_url + ", review_rating="
				+ review_rating + ", product_rating=" + product_rating + ", decoration_rating="
				+ decoration_rating + ", service_rating=" + service_rating + ", created_time=" + created_time
				+ ", source=" + source + ", source_logo=" + source_logo + "]";
	}
}
