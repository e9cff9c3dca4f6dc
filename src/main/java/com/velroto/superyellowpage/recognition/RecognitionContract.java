package com.velroto.superyellowpage.recognition;

import com.velroto.superyellowpage.modelbean.RecognitionTelephone;

/**
 * 号码识别用到的类型: the callback that receives a recognition result and the network limit a
 * lookup runs under. RecognitionTagApi extends this, so RecognitionTagApi.RecognitionCallback and
 * RecognitionTagApi.LimitType name these same types.
 */
public interface RecognitionContract {

    /**
     * 这个接口用来接收号码识别操作返回的结果的<br>
     */
    @Deprecated
    public interface RecognitionCallback {

        void recognitionSuccess(RecognitionTelephone recognitionTelephone);

        void recognitionFailed();
    }

    /**
     * 网络限制枚举
     */
    public enum LimitType {
        WIFILIMIT,
        MOBILELIMIT,
        ALLLIMIT
    }
}
