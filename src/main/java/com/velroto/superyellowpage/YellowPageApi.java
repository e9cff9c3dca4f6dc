package com.velroto.superyellowpage;

import android.app.Activity;
import android.content.Context;

import com.velroto.superyellowpage.modelbean.CustomService;
import com.velroto.superyellowpage.modelbean.HomeEntity;
import com.velroto.superyellowpage.modelbean.Promotion;
import com.velroto.superyellowpage.modelbean.ShopItem;
import com.velroto.superyellowpage.modelbean.VelrotoLocation;

import java.io.IOException;

import org.json.JSONException;

/**
 * 黄页接口
 */
public interface YellowPageApi {

	/**
	 * 根据经纬度查询地址
	 */
	VelrotoLocation queryAddressByGeo(double longitude, double latitude, int cityId);

	/**
	 * 查询商户的自定义服务
	 */
	CustomService queryCustomService(String shopid) throws JSONException, IOException;

	/**
	 * 发短信查询余额
	 */
	void sendSMSQueryBalance(Context context);

	String getCorrectionWebUrl(String shopid, String tel);

	/**
	 * 首页数据: the local data at once, the online data later through the callback
	 */
	HomeEntity requestHomeEntityData(RequestCallback<HomeEntity> callback);

	void startActivityByPromotion(Activity activity, Promotion promotion);

	void startActivityByUrl(Activity activity, String url, String title);

	void startActivityByUrl(Context context, String url, String title);

	void startDetailActivity(Activity activity, ShopItem shopItem);

	void startDetailActivity(Context context, ShopItem shopItem);

	/**
	 * 根据电话号码跳转商户详情
	 */
	void startDetailActivity(String telephoneNumber);
}
