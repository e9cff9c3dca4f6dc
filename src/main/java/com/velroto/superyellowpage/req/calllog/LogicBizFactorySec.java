/*
 * Lazily creates one shared CallRecordsBiz using double-checked locking on the factory class and a
 * volatile field.
 */
package com.velroto.superyellowpage.req.calllog;

import android.content.Context;

public class LogicBizFactorySec {
    private static volatile CallRecordsBiz mCallRecordsBiz;

    public static CallRecordsBiz createCallRecordsBiz(Context context) {
        if (mCallRecordsBiz == null) {
            synchronized (LogicBizFactorySec.class) {
                // Only the first caller's Context is kept; every later call returns the same
                // instance whatever Context it passes.
                if (mCallRecordsBiz == null) {
                    mCallRecordsBiz = new CallRecordsBizImpl(context);
                }
            }
        }
        return mCallRecordsBiz;
    }
}
