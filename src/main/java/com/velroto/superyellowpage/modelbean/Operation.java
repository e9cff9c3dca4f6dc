package com.velroto.superyellowpage.modelbean;

import java.util.List;

/**
 * 操作
 */
public class Operation {

	private String ptitle;
	private String content;
	private List<ButtonEntity> buttonEntity;

	public Operation() {
	}

	public void setPtitle(String ptitle) {
		this.ptitle = ptitle;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setButtonEntity(List<ButtonEntity> buttonEntity) {
		this.buttonEntity = buttonEntity;
	}

	@Override
	public String toString() {
		return "Operation [ptitle=" + ptitle + ", content=" + content + ", buttonEntity=" + buttonEntity
				+ "]";
	}
}
