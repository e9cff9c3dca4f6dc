package com.velroto.yellowpage.biz;

import android.app.Activity;

import com.velroto.yellowpage.entity.SmsInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 本地联系人
 */
public interface LocalContactsManager {

    boolean isTelNumInContacts(String number, Activity activity);

    HashMap<String, byte[]> getLocalTelPhotes(Activity activity, ArrayList<SmsInfo> smsInfos);

    String getTelDisplayName(Activity activity, String telNum);
}
