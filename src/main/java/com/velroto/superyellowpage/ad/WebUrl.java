/*
 * Declares one method that returns the URL of the page now shown.
 */
package com.velroto.superyellowpage.ad;

/**
 * 提供当前页面的URL
 */
public interface WebUrl {
	String getCurrentUrl();
}
