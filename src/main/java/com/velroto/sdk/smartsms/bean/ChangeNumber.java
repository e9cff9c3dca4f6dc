package com.velroto.sdk.smartsms.bean;

/**
 * 改号信息。
 */
public class ChangeNumber {
}
