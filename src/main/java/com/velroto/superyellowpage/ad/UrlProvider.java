/*
 * Supplies the current page URL on demand so callers can key state by the page being shown.
 */
package com.velroto.superyellowpage.ad;

public interface UrlProvider {
    String getUrl();
}
