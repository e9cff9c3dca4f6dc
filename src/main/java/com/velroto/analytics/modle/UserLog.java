/*
 * Holds one user browsing log entry as plain fields with getters and setters; the source is set
 * from a DetailPageSource value and stored as its short string code.
 */
package com.velroto.analytics.modle;

/**
 * 用户浏览日志
 */
public class UserLog {
    public String getLogid() {
        return logid;
    }

    public void setLogid(String logid) {
        this.logid = logid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getSource() {
        return source;
    }

    /**
     * This is the only setter for source. A null argument throws NullPointerException from the
     * enum switch, and getSource later returns the mapped text; for example, CALLLOG gives "clg"
     * and YELLOWPAGE gives "yp".
     */
    public void setSource(DetailPageSource source) {
        switch (source) {
            case MESSAGE:
                this.source = "msg";
                break;
            case CALLLOG:
                this.source = "clg";
                break;
            case YELLOWPAGE:
                this.source = "yp";
                break;
            // Reached only by a constant not listed above; each of the three current constants has
            // its own case.
            default:
                this.source = "none";
        }
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getSms_did() {
        return sms_did;
    }

    public void setSms_did(String sms_did) {
        this.sms_did = sms_did;
    }

    public String getSms() {
        return sms;
    }

    public void setSms(String sms) {
        this.sms = sms;
    }

    public String getSms_tel() {
        return sms_tel;
    }

    public void setSms_tel(String sms_tel) {
        this.sms_tel = sms_tel;
    }

    public String getSms_tpl() {
        return sms_tpl;
    }

    public String getOperatorNum() {
        return operatorNum;
    }

    public void setOperatorNum(String operatorNum) {
        this.operatorNum = operatorNum;
    }

    public void setSms_tpl(String sms_tpl) {
        this.sms_tpl = sms_tpl;
    }

    private String logid;
    private String url;
    private String keyword;
    //clg,msg,yp
    private String source;
    //被呼号码
    private String number;
    private String cid;
    private String operatorNum;

    //短信模板统计参数 sms_did, sms, sms_tel, sms_tpl
    private String sms_did;
    private String sms;
    private String sms_tel;
    private String sms_tpl;

    /**
     * Leaves out operatorNum and sms_did; a null field prints as the text null inside the quotes.
     */
    @Override
    public String toString() {
        return "UserLog{" +
                "logid='" + logid + '\'' +
                ", url='" + url + '\'' +
                ", keyword='" + keyword + '\'' +
                ", source='" + source + '\'' +
                ", number='" + number + '\'' +
                ", cid='" + cid + '\'' +
                ", sms='" + sms + '\'' +
                ", sms_tel='" + sms_tel + '\'' +
                ", sms_tpl='" + sms_tpl + '\'' +
                '}';
    }
}
