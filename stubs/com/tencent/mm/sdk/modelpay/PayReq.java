/*
 * Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelpay.PayReq (not served by any Maven
 * repository): the fields of a payment order, as BaseWebActivity fills them.
 */
package com.tencent.mm.sdk.modelpay;

public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;

    @Override
    public String toString() {
        return "PayReq{appId=" + appId + ", partnerId=" + partnerId + ", prepayId=" + prepayId + "}";
    }
}
