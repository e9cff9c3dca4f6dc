/*
 * Loads a shop's custom menus, icon services, groupons and comments through the shop-detail logic
 * on a background job and stores each part in its own field. It notifies observers with 40 when
 * any part has content, or with 41 when none does. Callers read the parts through the getters
 * after notification.
 */
package com.velroto.superyellowpage.req;

import android.content.Context;

import com.velroto.android.common.job.AsyncJob;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.modelbean.Comments;
import com.velroto.superyellowpage.modelbean.CustomMenu;
import com.velroto.superyellowpage.modelbean.CustomService;
import com.velroto.superyellowpage.modelbean.Groupon;

import java.util.List;

public class ShopCustomGrouponReq extends AsyncJob {
    private List<CustomMenu> customList;
    private List<CustomMenu> customIconServList;
    private List<Groupon> grouponList;
    private Comments dianPingBean = null;
    private String TAG = ShopCustomGrouponReq.class.getSimpleName();
    private Context context;
    private String shopId;

    public ShopCustomGrouponReq(Context context, String shopId) {
        this.context = context;
        this.shopId = shopId;
    }

    @Override
    public void run() {
        CustomService customService = LogicBizFactory.init().createShopDetailBiz(context).requestCustomService(shopId);
        // A null service leaves every field as it was, which is null on a first run, so the check
        // below then reports 41.
        if (customService != null) {
            customList = customService.getCustomList();
            customIconServList = customService.getCustomIconList();
            grouponList = customService.getGrouponList();
            dianPingBean = customService.getComments();
        }

        // An empty list counts as no content, but a non-null comments object counts as content
        // even if it holds nothing. Banners are not checked here.
        if ((customList != null && customList.size() > 0) || (customIconServList != null && customIconServList.size() > 0) || (grouponList != null && grouponList.size() > 0) || dianPingBean != null) {
            notifyObserver(40, this);
        } else {
            notifyObserver(41, this);
        }

    }

    public List<CustomMenu> getCustomList() {
        return customList;
    }

    public List<Groupon> getGrouponList() {
        return grouponList;
    }

    public Comments getDianPingBean() {
        return dianPingBean;
    }

    public List<CustomMenu> getCustomIconServList() {
        return customIconServList;
    }

}
