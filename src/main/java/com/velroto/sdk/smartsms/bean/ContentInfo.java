package com.velroto.sdk.smartsms.bean;

import com.velroto.smartsms.bean.Order;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 短信内容解析结果：订单、服务菜单和指令菜单。
 */
public class ContentInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Order order;
	private String status;//订单状态
	private String name;//用户姓名
	private String tel;//手机号
	private List<Menu> service = new ArrayList<Menu>();
	private List<Menu> instruction = new ArrayList<Menu>();
	private String rawcontent;

	public Order getOrder() {
		return order;
	}

	public void setOrder(Order order) {
		this.order = order;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public List<Menu> getService() {
		return service;
	}

	public void setService(List<Menu> service) {
		this.service = service;
	}

	public List<Menu> getInstruction() {
		return instruction;
	}

	public void setInstruction(List<Menu> instruction) {
		this.instruction = instruction;
	}

	public void setRawcontent(String rawcontent) {
		this.rawcontent = rawcontent;
	}

	@Override
	public String toString() {
		return "ContentInfo [order=" + order + ", status=" + status + ", name=" + name + ", tel="
				+ tel + ", service=" + service + ", instruction=" + instruction + ", rawcontent="
				+ rawcontent + "]";
	}
}
