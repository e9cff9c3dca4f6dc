package com.velroto.superyellowpage.modelbean;

/**
 * 必须同步的记录
 */
public class NecessaryLogs {

	private String type;
	private String content;

	public NecessaryLogs() {
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Override
	public String toString() {
		return "NecessaryLogs [type=" + type + ", content=" + content + "]";
	}
}
