package com.velroto.superyellowpage.recognition;

import com.velroto.superyellowpage.advertisement.model.Advertisement;
import com.velroto.superyellowpage.modelbean.CallLogItem;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;

import java.util.List;

public interface RecognitionTagApi {

    /**
     * 这个接口用来接收号码识别操作返回的结果的<br>
     */
    @Deprecated
    public interface RecognitionCallback {

        void recognitionSuccess(RecognitionTelephone recognitionTelephone);

        void recognitionFailed();
    }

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
            NetworkLimitation networkLimitation);
    @Deprecated
    public RecognitionTelephone queryNumberInfo(CallLogItem callLogItem, boolean changeSync, RecognitionCallback recognitionCallback);
    @Deprecated
    public RecognitionTelephone queryNumberInfo(CallLogItem callLogItem, boolean changeSync, boolean fastOrSmart,
            RecognitionCallback recognitionCallback);
    @Deprecated
    public RecognitionTelephone queryNumberInfo(CallLogItem callLogItem, boolean changeSync, boolean fastOrSmart,
            NetworkLimitation networkLimitation, RecognitionCallback recognitionCallback);

    /**
     * 这是批处理识别<br>
     * 
     * @param callLogItems 需要进行识别的电话号码集合对象
     * @return 识别结果列表，入参为空时返回null
     */
    @Deprecated
    public List<RecognitionTelephone> queryNumberInfoBatch(List<CallLogItem> callLogItems, boolean changeSync);

    public RecognitionTelephone queryNumberInfoFromIncommingCall(String incomingCallNumber, NetworkLimitation networkLimitation);
    
    public RecognitionTelephone queryNumberInfoFromOutgoingCall(String outgoingCallNumber, NetworkLimitation networkLimitation);
    
    public RecognitionTelephone queryNumberInfoFromSms(String smsNumber, NetworkLimitation networkLimitation);
    
    public RecognitionTelephone queryNumberInfoFromDetail(String detailNumber, NetworkLimitation networkLimitation);
    
    public RecognitionTelephone queryNumberInfoFromOther(String notUsedNumber, NetworkLimitation networkLimitation);
    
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
    
    public boolean tagTelNumber(String number, String markTag, String flagTime);
    
    /**
     * 广告位
     * 
     * @param imei
     * @param imsi
     * @param lastRefreshTime
     *            上次刷新广告的时间
     * @param mcc
     * @param lati
     * @param longi
     * @param extra1
     * @param extra2
     * @return
     */
    public List<Advertisement> getAdvertisementInfo(String imei, String imsi, String lastRefreshTime, String mcc, double lati, double longi, String extra1, String extra2);

    /**
     * 标识广告已经被点击
     */
    public boolean advertisementActivated(String imei, String imsi, String mcc, String mnc, String adsCode, String position, double lati, double longi, String extra1, String extra2);

    public boolean advertisementActivated(String imei, String imsi, String adsId, long timestamp1, long timestamp2, long timestamp3, String mcc, String mnc, String adsCode, String position, double lati, double longi, String extra1, String extra2);
    /**
     * 网络限制枚举
     */
    public enum NetworkLimitation {
        WIFILIMIT,
        MOBILELIMIT,
        ALLLIMIT
    }
}
