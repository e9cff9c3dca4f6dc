package com.velroto.superyellowpage.modelbean;

/**
 * 激活接口返回结果
 */
public class AuthenticationBean {

	private int status;
	private String authId;
	private String sig;
	private long timeStamp;

	public AuthenticationBean() {
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getAuthId() {
		return authId;
	}

	public void setAuthId(String authId) {
		this.authId = authId;
	}

	public void setSig(String sig) {
		this.sig = sig;
	}

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	@Override
	public String toString() {
		return "AuthenticationBean [status=" + status + ", authId=" + authId + ", sig=" + sig
				+ ", timeStamp=" + timeStamp + "]";
	}
}
