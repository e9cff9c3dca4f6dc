/*
 * Keeps one lazily created request manager that every caller shares; only the first caller's
 * context is used.
 */
package com.velroto.superyellowpage.calllog;

import android.content.Context;

public class RequestFactory {

    private static volatile RequestManager instance;

    public RequestFactory() {
    }

    public static RequestManager getInstance(Context context) {
        // Double-checked locking: the volatile field makes the unlocked first check see a fully
        // built instance, and the second check inside the lock stops two threads from both
        // creating one.
        if (instance == null) {
            synchronized (RequestFactory.class) {
                if (instance == null)
                    instance = new RequestManagerImpl(context);
            }
        }
        return instance;
    }
}
