/*
 * Maps the next cursor row to a fully populated Groupon, reading text fields as strings, three
 * flags from "1"-style text, amounts as doubles and times as longs. Returns null for a null cursor
 * or when no row remains.
 */
package com.velroto.superyellowpage.db.handler;

import android.database.Cursor;
import android.database.SQLException;

import com.velroto.android.common.db.handler.CursorHandler;
import com.velroto.superyellowpage.modelbean.Groupon;

public class GrouponHandler  implements CursorHandler<Groupon>{
    @Override
    public Groupon handle(Cursor cursor) throws SQLException {
        // Only one row is read; the return at the end of the body exits on the first pass.
        while (cursor!=null && cursor.moveToNext()){
            Groupon groupon=new Groupon();
                groupon.setShopId(cursor.getString(cursor.getColumnIndex("shop_id")));
                // The row's groupon_id column becomes the object's id; shop_id is kept separately
                // just above.
                groupon.setId(cursor.getString(cursor.getColumnIndex("groupon_id")));
                groupon.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                groupon.setShortTitle(cursor.getString(cursor.getColumnIndex("short_title")));
                groupon.setUrl(cursor.getString(cursor.getColumnIndex("url")));
                groupon.setWapUrl(cursor.getString(cursor.getColumnIndex("wap_url")));
                groupon.setDetail(cursor.getString(cursor.getColumnIndex("detail")));
                groupon.setCity(cursor.getString(cursor.getColumnIndex("city")));
                groupon.setSource(cursor.getString(cursor.getColumnIndex("source")));
                groupon.setCategory(cursor.getString(cursor.getColumnIndex("category")));
                groupon.setSubCategory(cursor.getString(cursor.getColumnIndex("subcategory")));
                groupon.setLogo(cursor.getString(cursor.getColumnIndex("logo")));
                // The flag is true only when the text equals "1" exactly: "1" gives true, while
                // "0", "true" or " 1" all give false.
                if(cursor.getString(cursor.getColumnIndex("sold_out")).equals("1")){
                    groupon.setSoldOut(true);
                }else{
                    groupon.setSoldOut(false);
                }
                // refund uses the same rule: only the exact string "1" gives true.
                if(cursor.getString(cursor.getColumnIndex("refund")).equals("1")){
                    groupon.setRefund(true);
                }else{
                    groupon.setRefund(false);
                }
                // reservation uses the same rule: only "1" counts as true.
                if(cursor.getString(cursor.getColumnIndex("reservation")).equals("1")){
                    groupon.setReservation(true);
                }else{
                    groupon.setReservation(false);
                }

                // rebate, price and value are read as doubles, so the columns should hold numeric
                // values.
                groupon.setRebate(cursor.getDouble(cursor.getColumnIndex("rebate")));
                groupon.setPrice(cursor.getDouble(cursor.getColumnIndex("price")));
                groupon.setValue(cursor.getDouble(cursor.getColumnIndex("value")));
                // start_time and end_time are read as longs; bought, read between them, is an int.
                groupon.setStartTime(cursor.getLong(cursor.getColumnIndex("start_time")));
                groupon.setBought(cursor.getInt(cursor.getColumnIndex("bought")));
                groupon.setEndTime(cursor.getLong(cursor.getColumnIndex("end_time")));
            return groupon;
        }
        return null;
    }
}
