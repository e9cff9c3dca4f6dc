/*
 * Loads an online file through the search biz with the given params, cache flag, file URL and tag,
 * and keeps the result for getEntity. Observers hear REQUEST_SERVER_SUCCESS only when the entity
 * has at least one merchant. A null or empty result and each caught exception produce no
 * notification, so a caller gets no callback on failure.
 */
package com.velroto.superyellowpage.job;

import android.content.Context;

import com.velroto.android.common.job.AsyncHttpRequest;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.modelbean.SearchEntity;
import com.velroto.superyellowpage.utils.Constant;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

/**
 * 请求网络在线文件
 * 
 */
public class OnlineFileLoadRequest extends AsyncHttpRequest {

	private Map<String, String> params;
	private boolean cached;
	private String fileUrl;
	private String fileTag;
	private SearchEntity entity;

    /**
     * Shadows the inherited context field. run reads this one, set in the constructor, because the
     * context is not given to super.
     */
    private Context context;
	
	public SearchEntity getEntity() {
		return entity;
	}

	public void setEntity(SearchEntity entity) {
		this.entity = entity;
	}

	public OnlineFileLoadRequest(Context context, Map<String, String> params, boolean cached, String fileUrl,
			String fileTag) {
        this.context = context;
		this.params = params;
		this.cached = cached;
		this.fileUrl = fileUrl;
		this.fileTag = fileTag;
	}

	@Override
	public void run() {
		try {
			SearchEntity entity= LogicBizFactory.init().createSearchBiz(context)
					.loadOnlineFile(params, cached,fileUrl, fileTag);
			if(entity!=null && entity.merchantList!=null && entity.merchantList.size() != 0){
				setEntity(entity);
				this.notifyObserver(Constant.REQUEST_SERVER_SUCCESS, this);
			}			
		} catch (SocketTimeoutException e) {
            e.printStackTrace();
		} catch (ClientProtocolException e) {
            e.printStackTrace();
		} catch (JSONException e) {
            e.printStackTrace();
		} catch (IOException e) {
            e.printStackTrace();
		}
	}

}
