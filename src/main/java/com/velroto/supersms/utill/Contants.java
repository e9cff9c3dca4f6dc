/*
 * Process-wide static flags and a shared notice SmsInfo list, changeable by any caller.
 */
package com.velroto.supersms.utill;

import com.velroto.yellowpage.entity.SmsInfo;

import java.util.List;

public class Contants {
	public static  boolean isTest=false;
	public  static boolean isLoaded=false;
	
	public  static List<SmsInfo> listsms_notice;
}
