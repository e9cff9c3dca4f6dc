package com.velroto.yellowpage.entity;

import java.util.List;

/**
 * 列表信息
 * 
 * 
 */
public class ListEntity {
	// 返回码
	public int status;
	// 返回数据
	public List merchantList;
	// 总的条数
	public int numitms; 

}
