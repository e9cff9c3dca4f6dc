package com.velroto.superyellowpage.modelbean;

/**
 * 推送接口返回结果
 */
public class PushEntiy {

	private int status;
	private String msg;

	public PushEntiy() {
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	@Override
	public String toString() {
		return "PushEntiy [status=" + status + ", msg=" + msg + "]";
	}
}
