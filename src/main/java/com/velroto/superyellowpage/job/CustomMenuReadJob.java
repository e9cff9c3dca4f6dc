package com.velroto.superyellowpage.job;

import android.content.Context;

import com.velroto.android.common.job.AsyncJob;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.modelbean.Comments;
import com.velroto.superyellowpage.modelbean.CustomMenu;
import com.velroto.superyellowpage.modelbean.CustomService;
import com.velroto.superyellowpage.modelbean.Groupon;

import java.util.List;

public class CustomMenuReadJob extends AsyncJob {

    private List<CustomMenu> customList;
    private List<Groupon> grouponList;
    private Comments comments = null;
    private List<CustomMenu> customIconList;
    private String shopId;
    private Context context;
    private String TAG = "ShopCustomGrouponReq";

    public CustomMenuReadJob(Context context, String shopId) {
        super();
        this.context = context;
        this.shopId = shopId;
    }

    /**
     * Loads custom service data for shopId. Notifies 40 if any list is non-empty or comments
     * exist, otherwise 41.
     */
    @Override
    public void run() {
        CustomService customService = LogicBizFactory.init().createShopDetailBiz(context).requestCustomService(shopId);

        // When customService is null the fields keep their earlier values, so a rerun can report
        // 40 from stale data.
        if (customService != null) {
            customList = customService.getCustomList();
            customIconList = customService.getCustomIconList();
            grouponList = customService.getGrouponList();
            comments = customService.getComments();
        }

        // Banners are not part of this check, unlike in CustomServiceOnlineJob.
        if ((customList != null && customList.size() > 0) ||
                (customIconList != null && customIconList.size() > 0) ||
                (grouponList != null && grouponList.size() > 0) || (comments != null)) {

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

    public Comments getComments() {
        return comments;
    }

    public List<CustomMenu> getCustomIconList() {
        return customIconList;
    }
}
