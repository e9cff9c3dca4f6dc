/*
 * Holds a search response's status code, two integer fields and its merchant list.
 */
package com.velroto.yellowpage.entity;

import java.util.List;

/**
 * 搜索返回信息
 * 
 * 
 */
public class SearchEntity {
	public int status;
	public int ent;
	public int shop;
	//返回数据
	public List merchantList;
}
