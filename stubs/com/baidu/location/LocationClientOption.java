/*
 * Stand-in for com.baidu.location.LocationClientOption of the Baidu location SDK, which no Maven
 * repository serves. It keeps the settings; the stand-in client answers the same way whatever they
 * are.
 */
package com.baidu.location;

public class LocationClientOption {

	private boolean openGps;
	private String coorType;
	private String addrType;
	private String serviceName;
	private int scanSpan;
	private int priority;
	private int timeOut;
	private boolean cacheDisabled;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setTimeOut(int timeOut) {
		this.timeOut = timeOut;
	}

	public void disableCache(boolean disable) {
		this.cacheDisabled = disable;
	}
}
