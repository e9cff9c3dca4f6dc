/*
 * Records a statistics hit for a page view. The type picks which page address to report, and that
 * address is percent-encoded into the query of a stat endpoint along with the device id, API key,
 * stored auth_id and app name. The request is sent with NetUtils.get, and failures are only
 * printed, with no observer notified.
 */
package com.velroto.superyellowpage.req;

import android.net.Uri;

import com.velroto.android.common.http.NetUtils;
import com.velroto.android.common.job.AsyncHttpRequest;
import com.velroto.android.common.util.SharedPreferencesUtility;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.utils.Constant;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.apache.http.client.ClientProtocolException;

public class StaticsReq extends AsyncHttpRequest {
    private int type;
    private String shopId;
    private String url;
    private String data;
    private String TAG = StaticsReq.class.getSimpleName();

    public StaticsReq(int type, String shopId, String data) {
        this.type = type;
        this.shopId = shopId;
        this.data = data;
    }

    public void run() {
        // Types 1, 2, 4, 5 and 7 build on shopId, and only type 1 uses data, as the t query value.
        // Type 3 and any type outside 0 to 7 leave url as it was, which is null on a first run.
        switch (type) {
        case 0:
            url = "https://www.dianhua.cn/o2o/chkbal/";
            break;
        case 1:
            url = "https://www.dianhua.cn/detail/" + shopId + "?t=" + data;
            break;
        case 2:
            url = "https://www.dianhua.cn/detail/" + shopId + "/moretels/";
            break;
        case 3:
            break;
        case 4:
            url = "https://www.dianhua.cn/detail/" + shopId + "/map/";
            break;
        case 5:
            url = "https://www.dianhua.cn/detail/" + shopId + "/website/";
            break;
        case 6:
            url = "https://www.dianhua.cn/citylist";
            break;
        case 7:
            url = "https://www.dianhua.cn/detail/" + shopId;
        }
        try {
            // auth_id falls back to an empty string when none is stored.
            SharedPreferencesUtility sharedPreferencesUtility = LogicBizFactory.init().createSharedPreferencesUtility(context);
            // Uri.encode escapes the target's own ? and = so they stay inside the url parameter.
            // For example, with type 1, shopId 42 and data 5, the target ending in detail/42?t=5
            // is sent as one value rather than adding a t parameter to the stat request.
            setReqUrl("https://apis-android.dianhua.cn/o2o/stat/" + "?uid=" + Constant.GLOBLE_DEVICE_ID + "&apikey=" + Constant.API_KEY + "&auth_id="
                    + sharedPreferencesUtility.getString("auth_id", "") + "&app=" + Constant.APP_NAME + "&url=" + Uri.encode(url));

            NetUtils.get(this);
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
