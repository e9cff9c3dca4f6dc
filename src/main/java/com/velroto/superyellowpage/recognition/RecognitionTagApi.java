/*
 * Declares the phone-number recognition contract on top of RecognitionContract. It covers single
 * and batch lookups that return RecognitionTelephone results, tagging a number with a mark, and
 * fetching or reporting clicks on advertisements. The deprecated queryNumberInfo overloads take a
 * CallLogItem plus a growing set of options: changeSync, fastOrSmart, LimitType and
 * RecognitionCallback. The newer lookups instead name the number's source in the method name and
 * take a plain number string or a list.
 */
package com.velroto.superyellowpage.recognition;

import com.velroto.superyellowpage.b.a.Advertisement;
import com.velroto.superyellowpage.modelbean.CallLogItem;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;

import java.util.List;

public interface RecognitionTagApi extends RecognitionContract {

    /**
     * 这个是按来电方向进行号码识别的接口<br>
     * @param callLogItem 需要进行识别的电话号码对象
     * @return 返回识别结果 
     */
    @Deprecated
    public RecognitionTelephone queryNumberInfo(CallLogItem callLogItem, boolean changeSync);
    @Deprecated
    public RecognitionTelephone queryNumberInfo(CallLogItem callLogItem, boolean changeSync, boolean fastOrSmart);
    @Deprecated
    public RecognitionTelephone queryNumberInfo(CallLogItem callLogItem, boolean changeSync, boolean fastOrSmart,
            LimitType limitType);
    @Deprecated
    public RecognitionTelephone queryNumberInfo(CallLogItem callLogItem, boolean changeSync, RecognitionCallback recognitionCallback);
    @Deprecated
    public RecognitionTelephone queryNumberInfo(CallLogItem callLogItem, boolean changeSync, boolean fastOrSmart,
            RecognitionCallback recognitionCallback);
    /**
     * This overload accepts every option that the shorter deprecated forms take separately: the
     * sync flag, the fast/smart flag, the limit type and the callback.
     */
    @Deprecated
    public RecognitionTelephone queryNumberInfo(CallLogItem callLogItem, boolean changeSync, boolean fastOrSmart,
            LimitType limitType, RecognitionCallback recognitionCallback);

    /**
     * 这是批处理识别<br>
     * 
     * @param callLogItems 需要进行识别的电话号码集合对象
     * @return 识别结果列表，入参为空时返回null
     */
    @Deprecated
    public List<RecognitionTelephone> queryNumberInfoBatch(List<CallLogItem> callLogItems, boolean changeSync);

    /**
     * In the source-specific lookups, each method names where the number came from (incoming call,
     * outgoing call, SMS, detail view or other) instead of taking a direction flag, and each takes
     * a LimitType.
     */
    public RecognitionTelephone queryNumberInfoFromIncommingCall(String incomingCallNumber, LimitType limitType);
    
    public RecognitionTelephone queryNumberInfoFromOutgoingCall(String outgoingCallNumber, LimitType limitType);
    
    public RecognitionTelephone queryNumberInfoFromSms(String smsNumber, LimitType limitType);
    
    public RecognitionTelephone queryNumberInfoFromDetail(String detailNumber, LimitType limitType);
    
    public RecognitionTelephone queryNumberInfoFromOther(String notUsedNumber, LimitType limitType);
    
    /**
     * Batch forms take either call-log items or raw SMS number strings and return one list of
     * results.
     */
    public List<RecognitionTelephone> queryNumberInfoFromCallLog(List<CallLogItem> callLogItems);

    public List<RecognitionTelephone> queryNumberInfoFromSmsList(List<String> smsNumberList);
    /**
     * 标注电话号码<br>
     * 标注信息会在本地数据库存一份，并上传到服务器<br>
     * @param number 对应的电话号码
     * @param markTag 标签信息
     * @param flagTime 标注时间，为空时使用当前时间
     * @return 本地保存是否成功
     */
    public boolean tagTelNumber(String number, String markTag);
    
    /**
     * Three-argument form that supplies the flagTime described in the comment above. The
     * two-argument form leaves it out.
     */
    public boolean tagTelNumber(String number, String markTag, String flagTime);
    
    /**
     * 广告位
     * 
     * @param telNum
     * @param shopId
     * @param localNum
     * @param deviceId
     * @param lat
     * @param lng
     * @param model
     * @param subscriberId
     * @return
     */
    public List<Advertisement> getAdvertisementInfo(String telNum, String shopId, String localNum, String deviceId, double lat, double lng, String model, String subscriberId);

    /**
     * 标识广告已经被点击
     */
    public boolean advertisementActivated(String adId, String adType, String telNum, String shopId, String localNum, String deviceId, double lat, double lng, String model, String subscriberId);

    /**
     * Longer click report that adds the advertised number and the call's start, end and duration
     * as longs, alongside the same device and location fields as the shorter form.
     */
    public boolean advertisementActivated(String adId, String adType, String adTel, long callStart, long callEnd, long callDuration, String telNum, String shopId, String localNum, String deviceId, double lat, double lng, String model, String subscriberId);
}
