/*
 * Stand-in for com.amap.api.location.AMapLocationClient of the AMap location SDK, which no Maven
 * repository serves. MyApplication only keeps a reference of this type; nothing is called on it.
 */
package com.amap.api.location;

public class AMapLocationClient {
}
