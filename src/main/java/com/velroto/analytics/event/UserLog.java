/*
 * Mutable bean for one analytics event: a log id, url, keyword, number, cid and SMS details.
 * AnalyticLogDao turns it into a table row and adds device data, and UserLogDetail extends it with
 * the stored extras for reading rows back.
 */
package com.velroto.analytics.event;

public class UserLog {

	private String logid;
	private String url;
	private String keyword;
	/**
	 * Has a getter but no setter in this class, so on a plain UserLog getSource returns null.
	 * UserLogDetail overrides it with its own field.
	 */
	private String source;
	private String number;
	private String cid;
	private String sms;
	private String smsTel;
	private String smsTpl;
	private String smsDid;
	/**
	 * Kept only on the bean: toString and AnalyticLogDao's row mapping both leave it out.
	 */
	private String smsExtra;
	
	public String getSmsDid() {
		return smsDid;
	}
	public void setSmsDid(String smsDid) {
		this.smsDid = smsDid;
	}
	public String getSms() {
		return sms;
	}
	public void setSms(String sms) {
		this.sms = sms;
	}
	public String getSmsTel() {
		return smsTel;
	}
	public void setSmsTel(String smsTel) {
		this.smsTel = smsTel;
	}
	public String getSmsTpl() {
		return smsTpl;
	}
	public String getSmsExtra() {
		return smsExtra;
	}
	public void setSmsExtra(String smsExtra) {
		this.smsExtra = smsExtra;
	}
	public void setSmsTpl(String smsTpl) {
		this.smsTpl = smsTpl;
	}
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
	
	/**
	 * Names the SMS phone and template fields with the table's column spellings, and omits smsDid,
	 * smsExtra and source's subclass value.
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
				", sms_tel='" + smsTel + '\'' +
				", sms_tpl='" + smsTpl + '\'' +
				'}';
	}
}
