package com.velroto.supersms.entity;

/**
 * A value found in an SMS body: type 1 tel, 2 date, 3 time, 4 link.
 */
public class SmsValue {

    public int type;
    public String value;

    @Override
    public String toString() {
        return "SmsValue [type=" + type + ", value=" + value + "]";
    }
}
