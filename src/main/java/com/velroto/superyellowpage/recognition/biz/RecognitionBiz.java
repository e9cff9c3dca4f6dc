package com.velroto.superyellowpage.recognition.biz;

import com.velroto.superyellowpage.modelbean.CallLogItem;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.superyellowpage.recognition.RecognitionTagApi;

import java.util.List;

/**
 * 号码识别模块API
 */
public interface RecognitionBiz {
    /**
     * 根据号码和各种限定条件进行标记名和标记类型的识别
     *
     * @param item
     * @param limitType
     * @return 返回电话标识对象
     */
    RecognitionTelephone queryNumberInfo(CallLogItem item, RecognitionTagApi.LimitType limitType);

    /**
     * 批量识别电话号码
     *
     * @param list
     * @return 返回电话标识对象集合
     */
    List<RecognitionTelephone> queryNumberInfoBatch(List<CallLogItem> list);
}
