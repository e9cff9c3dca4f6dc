/*
 * Plain data holder for one telephone entry: a numeric type, a description, the number and its
 * source, with getters and setters that store values without any check. Unlike SmsInfo and
 * TelephoneFlag, it is not Parcelable.
 */
package com.velroto.yellowpage.entity;

/**
 * 电话号码和描述
 * */
public class Telephone {

    private int tel_type;
    private String tel_des;
    private String tel_num;
    private String tel_source;
    
    
    public int getTel_type() {
        return tel_type;
    }
    public void setTel_type(int tel_type) {
        this.tel_type = tel_type;
    }
    public String getTel_des() {
        return tel_des;
    }
    public void setTel_des(String tel_des) {
        this.tel_des = tel_des;
    }
    public String getTel_num() {
        return tel_num;
    }
    public void setTel_num(String tel_num) {
        this.tel_num = tel_num;
    }
    public String getTel_source() {
        return tel_source;
    }
    public void setTel_source(String tel_source) {
        this.tel_source = tel_source;
    }
    
    /**
     * Lists all four fields; null strings print as null.
     */
    @Override
    public String toString() {
        return "Telephone [tel_des=" + tel_des + ", tel_num=" + tel_num + ", tel_source=" + tel_source + ", tel_type="
                + tel_type + "]";
    }
}
