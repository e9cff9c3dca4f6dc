/*
 * Fetches a page of merchant search results for a city and location, optionally through a cache
 * directory, and reports the result to observers. run delegates to requestData, which maps the
 * outcome to a success, error or timeout code. The entity is kept for getSearchInfo, and start and
 * size are passed through unchanged to select the page.
 */
package com.velroto.superyellowpage.req;

import android.content.Context;

import com.velroto.android.common.job.AsyncHttpRequest;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.modelbean.SearchEntity;
import com.velroto.superyellowpage.utils.Constant;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

public class SearchReq extends AsyncHttpRequest {
    private String url;
    private int cityId, start, size;
    private double lat;
    private double lng;
    private SearchEntity searchEntity;
    private boolean isCache;
    private String dirPath;
    /**
     * Hides the context inherited from AsyncHttpRequest, so the search logic gets the context
     * passed to this constructor.
     */
    private  Context context ;

    public SearchReq(String url, int mCityId, int start, int size, double latitude, double longitude, boolean is_cache, String cacheDir, Context context) {
        this.url = url;
        this.cityId = mCityId;
        this.start = start;
        this.size = size;
        this.lat = latitude;
        this.lng = longitude;
        this.isCache = is_cache;
        this.dirPath = cacheDir;
        this.context = context;
    }

    public SearchEntity getSearchInfo() {
        return searchEntity;
    }

    public void setSearchInfo(SearchEntity shopDetailBean) {
        this.searchEntity = shopDetailBean;
    }

    public void run() {
        // Catches anything requestData lets through, such as runtime exceptions. These are only
        // recorded with setExceptionMsg, and no observer code is sent for them.
        try {
            requestData();
        } catch (Exception e) {
            e.printStackTrace();
            setExceptionMsg(e.toString());
        }
    }

    private void requestData() {
        try {
            // The first argument of queryMerchants is always null here.
            searchEntity = LogicBizFactory.init().createSearchBiz(context)
                    .queryMerchants(null, url, cityId, start, size, lat, lng, isCache, dirPath);

            if (searchEntity != null) {
                setSearchInfo(searchEntity);
                notifyObserver(Constant.REQUEST_SERVER_SUCCESS, this);
            } else {
                notifyObserver(Constant.REQUEST_SERVER_ERROR, this);
            }

        } catch (SocketTimeoutException e1) {
            e1.printStackTrace();
            notifyObserver(Constant.REQUEST_SERVER_TIMEOUT, this);
        } catch (ClientProtocolException e1) {
            e1.printStackTrace();
            notifyObserver(Constant.REQUEST_SERVER_ERROR, this);
        } catch (JSONException e1) {
            e1.printStackTrace();
            notifyObserver(Constant.REQUEST_SERVER_ERROR, this);
        } catch (ConnectTimeoutException e) {
            e.printStackTrace();
            notifyObserver(Constant.REQUEST_SERVER_TIMEOUT, this);
        } catch (IOException e) {
            e.printStackTrace();
            notifyObserver(Constant.REQUEST_SERVER_ERROR, this);
        }

    }
}
