/*
 * Holds what was identified about an SMS sender: an id, phone number, display name, logo
 * reference, category ids, a risk notice and the time the record was stored. The DbTable and
 * DbField annotations tie the class to table tb_smsIdentify and the id to column u_id. The decoded
 * logo bitmap is kept next to the logo string, and toString leaves it out. Only the time accessor
 * converts its value.
 */
package com.velroto.smartsms.bean;

import android.graphics.Bitmap;

import com.velroto.smartsms.dao.annotation.DbField;
import com.velroto.smartsms.dao.annotation.DbTable;

import java.util.Arrays;

/**
 * @ClassName SmsIdentify.java
 * @Description 存储短信识别的bean类，存在数据库表tb_smsIdentify中。
 */
@DbTable("tb_smsIdentify")
public class SmsIdentify {
    /**
     * The id is the only field given an explicit column name, u_id.
     */
    @DbField("u_id")
    private String id;
    private String tel;
    private String name;
    private String logo;
    /**
     * Boxed so that a record whose time was never set holds null rather than a real zero.
     */
    private Long time; //存储到数据库的时间
    private String riskNotice; //存储到数据库的风险的提示信息
    private String[] cat_ids;
    private android.graphics.Bitmap logoBitmap;

    public Bitmap getLogoBitmap() {
        return logoBitmap;
    }

    public void setLogoBitmap(Bitmap logoBitmap) {
        this.logoBitmap = logoBitmap;
    }

    public String getRiskNotice() {
        return riskNotice;
    }

    public void setRiskNotice(String riskNotice) {
        this.riskNotice = riskNotice;
    }

    /**
     * Maps an unset time to 0 before unboxing, so callers get 0 instead of a NullPointerException.
     */
    public long getTime() {
        return time == null ? 0 : time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String[] getCat_ids() {
        return cat_ids;
    }

    public void setCat_ids(String[] cat_ids) {
        this.cat_ids = cat_ids;
    }

    /**
     * Leaves time and logoBitmap unset, so getTime returns 0 until setTime is called.
     */
    public SmsIdentify(String id, String tel, String name, String logo,
                       String[] cat_ids, String riskNotice) {
        super();
        this.id = id;
        this.tel = tel;
        this.name = name;
        this.logo = logo;
        this.cat_ids = cat_ids;
        this.riskNotice = riskNotice;
    }

    public SmsIdentify() {
    }

    public SmsIdentify(String tel) {
        super();
        this.tel = tel;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the category ids themselves rather than the array reference.
        return "SmsIdentify{" +
                "id='" + id + '\'' +
                ", tel='" + tel + '\'' +
                ", name='" + name + '\'' +
                ", logo='" + logo + '\'' +
                ", time=" + time +
                ", riskNotice='" + riskNotice + '\'' +
                ", cat_ids=" + Arrays.toString(cat_ids) +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
