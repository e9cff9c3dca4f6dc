/*
 * Read-side form of UserLog that also holds the columns filled at insert time: location, uid,
 * time, ip and network. LogListCursorHandler fills one of these per row.
 */
package com.velroto.analytics.event;

public class UserLogDetail extends UserLog{

	private float lat;
	private float lng;
	/**
	 * Separate from any source in UserLog, so setSource and the overridden getSource use only this
	 * field.
	 */
	private String source;
	private String uid;
	private long time;
	private String ip;
	private String network;
	public float getLat() {
		return lat;
	}
	public void setLat(float lat) {
		this.lat = lat;
	}
	public float getLng() {
		return lng;
	}
	public void setLng(float lng) {
		this.lng = lng;
	}
	@Override
	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public long getTime() {
		return time;
	}
	public void setTime(long time) {
		this.time = time;
	}
	public String getIp() {
		return ip;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	public String getNetwork() {
		return network;
	}
	public void setNetwork(String network) {
		this.network = network;
	}
	
}
