package com.velroto.sdk.smartsms.api;

import com.velroto.sdk.smartsms.bean.ChangeNumber;
import com.velroto.sdk.smartsms.bean.ContentInfo;
import com.velroto.sdk.smartsms.bean.Menu;
import com.velroto.sdk.smartsms.bean.NotificationNumber;
import com.velroto.sdk.smartsms.bean.PackageInfo;
import com.velroto.sdk.smartsms.bean.SmsCheckResult;
import com.velroto.superyellowpage.modelbean.CallLogItem;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.superyellowpage.recognition.RecognitionContract;

import java.io.IOException;
import java.util.List;

/**
 * 内容描述：号码智能判断API接口，定义smart sms的操作接口
 * 
 */
public interface SmartSMSApi {
	/**
	 * 初始化智能短信服务
	 * */
	void initSmartSMS();
	
	/**
	 * <p>Description: 获取手机端更新信息</p>
	 * @param local 当前服务版本号
	 * @param version 服务端版本号
	 */
	PackageInfo getUpdateInfo(String local, String version);
	
	/**
	 * <p>Description:获取当前服务的版本号</p>
	 */
	int getLocalServiceVersion() throws IOException;

	/**
	 * <p>Description:获取服务端最新的版本号</p>
	 */
	PackageInfo getServerServiceVersion() throws IOException;
	
	/**
	 * <p>Description:查询号码信息</p>
	 */
	NotificationNumber querySmsInfo(String tel);
	
	/**
	 * <p>Description:查询号码信息</p>
	 */
	NotificationNumber querySmsInfo(String tel, String content);


	/**
	 * <p>Description:检查通知短信查询信息</p>
	 */
	SmsCheckResult checkSms(String tel, String content);

	
	/**
	 * <p>Description:查询短信的类型</p>
	 */
	int querySmsType(String tel, String content);

	/**
	 * <p>Description:查询改号信息</p>
	 */
	ChangeNumber queryChangeNumber(String content, String sign, String carrier);
	
	/**
	 * <p>Description:动作启动</p>
	 */
	void startAction(Menu menu);
	
	/**
	 * <p>Description:查询解析信息</p>
	 * @param number 查询的号详情信息
	 */
	ContentInfo queryContentInfo(String number, String content);
	
	/**
	 * <p>Description:查询解析信息</p>
	 * @param number 查询的号详情信息
	 */
	ContentInfo queryContentInfoNew(String number, String content);
	
	/**
	 * 标记电话号码
	 * @param tel 号码
	 * @param type 类型
	 */
	boolean tagTelNumber(String tel, String type);
	
	/**
	 * <p>Description:检查短信内容类型</p>
	 */
	SmsCheckResult check(String tel, String content);
	
	/**
	 * <p>Description:单个号码智能识别</p>
	 */
	RecognitionTelephone queryNumberInfo(CallLogItem callLogItem, boolean enableCache);

	/**
	 * <p>Description:单个号码智能识别</p>
	 */
	RecognitionTelephone queryNumberInfo(CallLogItem callLogItem, boolean enableCache, String tag);

	/**
	 * <p>Description:单个号码智能识别</p>
	 */
	RecognitionTelephone queryNumberInfo(CallLogItem callLogItem, boolean enableCache, boolean renewCache);

	/**
	 * <p>Description:单个号码智能识别</p>
	 */
	RecognitionTelephone queryNumberInfo(CallLogItem callLogItem, boolean enableCache, RecognitionContract.RecognitionCallback callback);

	/**
	 * <p>Description:单个号码智能识别</p>
	 */
	RecognitionTelephone queryNumberInfo(CallLogItem callLogItem, boolean enableCache, boolean renewCache, RecognitionContract.RecognitionCallback callback);

	/**
	 * <p>Description:单个号码智能识别</p>
	 */
	RecognitionTelephone queryNumberInfo(CallLogItem callLogItem, boolean enableCache, boolean renewCache, RecognitionContract.LimitType options);

	/**
	 * <p>Description:单个号码智能识别</p>
	 */
	RecognitionTelephone queryNumberInfo(CallLogItem callLogItem, boolean enableCache, boolean renewCache, RecognitionContract.LimitType options, RecognitionContract.RecognitionCallback callback);

	/**
	 * <p>Description:单个号码智能识别</p>
	 */
	RecognitionTelephone queryNumberInfo(String phone, boolean enableCache, boolean renewCache, String tag, RecognitionContract.LimitType options);

	/**
	 * <p>Description:单个号码智能识别</p>
	 */
	RecognitionTelephone queryNumberInfo(String phone, String tag, RecognitionContract.LimitType options);
	
	/**
	 * <p>Description:批量号码智能识别</p>
	 */
	List<RecognitionTelephone> queryNumberInfoBatch(List<CallLogItem> callLogItems, boolean enableCache);
	
}
