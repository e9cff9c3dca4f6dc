/*
 * Contract for shop detail data keyed by shop id: two methods start jobs that report to a
 * listener, while requestCustomService returns a CustomService directly.
 */
package com.velroto.superyellowpage.biz.detail;

import com.velroto.android.common.job.AsyncJobListener;
import com.velroto.superyellowpage.job.CustomMenuReadJob;
import com.velroto.superyellowpage.job.CustomServiceOnlineJob;
import com.velroto.superyellowpage.modelbean.CustomService;

public interface ShopDetailBiz {

    CustomMenuReadJob readCustomGroupondb(AsyncJobListener listener, String shopId);

    CustomServiceOnlineJob requestCustomGroupon(AsyncJobListener listener, String shopId);

    CustomService requestCustomService(String shopId);
}
