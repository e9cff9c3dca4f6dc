/*
 * A simpler phone record with a description, a number, an int type and an int rank, sent across
 * components as a Parcelable. Unlike TelephoneNum it does not override equals or hashCode, so two
 * instances with the same number are still distinct objects. The CREATOR passes the Parcel to the
 * constructor, which fills the fields through readFromParcel. The two strings are written first
 * and the two ints after.
 */
package com.velroto.superyellowpage.modelbean;

import android.os.Parcel;
import android.os.Parcelable;

// 电话号码对象
public class TelsNumber implements Parcelable {
   private String tel_des; // 号码备注
   private String tel_num; // 号码
   private int tel_type; // 号码的类型
   private int tel_rank; // 号码的排列位置


   public TelsNumber() {
   }

   /**
    * Public, so code outside the CREATOR can also rebuild an instance straight from a Parcel
    * positioned at these four values.
    */
   public TelsNumber(Parcel in) {
       readFromParcel(in);
   }

   public static final Creator<TelsNumber> CREATOR = new Creator<TelsNumber>() {

       @Override
       public TelsNumber[] newArray(int size) {
           return new TelsNumber[size];
       }

       @Override
       public TelsNumber createFromParcel(Parcel in) {
           return new TelsNumber(in);
       }
   };

    /**
     * 获取电话描述
     * @return 电话描述
     */
   public String getTel_des() {
		return tel_des;
   }
	/**
	 * 设置电话描述
	 * @param tel_des 电话描述
	 */
   public void setTel_des(String tel_des) {
		this.tel_des = tel_des;
   }
	/**
	 * 获取电话号码
	 * @return 电话号码
	 */
   public String getTel_num() {
		return tel_num;
   }
	/**
	 * 设置电话号码
	 * @param tel_num 电话号码
	 */
   public void setTel_num(String tel_num) {
		this.tel_num = tel_num;
   }
	/**
	 * 获取电话类别
	 *
	 * @return 电话类别
	 */
   public int getTel_type() {
		  return tel_type;
   }
	/**
	 * 设置电话类别
	 * @param tel_type 电话类别
	 */
   public void setTel_type(int tel_type) {
		this.tel_type = tel_type;
   }
	/**
	 * 获取电话排序
	 * @return 电话排序
	 */

   public int getTel_rank() {
		return tel_rank;
   }
	/**
	 * 设置电话排序
	 * @param tel_rank 电话排序
	 */
   public void setTel_rank(int tel_rank) {
		this.tel_rank = tel_rank;
   }

   @Override
   public String toString() {
	   return "TelsNumber [tel_des=" + tel_des + ", tel_num=" + tel_num + ", tel_type=" + tel_type + ", tel_rank="
			   + tel_rank + "]";
   }

   @Override
   public int describeContents() {
	 return 0;
   }
	@Override
	public void writeToParcel(Parcel dest, int flags) {
	  	// The field order is the wire format: description, number, type, rank.
	  	dest.writeString(this.tel_des);
	  	dest.writeString(this.tel_num);
	  	dest.writeInt(this.tel_type);
	  	dest.writeInt(this.tel_rank);
	}

	/**
	 * Reads positionally, so it must match writeToParcel line for line or the ints and strings
	 * would misalign.
	 */
	protected void readFromParcel(Parcel in) {
		this.tel_des = in.readString();
		this.tel_num = in.readString();
		this.tel_type = in.readInt();
		this.tel_rank = in.readInt();
	}

}
