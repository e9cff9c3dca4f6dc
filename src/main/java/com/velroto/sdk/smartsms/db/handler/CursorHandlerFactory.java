/*
 * Lazily creates one InterceptHandler and returns that same instance on every call, so all keyword
 * queries share it.
 */
package com.velroto.sdk.smartsms.db.handler;

public class CursorHandlerFactory {

    private static InterceptHandler interceptHandler;

    public static InterceptHandler createInterceptHandler() {
        if(null == interceptHandler){
            synchronized(CursorHandlerFactory.class) {
                if(null == interceptHandler){
                    interceptHandler = new InterceptHandler();
                }
            }
        }
        return interceptHandler;
    }

   

}
