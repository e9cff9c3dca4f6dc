/*
 * Answers questions about one SMS (sender entry, parsed content, card and notification views, a
 * numeric type, a verdict and a number identity) by checking that data files exist under a
 * directory and then handing the work to readers, an algorithm proxy, a local table, a network
 * query and an older SDK. The directory is read once, when the instance is built. The proxy and
 * reader fields are replaced on every call that uses them. Most view and type methods build on
 * queryContentInfo or querySmsTypeOld and then merge in the verification code from queryVerCode.
 */
package com.velroto.smartsms.api.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.velroto.log.Logger;
import com.velroto.smartsms.Identify.offline.RecognitionTelephone;
import com.velroto.smartsms.Identify.offline.TelNumberDatDecoder;
import com.velroto.smartsms.Identify.queryFromNet;
import com.velroto.smartsms.SmartSmsEngine;
import com.velroto.smartsms.api.ReadApi;
import com.velroto.smartsms.api.SmartSMSApi;
import com.velroto.smartsms.bean.CardView;
import com.velroto.smartsms.bean.ContentInfo;
import com.velroto.smartsms.bean.NotificationNumber;
import com.velroto.smartsms.bean.Order;
import com.velroto.smartsms.bean.SmsCheckResult;
import com.velroto.smartsms.bean.SmsIdentify;
import com.velroto.smartsms.bean.SmsValues;
import com.velroto.smartsms.bridge.AlgorithmProxy;
import com.velroto.smartsms.bridge.IProxy;
import com.velroto.smartsms.dao.BaseDao;
import com.velroto.smartsms.dao.BaseDaoFactory;
import com.velroto.smartsms.parser.ContentParser;
import com.velroto.smartsms.parser.JsonToBean;
import com.velroto.smartsms.Identify.offline.PhoneNumberUtil;
import com.velroto.smartsms.util.SmsValuesUtil;
import com.velroto.smartsms.util.VerificationCodeUtil;
import com.velroto.smartsms.view.impl.GetViewUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmartSMSApiImpl implements SmartSMSApi {

    /**
     * Type and suggestion codes for callers; the methods below return literal numbers rather than
     * reading these fields.
     */
    public static int TYPE_NORMAL = 1;
    public static int TYPE_FRAUD = 2;
    public static int TYPE_AD = 3;
    public static int TYPE_RISK_CHARGE = 4;
    public static int TYPE_UNKOWN = 5;
    public static int SUGGESTION_UNKNOWN = 4;
    /**
     * Written over each occurrence of a verification code when notification text is masked.
     */
    public static String LOCK_CODE = "****";
    private static final String TAG = "SmartSMSApiImpl";

    private Context context;
    /**
     * Used with String.matches, so one alternative must cover the whole number: "95588" fits
     * ^9[0-9]\d{3,} as 9, 5, then 588, and "10086" fits ^10\d{3,} as 10 then 086.
     */
    private final String regex = "^9[0-9]\\d{3,}|^10\\d{3,}|^1[1|2]\\d{1,}|^400\\d*|^800\\d*|0[2-9]\\d*|010\\d*|999";
    /**
     * Rebuilt by each call to queryContentInfo or querySmsResult, so no proxy outlives one call's
     * use.
     */
    private volatile IProxy proxy;
    /**
     * Replaced by each querySmsInfo call with a reader over the menu files.
     */
    private volatile ReadApi readApi;

    /**
     * Read from the engine when the instance is created, so later changes to the engine path do
     * not reach this instance.
     */
    private String path = SmartSmsEngine.getPath();

    /**
     * Takes the engine's context, which the proxy, DAO, view and Glide calls below use.
     */
    public SmartSMSApiImpl() {
        this.context = SmartSmsEngine.getContext();
    }

    public SmartSMSApiImpl(Context context) {
        this.context = context;
    }

    @Override
    public NotificationNumber querySmsInfo(String smsNumber, String smsContent) {
        if (TextUtils.isEmpty(smsNumber)) {
            return null;
        }
        // The sender name is the last bracket tag in the content, or null when there is none or
        // the content is empty.
        String name = querySmsToName(smsContent);
        File file = new File(path,"standar_menu_id.dat");
        File fileSign = new File(path,"standar_menu_sign.dat");
        File fileData = new File(path,"standar_menu.dat");
        // All three menu files must be present; if any one is missing the result is null and no
        // reader is built.
        if (!file.exists()) {
           return null;
        }
        if (!fileSign.exists()) {
            return null;
        }

        if (!fileData.exists()) {
            return null;
        }
        // A new reader over the same directory is made on each call and then queried by number and
        // tag name.
        readApi = new ReadApiImpl(new File(path),"standar_menu_id.dat", "standar_menu_sign.dat", "standar_menu.dat");
        return readApi.queryByNumber(smsNumber, name);
    }

    @Override
    public ContentInfo queryContentInfo(String smsNumber, String smsContent) {
        Logger.d(TAG, "come in queryContentInfo" + smsNumber + smsContent);
        if(TextUtils.isEmpty (smsNumber) ||  TextUtils.isEmpty (smsContent)){
            return null;
        }
        String dataPath = path;
        File indexFile = new File(dataPath,"sms_tpl_id.dat");
        File dataFile = new File(dataPath,"sms_tpl.dat");
        // Both template files must exist before the proxy is created; a missing one is logged with
        // its absolute path and gives null.
        if( !indexFile.exists() ) {
            Logger.e(TAG, "indexFile file not exists:" + indexFile.getAbsolutePath());
            return null;
        }
        if( !dataFile.exists() ) {
            Logger.e(TAG, "dataFile file not exists:" + dataFile.getAbsolutePath());
            return null;
        }
        try {
            // The proxy's "process" call returns a JSON string, which ContentParser turns into a
            // ContentInfo.
            proxy = AlgorithmProxy.createProxy(context, dataPath, false);
            String result = proxy.invoke("process", smsNumber, smsContent);
            Logger.d(TAG,result);
            ContentParser contentParser = new ContentParser();
            ContentInfo contentInfo = contentParser.parseJSON(result);
            // A code found in the text replaces whatever order the parser set with a "code" order
            // that carries the code and the "copy" action, so code cards win over parsed ones. Any
            // exception in this block, parsing included, is logged and ends in null.
            String ver_code = queryVerCode(smsNumber,smsContent);
            if(ver_code !=null && !ver_code.equals("")){
                Order codeOrder = new Order();
                codeOrder.setOrderTitle("验证消息");
                codeOrder.setCategory("code");
                contentInfo.setOrder(codeOrder);
                codeOrder.setCodeData(ver_code);
                codeOrder.setCodeAction("copy");
            }
            return contentInfo;
        } catch (Exception e) {
            Logger.d(TAG, "proxy.invoke Exception" + e.toString());
            e.printStackTrace();
        }
        return  null;
    }


    @Override
    public View queryViewContentInfo(String smsNumber, String smsContent) {
        // Calls the three-argument form with no view to reuse, and gives back only its View, or
        // null when there is no card or the card has no view.
        CardView cardView = queryViewContentInfo(smsNumber,smsContent,null);
        if (cardView != null && cardView.getView() != null) {
            return cardView.getView();
        }
        return null;
    }

    @Override
    public CardView queryViewContentInfo(String smsNumber, String smsContent, View convertView) {
        String apiKey = SmartSmsEngine.getApiKey();
        // An empty API key turns card building off, and the method returns null.
        if(apiKey.isEmpty()){
            return null;
        }
        Logger.d(TAG,"come in queryViewContentInfo------------");
        //获取内容信息
        ContentInfo contentInfo =queryContentInfo(smsNumber,smsContent);
        Logger.d(TAG,String.valueOf(contentInfo));
        //订单卡片、验证码卡片是一个卡片
        CardView cardView = null;
        // A card is made only when the content has an order with a category; otherwise the result
        // is null.
        if(contentInfo != null && contentInfo.getOrder() != null && contentInfo.getOrder().getCategory() !=null ) {
            Logger.d(TAG, "contentInfo:" + contentInfo.toString());
            cardView = new CardView();
            cardView.setType(contentInfo.getOrder().getCategory());
            View view = null;
            // A "code" category gets the code view. Otherwise a non-empty order map gets the
            // common card. If neither applies, the card is returned with its type set and a null
            // view.
            if (contentInfo.getOrder() != null && contentInfo.getOrder().getCategory().equals("code")) {
                Logger.d(TAG, "验证码卡片:" + contentInfo.getOrder().toString());
                view = GetViewUtils.getInstance().getCodeView(contentInfo.getOrder(), context,convertView);
            } else if (contentInfo.getOrderMap() != null && contentInfo.getOrderMap().size() > 0) {
                Logger.d(TAG, "普通卡片:" + contentInfo.getOrderMap().toString());
                view = GetViewUtils.getInstance().getCommonCardView(contentInfo, context,convertView);
            }
            cardView.setView(view);
            return cardView;
        }
        return cardView;

    }

    @Override
    public int querySmsType(String smsNumber, String smsContent) {
        // Results are -1 with no API key, 0 or 1 from querySmsTypeOld, and 2 when a 1 also carries
        // a verification code.
        String apiKey = SmartSmsEngine.getApiKey();
        if(apiKey.isEmpty()){
            return -1;
        }
        int type = querySmsTypeOld(smsNumber, smsContent);
        if(type == 1){
            String verCode = queryVerCode(smsNumber, smsContent);
            if(verCode != null && !verCode.equals(""))
                type = 2;
        }
        return type;
    }


    /**
     * 获取短信类型
     */
    public int querySmsTypeOld(String smsNumber, String smsContent) {
        // An empty number gives 0 before any other test.
        if (TextUtils.isEmpty(smsNumber)) {
            return 0;
        }
        int result = 0;
        smsNumber = PhoneNumberUtil.trimSmsNum(smsNumber);
        // A mobile sender counts as 1 only when the content holds both brackets of an ASCII []
        // pair or a full-width 【】 pair.
        if (PhoneNumberUtil.isMobiPhoneNum(smsNumber)) {
            if (smsContent.contains("[") && smsContent.contains("]")) {
                result = 1;
            } else if (smsContent.contains("【") && smsContent.contains("】")) {
                result = 1;
            }
            return result;
        }

        // Fixed-line numbers are tested before the prefixes are stripped below, so they give 1 in
        // their full form.
        if (PhoneNumberUtil.isFixedPhoneNumber(smsNumber)) {
            return 1;
        }
        // Drops an optional leading "+86" or "86" so that the area-code patterns start at the 0.
        smsNumber = smsNumber.replaceAll("^\\+{0,1}86","");
        // Cuts a three-character area code. For example, "02195588" is 0, 2, 1, then 9 and 5588,
        // so it becomes "95588", which the class regex accepts and gives 1.
        if (smsNumber.matches("^0[1|2]\\d[1-9]\\d{4,7}$")) {
            smsNumber = smsNumber.substring(3, smsNumber.length());
        } else if (smsNumber.matches("^0[3-9]\\d{2}[1-9]\\d{4,7}$")) {
            smsNumber = smsNumber.substring(4, smsNumber.length());
        }

        if (smsNumber.matches(regex)) {
            result = 1;
        } else {
            result = 0;
        }
        Logger.d(TAG, "result:" + result);
        return result;
    }

    @Override
    public SmsCheckResult check(String smsNumber, String smsContent) {
        return checkSms(smsNumber,smsContent);
    }

    /**
     * 检测短信是否有效
     *
     * @param smsNumber  号码
     * @param smsContent 短信内容
     * @return SmsCheckResult
     */
    private SmsCheckResult checkSms(String smsNumber, String smsContent) {
        // Empty input is only logged; the check still goes to the older SDK.
        if (TextUtils.isEmpty(smsNumber) || TextUtils.isEmpty(smsContent)) {
            Logger.e(TAG, "checkSms telNumber is null or sms content is null");
        }
        // the older SDK does the check; its verdict is copied into this SDK's result
        com.velroto.sdk.smartsms.bean.SmsCheckResult verdict = new com.velroto.sdk.smartsms.api.impl.SmartSMSApiImpl(context).check(smsNumber, smsContent);
        // Only content type, suggestion, high-risk flag and intercept-keyword flag are copied; a
        // null verdict gives null.
        if (verdict != null) {
            SmsCheckResult result = new SmsCheckResult();
            result.setContentType(verdict.getContentType());
            result.setSuggestion(verdict.getSuggestion());
            result.setHighrisk(verdict.isHighrisk());
            result.setHasInterceptKeyword(verdict.isHasInterceptKeyword());
            return result;
        }
        return null;
    }
    private String querySmsToName(String smsContent) {
        String nameString = null;
        if(TextUtils.isEmpty(smsContent)){
            return null;
        }

        // Matches a tag of 2 to 16 word characters (Chinese ones too, as \w has them on Android)
        // or commas inside 【】 or []. The last match wins and the brackets are cut off. For
        // example, "【Bank】…[Shop]" gives "Shop".
        Pattern p = Pattern.compile("(\\【)([\\w\\u4e00-\\u9fa5,]{2,16})(\\】)|(\\[)([\\w\\u4e00-\\u9fa5,]{2,16})(\\])");
        Matcher matcher = p.matcher(smsContent);
        // Each find overwrites the last, so only the final tag in the text is kept.
        while (matcher.find()){
            nameString = matcher.group();
        }
        if( nameString!=null && nameString.length()>2 ) {
            // The two brackets are single chars in both forms, so cutting one char from each end
            // leaves only the tag text.
            return nameString.substring(1, nameString.length() - 1);
        }
        return nameString;
    }

    @Override
    public String querySmsResult(String smsNumber, String smsContent) {
        Logger.d(TAG, "come in queryContentInfo" + smsNumber + smsContent);
        if(TextUtils.isEmpty (smsNumber) ||  TextUtils.isEmpty (smsContent)){
            return null;
        }
        String dataPath = path;
        File indexFile = new File(dataPath,"sms_tpl_id.dat");
        File dataFile = new File(dataPath,"sms_tpl.dat");
        if( !indexFile.exists() ) {
            Logger.e(TAG, "indexFile file not exists:" + indexFile.getAbsolutePath());
            return null;
        }
        if( !dataFile.exists() ) {
            Logger.e(TAG, "dataFile file not exists:" + dataFile.getAbsolutePath());
            return null;
        }
        // There is no try block here, so any exception from the proxy reaches the caller.
        proxy = AlgorithmProxy.createProxy(context, dataPath, false);
        String result = proxy.invoke("process", smsNumber, smsContent);

        return result;
    }

    /**
     * 获取短信验证码
     *
     * @param smsNumber  号码
     * @param smsContent 短信内容
     * @return String
     */
    @Override
    public String queryVerCode(String smsNumber, String smsContent) {

        // Uses only the content; the number is not read.
        String code = VerificationCodeUtil.getVerCode(smsContent);

        return code;
    }

    /**
     * 获取短信关键字
     *
     * @param smsContent 短信内容
     * @return SmsValues
     */
    @Override
    public SmsValues getSmsValues(String smsContent) {
        // Each list is set only when the util gives a non-null one, so a missing kind keeps
        // SmsValues' own value.
        List<String> smsTels =  SmsValuesUtil.getTel(smsContent);
        List<String> smsDates = SmsValuesUtil.getDate(smsContent);
        List<String> smsTimes = SmsValuesUtil.getTime(smsContent);
        List<String> smsLinks = SmsValuesUtil.getLink(smsContent);
        SmsValues smsValues = new SmsValues();
        if(smsTels != null){
            smsValues.setTels(smsTels);
        }
        if(smsDates != null){
            smsValues.setDates(smsDates);
        }
        if(smsTimes != null){
            smsValues.setTimes(smsTimes);
        }
        if(smsLinks != null){
            smsValues.setLinks(smsLinks);
        }
        return smsValues;
    }

    @Override
    public SmsIdentify querySmsIdentify(String smsNumber, String smsContent) {
        // Runs the lookup with the cloud allowed, then loads the logo. Glide's get() blocks until
        // the image is ready, so this must run off the main thread.
        SmsIdentify smsIdentify = querySmsIdentify(smsNumber,smsContent,false);
        setBitmapLogo(smsIdentify);
        return smsIdentify;
    }

    public SmsIdentify querySmsIdentify(String smsNumber, String smsContent, int isOff) {
        // Both branches allow the cloud lookup; 0 skips loading the logo bitmap, and any other
        // value loads it.
        if (isOff == 0) {
            return querySmsIdentify(smsNumber,smsContent,false);
        } else {
            return querySmsIdentify(smsNumber,smsContent);
        }
    }

    /**
     * 号码识别
     * @param smsNumber  号码
     * @param smsContent  短信内容
     * @param isOnlyQueryOff 为true时不查询云端
     */
    public SmsIdentify querySmsIdentify(String smsNumber, String smsContent, Boolean isOnlyQueryOff) {
        String apiKey = SmartSmsEngine.getApiKey();
        if(apiKey.isEmpty()){
            return null;
        }
        Logger.d(TAG,"come in querySmsIdentify -----------");
        // A null number gives null; a null or empty content only means no tag name is sent.
        if (smsNumber == null) {
            return null;
        }
        smsNumber = PhoneNumberUtil.trimSmsNum(smsNumber);
        String name =  querySmsToName(smsContent);

        // Numbers seen as abroad get the "境外短信" notice on every path that returns a result.
        boolean abroadTel = PhoneNumberUtil.isAbroadTel(smsNumber);

        String abroadRiskString = null;
        if(abroadTel){
            abroadRiskString = "境外短信";
        }
        Logger.d(TAG,smsNumber + "::abroadTel:" + abroadTel);
        SmsIdentify smsIdentify = null;
        //先查询本地号码库
        BaseDao baseDao = BaseDaoFactory.getInstance(context).getBaseDao(SmsIdentify.class);
        // The local table is searched by the trimmed number, and only the first row is used.
        List<SmsIdentify> queryParam = baseDao.query(new SmsIdentify(smsNumber));
        if(queryParam.size() > 0){
            smsIdentify = queryParam.get(0);
            // A row younger than 86400000 ms (24 hours) is returned at once. An older row stays in
            // smsIdentify as a fallback for the steps below.
            if(smsIdentify != null && System.currentTimeMillis() - queryParam.get(0).getTime() < 86400000){
                Logger.d(TAG,smsIdentify.toString());
                if(abroadTel){
                    smsIdentify.setRiskNotice(abroadRiskString);
                }
                return smsIdentify;
            }
        }

        // Unboxes the flag, so a null Boolean throws here. With the cloud skipped, a stale row is
        // still returned and gets a new time.
        if (!isOnlyQueryOff) {
            //查询云端获取
            Long time = System.currentTimeMillis();
            Logger.d(TAG, "queryFromNet start:" + time);
            String json = queryFromNet.querySmsNumber(smsNumber,name,context);
            // If the cloud gives no usable bean this may be null, and the block below then
            // replaces it with a bare result that holds only the number.
            smsIdentify = JsonToBean.smsJsonToBean(json);
            Logger.d(TAG, "queryFromNet end - start: " + (System.currentTimeMillis() - time));
        }

        if (smsIdentify == null) {
            smsIdentify = new SmsIdentify();
            smsIdentify.setTel(smsNumber);
        }

        if(abroadRiskString != null && abroadRiskString.length() > 0 && smsIdentify != null){
            smsIdentify.setRiskNotice(abroadRiskString);
        }

        // When a row already existed, it is updated by number with the current time rather than
        // inserted again.
        if(queryParam.size() > 0){
            SmsIdentify value = new SmsIdentify();
            value.setTel(smsIdentify.getTel());
            // The time is set before the update, so the 24-hour window starts again from now.
            smsIdentify.setTime(System.currentTimeMillis());
            baseDao.update(smsIdentify,value);
        }else{
            // Only results with a name are inserted; an unnamed one gets its name and logo from
            // the offline decoder, with "" for any missing part, and is returned without being
            // stored.
            if(smsIdentify.getName() == null || smsIdentify.getName().isEmpty()){
                RecognitionTelephone telNumDatDecoder =  TelNumberDatDecoder.getInstance().decode(smsNumber);
                if(telNumDatDecoder != null){
                    smsIdentify.setName( telNumDatDecoder.getName() != null ?telNumDatDecoder.getName():"");
                    smsIdentify.setLogo( telNumDatDecoder.getLogo() != null ?telNumDatDecoder.getLogo():"");

                }
            }else{
                baseDao.insert(smsIdentify);
            }
        }
        return smsIdentify;
    }

    /**
     * 通过url下载logo
     */
    private void setBitmapLogo(SmsIdentify smsIdentify){
        // Only a non-empty logo URL is loaded, center-cropped to 200 by 200 pixels. On
        // interruption or a load failure the trace is printed and the bitmap stays unset.
        if(smsIdentify != null && smsIdentify.getLogo() != null && !smsIdentify.getLogo().equals("")){
            Bitmap myBitmap = null;
            try {
                myBitmap = Glide.with(context)
                        .load(smsIdentify.getLogo())
                        .asBitmap()
                        .centerCrop()
                        .into(200,200)
                        .get();
                smsIdentify.setLogoBitmap(myBitmap);

            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据消息内容处理消息，传入的内容带验证码
     *
     * @param smsNumber    发件人
     * @param smsContent   短信内容
     * @param needCodeView 是否隐藏验证码
     * @return CardView
     */
    @Override
    public CardView queryViewNotification(String smsNumber, String smsContent, Boolean needCodeView) {
        String apiKey = SmartSmsEngine.getApiKey();
        if(apiKey.isEmpty()){
            return null;
        }
        Logger.d(TAG,"come in queryViewNotification");
        ContentInfo contentInfo = queryContentInfo(smsNumber,smsContent);
        CardView cardView = null;
        if(contentInfo != null){
            // With no phone number in the parsed content, the sender's number fills it in.
            if(contentInfo.getTel() == null || contentInfo.getTel().equals("")){
                contentInfo.setTel(smsNumber);
            }
            Logger.d(TAG,contentInfo.toString());

            // A card is made only for an order with a non-empty category; otherwise null is
            // returned.
            if (contentInfo.getOrder() != null && contentInfo.getOrder().getCategory() != null && !contentInfo.getOrder().getCategory().equals("")) {
                cardView = new CardView();
                //验证码脱敏
                if(needCodeView && contentInfo.getOrder().getCodeData() != null && !contentInfo.getOrder().getCodeData().equals("")){
                    String smsContentLock = smsContent.replace(contentInfo.getOrder().getCodeData(),LOCK_CODE);
                    cardView.setSmsContent(smsContentLock);
                    Logger.d(TAG,contentInfo.toString());
                }else{
                    cardView.setSmsContent(smsContent);
                }
                cardView.setType(contentInfo.getOrder().getCategory());
                // The card carries the notification's RemoteViews built from the content, along
                // with the text and the category type.
                cardView.setRemoteViews(GetViewUtils.getInstance().getNotificationView(contentInfo,context));
            }
        }
        return cardView;
    }

}
