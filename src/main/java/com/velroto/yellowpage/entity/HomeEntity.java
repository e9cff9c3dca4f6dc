package com.velroto.yellowpage.entity;

import java.util.List;

/**
 * 主页信息
 * 
 * 
 */
public class HomeEntity {
	//返回码
	public int status;
	//首页分类
	public List serviceList;
	//分类列表
	public List catList;
	//周边商家，可能没有这个变量
	public List localsvcsList;
	//区县列表,可能没有这个变量
	public List districtList;
}
