/*
 * Queries a shop's custom service data directly from the online API. It notifies observers with 30
 * when the response has any content, and with 31 otherwise, including on network or JSON errors.
 * The response is kept for getCustomService.
 */
package com.velroto.superyellowpage.req;

import android.content.Context;

import com.velroto.android.common.job.AsyncHttpRequest;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.YellowPageApi;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.modelbean.CustomService;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

public class ShopCustomGrouponlineReq extends AsyncHttpRequest {
    private String shopId;
    private CustomService customService;
    private YellowPageApi yellowPageApi;

    public ShopCustomGrouponlineReq(Context context, String shopId) {
        this.context = context;
        this.shopId = shopId;
        // The API object is built once here, so it keeps using the context passed to this
        // constructor.
        yellowPageApi = VelrotoApiFactory.createYellowPageApi(context);
    }

    @Override
    public void run() {
        try {

            customService = yellowPageApi.queryCustomService(shopId);
            // Because && binds tighter than ||, each list is tested on its own for being non-null
            // and non-empty. Any one non-empty list among custom, groupon, banner or icon lists,
            // or non-null comments, is enough for code 30.
            if (customService != null && (customService.getCustomList() != null && customService.getCustomList().size() > 0 || customService.getGrouponList() != null && customService.getGrouponList().size() > 0
            || customService.getComments() != null  || customService.getBanners() != null && customService.getBanners().size() > 0   || customService.getCustomIconList() != null && customService.getCustomIconList().size() > 0)) {                
                Logger.d("online success");
                notifyObserver(30, this);
            } else {
                // customService still holds the response here, so getCustomService can return a
                // non-null but empty result after code 31.
                notifyObserver(31, this);
                Logger.d("online failed");
            }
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
