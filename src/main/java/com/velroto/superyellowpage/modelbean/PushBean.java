/*
 * Plain holder of push-registration data: a client id, a push platform type with a preset default,
 * and the app name, mobile system, notification task id and type. It has no logic or parcelling,
 * and each field is read and written only through its getter and setter.
 */
package com.velroto.superyellowpage.modelbean;

public class PushBean {
	//cid
	private String push_client_id;
	
	//push平台类型
	private String push_client_type = "getui";

	/**
	 * @return the push_client_type
	 */
	public String getPush_client_type() {
		return push_client_type;
	}

	/**
	 * @param push_client_type the push_client_type to set
	 */
	public void setPush_client_type(String push_client_type) {
		this.push_client_type = push_client_type;
	}

	/**
	 * @return the push_client_id
	 */
	public String getPush_client_id() {
		return push_client_id;
	}

	/**
	 * @param push_client_id the push_client_id to set
	 */
	public void setPush_client_id(String push_client_id) {
		this.push_client_id = push_client_id;
	}

	
	//应用名
	private String app_Name;
	
	//移动端系统
	private String mobile_system;
	
	//通知ID
	private String task_id;

	//类型
	private String type;
	
	public String getApp_Name() {
		return app_Name;
	}

	public void setApp_Name(String app_Name) {
		this.app_Name = app_Name;
	}

	public String getMobile_system() {
		return mobile_system;
	}

	public void setMobile_system(String mobile_system) {
		this.mobile_system = mobile_system;
	}

	public String getTask_id() {
		return task_id;
	}

	public void setTask_id(String task_id) {
		this.task_id = task_id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	
}
