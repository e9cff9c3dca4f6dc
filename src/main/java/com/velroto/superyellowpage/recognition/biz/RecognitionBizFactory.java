package com.velroto.superyellowpage.recognition.biz;

import android.content.Context;

/**
 * 号码识别模块的工厂
 */
public class RecognitionBizFactory {

    private static volatile RecognitionBiz instance;

    /**
     * One shared biz for the process, bound to the application context.
     */
    public static RecognitionBiz getInstance(Context context) {
        if (instance == null) {
            synchronized (RecognitionBizFactory.class) {
                if (instance == null) {
                    instance = create(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public static RecognitionBiz create(Context context) {
        return new RecognitionQuery(context);
    }
}
