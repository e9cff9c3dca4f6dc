package com.velroto.yellowpage.entity;

/**
 * 短信
 */
public class SmsBean {
}
