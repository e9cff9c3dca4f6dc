/*
 * Implements the YellowPageApi entry points: network lookups of an address and of a shop's custom
 * service, builders for web URLs, a user-confirmed balance SMS, and launchers that map URL
 * prefixes or shop data to SDK activities. The request methods first call checkAKValidity, then
 * read the key, secret, uid, package name and host choice from the static AppConfig fields that
 * VelrotoPageConfiguration.Builder fills, so the builder must run first. queryCustomService
 * fetches and parses a shop's data, then replaces that shop's cached groupon, menu and review
 * rows. Shared preferences supply auth_id and the city used for forward_url.
 */
package com.velroto.superyellowpage.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.gsm.SmsManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.velroto.android.common.http.NetUtils;
import com.velroto.android.common.http.RequestVo;
import com.velroto.android.common.pool.ThreadManager;
import com.velroto.android.common.util.Logger;
import com.velroto.android.common.util.SharedPreferencesUtility;
import com.velroto.android.common.util.SystemUtils;
import com.velroto.superyellowpage.RequestCallback;
import com.velroto.superyellowpage.YellowPageApi;
import com.velroto.superyellowpage.activity.AlertActivity;
import com.velroto.superyellowpage.activity.CategoryListActivity;
import com.velroto.superyellowpage.activity.MarkActivity;
import com.velroto.superyellowpage.activity.NearlyListActivity;
import com.velroto.superyellowpage.activity.ServiceActivity;
import com.velroto.superyellowpage.activity.ShopDetailActivity;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.db.biz.CustomDaoBiz;
import com.velroto.superyellowpage.db.biz.DAOBizFactory;
import com.velroto.superyellowpage.db.biz.DianPingDaoBiz;
import com.velroto.superyellowpage.db.biz.GrouponDaoBiz;
import com.velroto.superyellowpage.parser.CustomServiceParser;
import com.velroto.superyellowpage.parser.LocationParser;
import com.velroto.smartsms.Identify.offline.ActionMenu;
import com.velroto.superyellowpage.modelbean.CustomMenu;
import com.velroto.superyellowpage.modelbean.CustomService;
import com.velroto.superyellowpage.modelbean.HomeEntity;
import com.velroto.superyellowpage.modelbean.Promotion;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.superyellowpage.modelbean.ShopItem;
import com.velroto.superyellowpage.modelbean.VelrotoLocation;
import com.velroto.superyellowpage.utils.AppConfig;
import com.velroto.superyellowpage.utils.FileUtils2;
import com.velroto.superyellowpage.utils.SignUtils;
import com.velroto.superyellowpage.utils.VelrotoUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

/***
 * 黄页SDK入口处。
 *
 */
public class YellowPageApiImpl implements YellowPageApi {

	/**
	 * Builder.apiKey stores the API key in AppConfig.apiKey and Builder.apiSecret stores the
	 * secret in AppConfig.apiSecret; every request method below reads those two fields.
	 */
	private static final String TAG = YellowPageApiImpl.class.getSimpleName();

	/**
	 * Used to build every intent. Methods that start activities through this field add
	 * FLAG_ACTIVITY_NEW_TASK, because it need not be an Activity.
	 */
	private Context context;

	private SharedPreferencesUtility sp;

	public YellowPageApiImpl(Context context) {
		super();
		this.context = context;
		// Preferences read for auth_id and currentCityId, and written with forward_url before a
		// web page is opened.
		this.sp = LogicBizFactory.init().createSharedPreferencesUtility(context);
	}

