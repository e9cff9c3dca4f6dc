/*
 * Asks the push biz for the callback entity of a PushBean and stores the returned PushEntiy. Any
 * exception is printed and swallowed, which leaves the stored entity unchanged. No observer or
 * callback is notified either way.
 */
package com.velroto.superyellowpage.job;

import com.velroto.android.common.job.AsyncHttpRequest;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.modelbean.PushBean;
import com.velroto.superyellowpage.modelbean.PushEntiy;

public class PushCallbackRequest extends AsyncHttpRequest {
    private PushEntiy pushEntiy;
    private PushBean pushBean;
    public PushCallbackRequest(PushBean pushBean){
        this.pushBean=pushBean;

    }

    public void setPushEntity(PushEntiy pushEntiy){
        this.pushEntiy=pushEntiy;
    }
    @Override
    public void run() {
        try {
            // The first argument is always null. context is the inherited field, which this
            // constructor does not set, so run passes whatever it already holds.
            setPushEntity(LogicBizFactory.init().createPushBiz().getPushCallBackEntiy(null, pushBean, context));


        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
