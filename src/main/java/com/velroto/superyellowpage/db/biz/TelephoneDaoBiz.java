package com.velroto.superyellowpage.db.biz;

import com.velroto.superyellowpage.modelbean.TelephoneNum;

import java.util.List;

/**
 * 电话表(telephone)的操作: the numbers kept for a recognised number
 */
public interface TelephoneDaoBiz {

	public abstract List<TelephoneNum> getAll(String pnumber);

	public abstract long insert(TelephoneNum tel, String pnumber);

	public abstract int generalInsert(TelephoneNum[] telephones, String pnumber);

	public abstract boolean find(String pnumber, String tel);

	public abstract boolean find(String pnumber);

	public abstract int update(TelephoneNum tel, String pnumber);

	public abstract int delete(String pnumber);

	public abstract int deleteAll();
}
