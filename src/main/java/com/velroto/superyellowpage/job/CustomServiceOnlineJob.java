package com.velroto.superyellowpage.job;

import android.content.Context;

import com.velroto.android.common.job.AsyncHttpRequest;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.YellowPageApi;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.modelbean.CustomService;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

public class CustomServiceOnlineJob extends AsyncHttpRequest {
    private CustomService customService;
    private String shopId;
    private YellowPageApi yellowPageApi;

    /**
     * The api is created once here, bound to the context passed in.
     */
    public CustomServiceOnlineJob(Context context, String shopId) {
        this.context = context;
        this.shopId = shopId;
        this.yellowPageApi = VelrotoApiFactory.createYellowPageApi(context);
    }



    @Override
    public void run() {
        try {
            customService = yellowPageApi.queryCustomService(shopId);
            if (customService != null) {
                // && binds tighter than ||, so the last line forms one term: the icon list is
                // non-null and non-empty.
                if ((customService.getCustomList() != null && customService.getCustomList().size() > 0)
                        || (customService.getGrouponList() != null && customService.getGrouponList().size() > 0)
                        || customService.getComments() != null
                        || (customService.getBanners() != null && customService.getBanners().size() > 0)
                        || customService.getCustomIconList() != null && customService.getCustomIconList().size() > 0
                        ) {
                    Logger.d("online success");
                    notifyObserver(30, this);
                    return;
                }
            }
            // A null result, or content with every part empty, sends 31.
            notifyObserver(31, this);
            Logger.d("online failed");
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            notifyObserver(31, this);
        } catch (IOException e) {
            e.printStackTrace();
            notifyObserver(31, this);
        } catch (JSONException e) {
            e.printStackTrace();
            notifyObserver(31, this);
        }
    }

    public CustomService getCustomService() {
        return customService;
    }
}