	/**
	 * 根据地理坐标获取地址
	 * 
	 * @param longitude
	 * @param latitude
	 * @param cityId
	 * @return
	 */
	@Override
	public VelrotoLocation queryAddressByGeo(final double longitude, final double latitude, final int cityId) {
		// Throws IllegalArgumentException before any request is built if the key or the secret is
		// empty.
		checkAKValidity();
		/**
		 * 请求参数封装
		 */
		final RequestVo vo = new RequestVo();
		vo.context = context;
		HashMap<String, String> headers = new HashMap<String, String>();
		// Every request built here carries the same cookie header from VelrotoUtils.
		headers.put("Cookie", VelrotoUtils.setCookie(context));
		vo.headers = headers;
		// useDevApiHost switches every endpoint in this class to the dev host.
		if (AppConfig.useDevApiHost) {
			vo.requestUrl = "https://apis-dev.api.example/".concat("location/");
		} else {
			vo.requestUrl = "https://apis-android.api.example/".concat("location/");
		}
		// uid is AppConfig.uid, which is the device id, or "0" when READ_PHONE_STATE was not
		// granted at build time.
		vo.requestUrl = vo.requestUrl.concat("?lng=").concat(String.valueOf(longitude)).concat("&lat=")
				.concat(String.valueOf(latitude)).concat("&apikey=").concat(AppConfig.apiKey)
				.concat("&app=").concat(AppConfig.packageName)
				.concat("&uid=").concat(AppConfig.uid)
				.concat("&city=" + cityId)
				.concat("&coord=")
				.concat(AppConfig.locationMode == VelrotoApiFactory.LocationMode.YULORELOCATION ? "wgs-84" : "gcj-02");
		// A 5 second connection timeout, much shorter than the 25 seconds used by
		// queryCustomService.
		vo.connectionTimeout = 5000;
		try {
			// NetUtils.get declares no checked exceptions; this keeps the catches below legal
			if (false) {
				throw (IOException) null;
			}
			String result = NetUtils.get(vo);
			/**
			 * 解析数据
			 */
			if (!TextUtils.isEmpty(result)) {
				LocationParser parser = new LocationParser();
				VelrotoLocation location = parser.parseLocation(result);
				// The parser may return null. The coordinates stored are the caller's inputs, not
				// values read from the response.
				if (location != null) {
					location.setLatitude(latitude);
					location.setLongitude(longitude);
				}
				return location;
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

		// Reached for an empty response and after each caught exception, so the caller cannot tell
		// a failure apart from having no data.
		return null;
	}

	/**
	 * 异步查询
	 * 
	 * @param shopid
	 * @param callback
	 * @return
	 */
	public CustomService queryCustomService(final String shopid, final RequestCallback<CustomService> callback) {
		// Runs on the calling thread, and its result is returned at once. The callback later
		// receives the result of the network query made by the synchronous overload.
		CustomService customService = LogicBizFactory.init().createShopDetailBiz(context).requestCustomService(shopid);
		// The callback runs on the pool's worker thread, not on the UI thread, so callers must
		// switch threads before touching views.
		ThreadManager.getInstance().getLongPool().execute(new Runnable() {
			public void run() {
				try {
					// queryCustomService declares only JSONException; this keeps the IO catches legal
					if (false) {
						throw (IOException) null;
					}
					CustomService customService = queryCustomService(shopid);
					callback.requestSuccess(customService);
				} catch (ClientProtocolException e) {
					callback.requestFailed(e);
				} catch (IOException e) {
					callback.requestFailed(e);
				} catch (JSONException e) {
					callback.requestFailed(e);
				}
			}
		});
		return customService;
	}

	/**
	 * 同步查询
	 * 
	 * @param shopid
	 * @return
	 * @throws JSONException
	 */
	@Override
	public CustomService queryCustomService(final String shopid) throws JSONException, IOException {
		// A null shopid returns null before the key check, so this case never throws.
		if (shopid == null) {
			return null;
		}
		checkAKValidity();
		// The secret must be at least 129 characters or this throws
		// StringIndexOutOfBoundsException. The 40-character slice is split at 9, 24 and 31 around
		// shopid and uid to build the signed string.
		String sComposeTmp = AppConfig.apiSecret.substring(89, 129);

		/**
		 * 请求参数封装
		 */
		RequestVo vo = new RequestVo();
		vo.context = context;
		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("Cookie", VelrotoUtils.setCookie(context));
		vo.headers = headers;
		// The layout is slice[0..9) + shopid + slice[9..24) + uid + slice[24..31) + shopid +
		// slice[31..40). With shopid "S" and uid "U", that gives 9 chars, S, 15 chars, U, 7 chars,
		// S, 9 chars.
		StringBuffer sig = new StringBuffer();
		sig.append(sComposeTmp.substring(0, 9)).append(shopid).append(sComposeTmp.substring(9, 24));
		sig.append(AppConfig.uid).append(sComposeTmp.substring(24, 31));
		sig.append(shopid).append(sComposeTmp.substring(31));
		String md5Sign = SignUtils.digest(sig.toString());
		if (AppConfig.useDevApiHost) {
			vo.requestUrl = "https://apis-dev.api.example/".concat("services/");
		} else {
			vo.requestUrl = "https://apis-android.api.example/".concat("services/");
		}
		// The sig parameter uses the 32 characters at indexes 4 to 35 of the digest, so the digest
		// must be at least 36 characters long. auth_id falls back to an empty string when no value
		// is stored.
		vo.requestUrl = vo.requestUrl.concat("?shopid=").concat(shopid)
				.concat("&uid=").concat(AppConfig.uid)
				.concat("&apikey=").concat(AppConfig.apiKey)
				.concat("&sig=").concat(md5Sign.substring(4, 36))
				.concat("&v=2")
				.concat("&auth_id=").concat(sp.getString("auth_id", ""));
		// A 25 second connection timeout.
		vo.connectionTimeout = 25000;
		/**
		 * 获取详情页数据
		 */
		String result = NetUtils.get(vo);
		/**
		 * 解析数据
		 */
		CustomServiceParser parser = new CustomServiceParser();
		// The parser receives the raw response with "|||" and the shop id appended. For example, a
		// response body R for shop 42 is passed in as R|||42.
		CustomService customService = parser.parseCustomService(result + "|||" + shopid);
		// The cache is touched only when parsing yields an object; a null result leaves the stored
		// rows as they were.
		if (customService != null) {
			/**
			 * 添加数据库操作缓存
			 */
			GrouponDaoBiz mGrouponDaoBiz = DAOBizFactory.createGrouponDaoBiz(context);
			CustomDaoBiz customDaoBiz = DAOBizFactory.createCustomDaoBiz(context);
			DianPingDaoBiz dianPingDaoBiz =DAOBizFactory.createDianPingDaoBiz(context);
			
			// A non-empty groupon list replaces the shop's stored rows. A null or empty list
			// deletes them, so the cache mirrors the latest response.
			if (customService.getGrouponList() != null && customService.getGrouponList().size() >0) {
				if (mGrouponDaoBiz.getAllGrouponByShopId(shopid) != null&& mGrouponDaoBiz.getAllGrouponByShopId(shopid).size() > 0) {
					mGrouponDaoBiz.delete(shopid);
				}
				mGrouponDaoBiz.insertGrouponBatch(customService.getGrouponList(), shopid);
			}else{
				if (mGrouponDaoBiz.getAllGrouponByShopId(shopid) != null&& mGrouponDaoBiz.getAllGrouponByShopId(shopid).size() > 0) {
					mGrouponDaoBiz.delete(shopid);
				}
			}
			
			// Plain menus and icon menus are stored together in one generalInsert call, after the
			// shop's old menu rows are deleted.
			if (customService.getCustomList() != null&& customService.getCustomList().size() > 0) {

				if (customDaoBiz.getAll(shopid) != null
						&& customDaoBiz.getAll(shopid).size() > 0) {
					customDaoBiz.delete(shopid);
				}

				List<CustomMenu> customMenuList = customService.getCustomList();

				// Plain menus fill the array first and icon menus follow them, so the stored order
				// is plain menus, then icon menus.
				CustomMenu[] customMenus = null;
				if (customService.getCustomIconList() != null && customService.getCustomIconList().size() > 0) {
					List<CustomMenu> IconCustomMenuList = customService.getCustomIconList();
					customMenus = new CustomMenu[customMenuList.size()+IconCustomMenuList.size()];
					for (int i = 0, size = customMenuList.size(); i < size; i++) {
						customMenus[i] = customMenuList.get(i);
					}
					// The condition reduces to i < icon count. For example, with 3 plain and 2
					// icon menus, the array has 5 slots and the icons go to indexes 3 and 4.
					for (int i = 0, size = customMenuList.size(); i + size < size+IconCustomMenuList.size(); i++) {
						customMenus[i+size] = IconCustomMenuList.get(i);
					}
				} else {
					customMenus = new CustomMenu[customMenuList.size()];
					for (int i = 0, size = customMenuList.size(); i < size; i++) {
						customMenus[i] = customMenuList.get(i);
					}
				}
				customDaoBiz.generalInsert(customMenus, shopid);
			}else{
				// With no plain menus, icon menus alone replace the stored rows. With neither
				// kind, the stored rows are only deleted.
				if (customService.getCustomIconList() != null && customService.getCustomIconList().size() > 0) {
					if (customDaoBiz.getAll(shopid) != null&& customDaoBiz.getAll(shopid).size() > 0) {
						customDaoBiz.delete(shopid);
					}
					
					List<CustomMenu> IconCustomMenuList = customService.getCustomIconList();
					CustomMenu[] customMenus = new CustomMenu[IconCustomMenuList.size()];
					for (int i = 0, size = IconCustomMenuList.size(); i < size; i++) {
						customMenus[i] = IconCustomMenuList.get(i);
					}
					customDaoBiz.generalInsert(customMenus, shopid);
				}else{
					if (customDaoBiz.getAll(shopid) != null&& customDaoBiz.getAll(shopid).size() > 0) {
						customDaoBiz.delete(shopid);
					}
				}
			}
			
			// A review is stored only when its review_id is positive. Otherwise any stored review
			// with a positive id for this shop is deleted.
			if(customService.getComments() != null && customService.getComments().getReview_id() > 0){
				dianPingDaoBiz.insertDianPingBean(customService.getComments(), shopid);
			}else{
				if(dianPingDaoBiz.getDianPingBeanByShopId(shopid) != null && dianPingDaoBiz.getDianPingBeanByShopId(shopid).getReview_id() > 0){
					dianPingDaoBiz.delete(shopid);
				}
			}
	
		}
		// Returns the parsed object whether or not the cache changed, and null when parsing gave
		// null.
		return customService;
	}

	@Override
	public void sendSMSQueryBalance(final Context context) {
		// A null context returns silently without showing the dialog.
		if (context == null) {
			return;
		}
		// Nothing is counted or sent until the user presses the positive button. Cancel only
		// dismisses the dialog.
		new AlertDialog.Builder(context).setMessage("系统会向运营商发送一条短信查询余额").setTitle("提示")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					// The suppression covers SmsManager from the deprecated android.telephony.gsm
					// package.
					@SuppressWarnings("deprecation")
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
						//添加到统计
						LogicBizFactory.init().createStaticsBiz(context).requestForStatics(null, 0, null, null, context);
						
						
						// The provider name is matched exactly against three carrier names. Each
						// match sends "YE" to that carrier's short code, after a toast.
						String providersName = SystemUtils.getProvidersName(context);
						SmsManager manager = SmsManager.getDefault();
						if ("中国移动".equals(providersName)) {
							Toast.makeText(context, "正在发送短信查询余额", Toast.LENGTH_SHORT).show();
							manager.sendTextMessage("10086", null, "YE", null, null);
						} else if ("中国联通".equals(providersName)) {
							Toast.makeText(context, "正在发送短信查询余额", Toast.LENGTH_SHORT).show();
							manager.sendTextMessage("10010", null, "YE", null, null);
						} else if ("中国电信".equals(providersName)) {
							Toast.makeText(context, "正在发送短信查询余额", Toast.LENGTH_SHORT).show();
							manager.sendTextMessage("10001", null, "YE", null, null);
						} else {
							// Any other provider name, including null, only shows a toast; no
							// message is sent.
							Toast.makeText(context, "暂不支持此类Sim卡的余额查询", Toast.LENGTH_SHORT)
									.show();
						}
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create().show();
	}

	/**
	 * 获取Web版详情页URL
	 * 
	 * @param shopId
	 * @return
	 */
	public String getDetailWebUrl(String shopId) {
		// shopId is not checked here, and a null shopId makes concat throw NullPointerException.
		checkAKValidity();
		StringBuffer params = new StringBuffer();
		params.append("apikey=").append(AppConfig.apiKey);
		params.append("&app=").append(AppConfig.packageName);
		params.append("&uid=").append(AppConfig.uid);
		String webUrl = "http://m.web.example/detail/".concat(shopId)
				.concat("?").concat(params.toString());
		return webUrl;
	}

	/**
	 * 检查AK是否有效
	 */
	protected void checkAKValidity() {
		// Both values come from VelrotoPageConfiguration.Builder; an empty value in either throws.
		if (TextUtils.isEmpty(AppConfig.apiKey)
				|| TextUtils.isEmpty(AppConfig.apiSecret)) {
			throw new IllegalArgumentException(
					"API_KEY or API_SECRET must not be null,have you called VelrotoApiFactory's registerAK method ?");
		}
	}

	/**
	 * 获取纠错WEB获取URL
	 */
	@Override
	public String getCorrectionWebUrl(String shopid, String tel) {
		checkAKValidity();
		// Only shopid is validated. A null tel makes concat throw NullPointerException, and
		// neither value is URL-encoded.
		if (!TextUtils.isEmpty(shopid)) {
			String webUrl = "http://m.web.example/correction/index.php"
					.concat("?").concat("sid=").concat(shopid).concat("&tel=")
					.concat(tel).concat("&apikey=").concat(AppConfig.apiKey);
			return webUrl;
		}
		throw new IllegalArgumentException(
				"shopId is null, please check your code.");
	}

	@Override
	public HomeEntity requestHomeEntityData(
			final RequestCallback<HomeEntity> callback) {

		//先返回本地的
		return LogicBizFactory.init().createHomeDataBiz(context).getLocalHomeData(callback);

	}

	public HomeEntity requestHomeEntityData() {

		// Same local read as the callback overload, but without any callback.
		return LogicBizFactory.init().createHomeDataBiz(context).getLocalHomeData();
	}

	@Override
	public void startActivityByPromotion(Activity activity, Promotion promotion) {
		ActionMenu action = promotion.getActionMenu();
		if (action != null) {
			Intent intent = null;
			String url = action.getData();
			// A "view.sdk" action hands its raw data to the system ACTION_VIEW handler and
			// returns. Other actions are routed by the data prefix, and an unmatched prefix starts
			// nothing.
			if (action.getAction().equals("view.sdk")) {
				Intent nativeIntent = new Intent();
				nativeIntent.setAction(Intent.ACTION_VIEW);
				nativeIntent.setData(Uri.parse(action.getData()));
				activity.startActivity(nativeIntent);
				return;
			} else if (url.startsWith("http")) {
				intent = new Intent(context, ServiceActivity.class);
				intent.putExtra("link", url);
				intent.putExtra("title", "");
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// forward_url is built from currentCityId, which defaults to 0, and saved before
				// the web activity starts.
				sp.putString("forward_url", "https://www.web.example/"+sp.getInt("currentCityId", 0));
			} else if (url.startsWith("yulorepage-list:")) {
				intent = new Intent(context, CategoryListActivity.class);
				intent.putExtra("link", action.getData());
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			if (intent != null) {
				// The title extra is always set to an empty string here.
				intent.putExtra("title", "");
				activity.startActivity(intent);
			}
		}
	}

	/** 根据字符串跳转：包含三种跳转 */
	@Override
	public void startActivityByUrl(Activity activity, String url, String title) {
		// The intents use the stored context, but the caller's activity starts them, so no
		// NEW_TASK flag is added. Only a "yulorepage-list:" URL containing "o=2" opens
		// NearlyListActivity; every other list URL opens CategoryListActivity.
		if (TextUtils.isEmpty(url)) {
			throw new IllegalArgumentException("url is null.");
		}
		if (url.startsWith("yulorepage-sendsms")) {
			Intent intentDialog = new Intent(context, AlertActivity.class);
			intentDialog.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intentDialog);
		} else if (url.startsWith("yulorepage-list:")) {
			Logger.i("client", "          url:" + url);
			if (url.contains("o=2")) {
				Intent intentList = new Intent(context,
						NearlyListActivity.class);
				intentList.putExtra("link", url);
				intentList.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				if (title != null) {
					intentList.putExtra("title", title);
				}
				activity.startActivity(intentList);
			} else {
				Intent intentList = new Intent(context,
						CategoryListActivity.class);
				intentList.putExtra("link", url);
				intentList.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				if (title != null) {
					intentList.putExtra("title", title);
				}
				activity.startActivity(intentList);
			}
		} else if (url.startsWith("http")) {
			Intent intentService = new Intent(context, ServiceActivity.class);
			intentService.putExtra("link", url);
			intentService.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			sp.putString("forward_url", "https://www.web.example/"+sp.getInt("currentCityId", 0));
			activity.startActivity(intentService);
		} else {
			// Any URL not starting with one of the three recognized prefixes throws, unlike
			// startActivityByPromotion, which starts nothing.
			throw new IllegalArgumentException(
					"url is not in conformity with the specification.");
		}

	}

	/** 跳转商户详情 */
	@Override
	public void startDetailActivity(Activity activity, ShopItem shopItem) {
		// 跳转
		if (shopItem == null) {
			throw new RuntimeException("shopItem is null.");
		}
		// No flags are added, because the caller's activity starts the intent.
		Intent intent = new Intent(context, ShopDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable("shopItem", shopItem);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	/***
	 * 根据电话号码跳转商户详情
	 */
	@Override
	public void startDetailActivity(final String telephoneNumber) {
		if (TextUtils.isEmpty(telephoneNumber)) {
			throw new IllegalArgumentException("telephoneNumber is null.");
		}
		Intent intent = new Intent(context, ShopDetailActivity.class);
		intent.putExtra("telNum", telephoneNumber);
		// NEW_TASK is needed because the stored context, which need not be an Activity, starts the
		// intent.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 跳转到标记界面
	 * 
	 * @param rt
	 */
	public void startTagActivity(final RecognitionTelephone rt) {
		Intent intent = new Intent(context, MarkActivity.class);
		// rt is put into the intent without a null check.
		intent.putExtra("rt", rt);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 写入本地缓存文件
	 */
	public boolean cacheHomeData(String newHomeData) {
		// offlineDataDir is set by build only when apiKey was set before it. The method reports
		// false regardless of the write.
		FileUtils2.writeFile(newHomeData, AppConfig.offlineDataDir, "partner_c0.json");
		return false;
	}

	/**
	 * 获取本地缓存数据
	 */
	public String getCacheHomeData() {
		// Reads only the first line of the same partner_c0.json file that cacheHomeData writes.
		FileUtils2.readFirstLine(AppConfig.offlineDataDir, "partner_c0.json");
		return null;
	}

	/**
	 * 外部网络是否可以连接
	 * 
	 * @param networkAccess
	 */
	public void setNetworkAccess(boolean networkAccess) {
		// Stores the setting through NetUtils, keyed to the context held by this instance.
		NetUtils.setNetworkAccess(context, networkAccess);
	}

	/**
	 * 获取手否可以访问网络
	 * 
	 * @param networkAccess
	 * @param forget
	 * @return
	 */
	public boolean getNetworkAccess(boolean networkAccess, boolean forget) {
		// Both arguments are ignored; the result is whatever NetUtils holds for this context.
		return NetUtils.getNetworkAccess(context);
	}

	@Override
	public void startActivityByUrl(Context context, String url, String title) {
		// The Context overload adds FLAG_ACTIVITY_NEW_TASK to every intent. Unlike the Activity
		// overload, it also treats URLs starting with "cat_id" as list links.
		if (TextUtils.isEmpty(url)) {
			throw new IllegalArgumentException("url is null.");
		}
		if (url.startsWith("yulorepage-sendsms")) {
			Intent intentDialog = new Intent(context, AlertActivity.class);
			intentDialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intentDialog);
		}else if (url.startsWith("yulorepage-list:") || url.startsWith("cat_id")) {
			if (url.contains("o=2")) {
				Intent intentList = new Intent(context,
						NearlyListActivity.class);
				intentList.putExtra("link", url);
				intentList.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				if (title != null) {
					intentList.putExtra("title", title);
				}
				context.startActivity(intentList);
			} else {
				Intent intentList = new Intent(context,
						CategoryListActivity.class);
				intentList.putExtra("link", url);
				intentList.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				if (title != null) {
					intentList.putExtra("title", title);
				}
				context.startActivity(intentList);
			}
		} else if (url.startsWith("http")) {
			Intent intentService = new Intent(context, ServiceActivity.class);
			intentService.putExtra("link", url);
			intentService.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			sp.putString("forward_url", "https://www.web.example/"+sp.getInt("currentCityId", 0));
			context.startActivity(intentService);
		} else {
			throw new IllegalArgumentException("url is not in conformity with the specification.");
		}
	}


	/** 跳转商户详情 */
	@Override
	public void startDetailActivity(Context context, ShopItem shopItem) {
		if (shopItem == null) {
			throw new RuntimeException("shopItem is null.");
		}
		Intent intent = new Intent(context, ShopDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable("shopItem", shopItem);
		intent.putExtras(bundle);
		// setFlags replaces any existing flags with NEW_TASK, which the caller's context needs
		// when it is not an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
