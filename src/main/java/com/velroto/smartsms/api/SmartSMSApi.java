/*
 * Declares the short-message lookups: a sender number and message text go in, and a parsed info
 * object, type code, check result, card view or string comes back.
 */
package com.velroto.smartsms.api;

import android.view.View;

import com.velroto.smartsms.bean.CardView;
import com.velroto.smartsms.bean.ContentInfo;
import com.velroto.smartsms.bean.NotificationNumber;
import com.velroto.smartsms.bean.SmsCheckResult;
import com.velroto.smartsms.bean.SmsIdentify;
import com.velroto.smartsms.bean.SmsValues;

/**
 * SmartSmsBinder exposes four of these methods to remote callers: querySmsInfo, querySmsType,
 * check and queryContentInfo.
 */
public interface SmartSMSApi {
	/**
	 * 查询短信信息
	 * @param address   短信发送方号码
	 * @param smsBody   短信内容
	 */
	public NotificationNumber querySmsInfo(String address,String smsBody);

	/**
	 * 查询短信类型
	 * @param address   短信发送方号码
	 * @param smsBody   短信内容
	 */
	public int querySmsType(String address,String smsBody);
	/**
	 * 检查短信
	 * @param address   短信发送方号码
	 * @param smsBody   短信内容
	 */
	public SmsCheckResult check(String address, String smsBody);
	
	/**
	 * 查询卡片的布局
	 */
	public View queryViewContentInfo(String phoneNumber, String sms);
	
	/**
	 * 查询卡片的布局和数据
	 */
	public CardView queryViewContentInfo(String phoneNumber, String sms, View view);
	
	/**
	 * 查询卡片的基本信息
	 */
	public ContentInfo queryContentInfo(String phoneNumber, String sms);
	
	/**
	 * 查询卡片的布局的基本信息
	 */
	public CardView queryViewNotification(String address, String smsBody , Boolean isSms);
	
	/**
	 * Takes only the message text, unlike the other lookups, which also take the sender.
	 */
	public SmsValues getSmsValues(String content);

	public SmsIdentify querySmsIdentify(String phone, String body);
	
	public String queryVerCode(String address, String smsBody);
	
	public String querySmsResult(String address, String smsBody);

}
