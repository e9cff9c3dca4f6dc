package com.velroto.superyellowpage.modelbean;

/**
 * 注册接口返回结果
 */
public class RegisterBean {

	private int status;
	private String sig;
	private long timeStamp;

	public RegisterBean() {
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setSig(String sig) {
		this.sig = sig;
	}

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	@Override
	public String toString() {
		return "RegisterBean [status=" + status + ", sig=" + sig + ", timeStamp=" + timeStamp + "]";
	}
}
