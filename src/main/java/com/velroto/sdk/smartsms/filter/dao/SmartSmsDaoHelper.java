/*
 * Static helpers that fill a contact list from parallel arrays and check a phone number against
 * the stored numbers' last eight characters.
 */
package com.velroto.sdk.smartsms.filter.dao;

import java.util.List;

import tmsdk.common.module.aresengine.ContactEntity;

public class SmartSmsDaoHelper {
	/**
	 * 初始化静态数据
	 * @param list 装载数据的集合
	 * @param length 静态数据的条数
	 * @param ids 静态id
	 * @param phones 电话号码
	 * @param names 名字
	 */
	public static void populateStaticData(List<ContactEntity> list, int length,
			int[] ids, String[] phones, String[] names) {
		// Clears the list first; each array needs at least length elements.
		list.clear();
		for (int i = 0; i < length; i++) {
			ContactEntity entity = new ContactEntity();
			entity.id = ids[i];
			entity.phonenum = phones[i];
			entity.name = names[i];
			list.add(entity);
		}
	}
	
	/**
	 * 判断一个电话号码是否在数据中（按号码末尾最多8位匹配）
	 */
	public static boolean contains(List<ContactEntity> list, String phone, int isEndMatch) {
		for(ContactEntity entity : list){
			String phonenum = entity.phonenum;
			// Example: stored 13800138000 keeps 00138000, which +8613800138000 ends with; shorter
			// numbers are compared whole.
			if (phonenum.length() > 8) {
				phonenum = phonenum.substring(phonenum.length()-8);
			}
			if (phone.endsWith(phonenum)) {
				return true;
			}
		}
		return false;
	}
}
