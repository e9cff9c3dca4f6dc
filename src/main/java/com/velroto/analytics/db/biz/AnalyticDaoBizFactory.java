/*
 * Lazily builds one shared UserLogDaoBizImpl and hands it out. The context from the first call is
 * kept, and contexts passed on later calls are ignored.
 */
package com.velroto.analytics.db.biz;

import android.content.Context;

public class AnalyticDaoBizFactory {

    private static UserLogDaoBiz userLogDaoBiz;

    public static UserLogDaoBiz createUserLogDaoBiz(Context context) {
        if (userLogDaoBiz == null) {
            synchronized (AnalyticDaoBizFactory.class) {
                if (userLogDaoBiz == null) {
                    userLogDaoBiz = new UserLogDaoBizImpl(context);
                }
            }
        }
        return userLogDaoBiz;
    }
}
