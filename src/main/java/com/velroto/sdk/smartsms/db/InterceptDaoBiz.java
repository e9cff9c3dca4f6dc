/*
 * Declares keyword operations on the intercept table: list all, add, remove and test for one
 * keyword.
 */
package com.velroto.sdk.smartsms.db;

import java.util.List;

public interface InterceptDaoBiz {

    List<String> getInterceptKeywords();

    long insert(String keyword);
    
    boolean delete(String keyword);
    
    boolean find(String keyword);
}
