/*
 * Answers SMS and phone-number queries for the host app and turns menu entries into Android
 * intents. The constructor fixes `path` under external storage when available, else under internal
 * files. Most query methods first check for .dat files under `path`; when one is missing they call
 * initOffline, which unpacks the bundled sms.zip, reloads the algorithm plugin and loads the
 * signature-to-hotline table into the local database. Signature lookups take the bracketed name
 * from the message text and map it to a hotline number or a template. Instances keep state between
 * calls: a lazily loaded keyword list, a small template cache keyed by sender, and the result of
 * the last engine update check.
 */
package com.velroto.sdk.smartsms.api.impl;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.velroto.sdk.smartsms.api.ReadApi;
import com.velroto.sdk.smartsms.api.SmartSMSApi;
import com.velroto.sdk.smartsms.bean.ChangeNumber;
import com.velroto.sdk.smartsms.bean.ContentInfo;
import com.velroto.sdk.smartsms.bean.Hotline;
import com.velroto.sdk.smartsms.bean.Menu;
import com.velroto.sdk.smartsms.bean.NotificationNumber;
import com.velroto.sdk.smartsms.bean.PackageInfo;
import com.velroto.sdk.smartsms.bean.PkgInfo;
import com.velroto.sdk.smartsms.bean.SmsCheckResult;
import com.velroto.sdk.smartsms.biz.LogicBizFactory;
import com.velroto.sdk.smartsms.bridge.AlgorithmProxy;
import com.velroto.sdk.smartsms.bridge.IProxy;
import com.velroto.sdk.smartsms.filter.SmartSmsAresEngineFactor;
import com.velroto.android.common.http.NetUtils;
import com.velroto.android.common.http.RequestVo;
import com.velroto.sdk.smartsms.parser.ContentParser;
import com.velroto.sdk.smartsms.parser.PkgParser;
import com.velroto.sdk.smartsms.parser.PluginPkgParser;
import com.velroto.sdk.smartsms.service.SmartSMSService;
import com.velroto.sdk.smartsms.util.ByteUtil;
import com.velroto.sdk.smartsms.util.Constants;
import com.velroto.sdk.smartsms.util.DatabaseUtil;
import com.velroto.sdk.smartsms.util.FileUtils;
import com.velroto.android.common.util.Logger;
import com.velroto.smartsms.util.MD5Util;
import com.velroto.android.common.util.SharedPreferencesUtility;
import com.velroto.supersms.utill.SharedPreferencesUtils;
import com.velroto.sdk.smartsms.util.SystemClockUtils;
import com.velroto.sdk.smartsms.util.SystemUtils;
import com.velroto.sdk.smartsms.util.Utils;
import com.velroto.sdk.smartsms.util.ZipUtils;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.YellowPageApi;
import com.velroto.superyellowpage.modelbean.CallLogItem;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.superyellowpage.modelbean.TelephoneNum;
import com.velroto.superyellowpage.recognition.RecognitionTagApi;
import com.velroto.superyellowpage.recognition.RecognitionContract.LimitType;
import com.velroto.superyellowpage.recognition.RecognitionContract.RecognitionCallback;
import com.velroto.superyellowpage.utils.AppConfig;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

import tmsdk.bg.creator.ManagerCreatorB;
import tmsdk.bg.module.aresengine.AresEngineManager;
import tmsdk.common.creator.ManagerCreatorC;
import tmsdk.common.module.aresengine.IntelliSmsCheckResult;
import tmsdk.common.module.aresengine.SmsEntity;
import tmsdk.common.module.update.CheckResult;
import tmsdk.common.module.update.ICheckListener;
import tmsdk.common.module.update.IUpdateListener;
import tmsdk.common.module.update.UpdateInfo;
import tmsdk.common.module.update.UpdateManager;

public class SmartSMSApiImpl implements SmartSMSApi{

	private Context context;
	/**
	 * Applied by querySmsType only after the country prefix and area code are stripped.
	 * String.matches needs the whole string to match, so each alternative must cover the full
	 * remainder. For example, "95588" matches the first alternative and gives 1, while
	 * "13800138000" matches none and gives 0.
	 */
	private final String regex = "^9[0-9]\\d{3,}|^10\\d{3,}|^1[1|2]\\d{1,}|^400\\d*|^800\\d*|0[2-9]\\d*|010\\d*|999";
	private String path;
	private DatabaseUtil mDBUtil;
	
	private static final String TAG = "SmartSMSApiImpl";
	/**
	 * Divides System.currentTimeMillis() in checkOpenTms so that stored times are in whole
	 * seconds.
	 */
	private final int SECOND_TIME=1000;//每秒的毫秒数
	/**
	 * Equals 86400, the gap that must pass before checkOpenTms runs another update check.
	 */
	private final int DAY_SECONDS=24*60*60;//一天的秒数
	
	/**
	 * Filled lazily by initKeys from kwlist.txt on the first checkSms call. It stays empty when
	 * that file is absent, so the read is tried again on every later call.
	 */
	private List<String> kwlist = new ArrayList<String>();
	private String menuTitle;
	private IProxy proxy;
	private ReadApi readApi;
	/**
	 * Holds the last result produced by queryInfo. It is overwritten on each call.
	 */
	private RecognitionTelephone rec;
	/**
	 * Overwritten by every getIsAuth call with the other numbers of the record being checked.
	 */
	private TelephoneNum[] otherTels;
	/**
	 * Insertion order makes the first entry the oldest. queryContentInfoNew evicts that entry once
	 * the map holds more than five, so at most six templates stay cached.
	 */
	private LinkedHashMap<String, String> templateArray;

	private RecognitionTagApi recognitionTagApi;
	/*************************** 启动腾讯管家扫描数据库 **************************/
	private AresEngineManager mAresEnginManager;
	/*************************** 启动腾讯管家检测软件版本 **************************/
	private UpdateManager mUpdateManager;
	/**
	 * Written by the update-check callback on its worker thread and read by TmsUpdate.
	 */
	private CheckResult mCheckResults;
	
	/**
	 * Constants.BASE_PATH is static, so building an instance changes the base directory for every
	 * other user of Constants. `path` is computed once here and is not refreshed if storage
	 * availability changes later.
	 */
	public SmartSMSApiImpl(Context context) {
		super();
		this.context = context.getApplicationContext();
		recognitionTagApi = VelrotoApiFactory.createRecognitionTagApi(this.context);
		
		if(Utils.isExternalStorageAvailable(this.context)) {
			Constants.BASE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
		} else {
			Constants.BASE_PATH = this.context.getFilesDir().getAbsolutePath();
		}
		path = Constants.BASE_PATH + Constants.DIR_PATH;
		// 初始化模板缓存map
		templateArray = new LinkedHashMap<String, String>();
	}
	
	/**
	 * Appends each non-empty UTF-8 line of kwlist.txt under `path`. A second call would add
	 * duplicates, which is why checkSms guards it. A read error stops the load and keeps the lines
	 * read so far.
	 */
	private void initKeys(){
		String fileName = "kwlist.txt";
		
		Log.e(TAG, "initKeys");
		File fileData = new File(new File(path), fileName);
		if (fileData.exists()) {
			BufferedReader reader = null;
			try {
				reader = new BufferedReader(new InputStreamReader(
						new FileInputStream(fileData), "UTF-8"));
				String text = null;
				while((text = reader.readLine()) != null){
					if(TextUtils.isEmpty(text)) continue;
					kwlist.add(text);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if(reader != null){
					try {
						reader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	@Override
	public NotificationNumber querySmsInfo(String tel_num) {
		
		if(TextUtils.isEmpty(tel_num)){
			return null;
		}
		if (new File(path, "standar_menu_id.dat").exists() && new File(path, "standar_menu.dat").exists() ) {
			readApi = new ReadApiImpl(new File(path), "standar_menu_id.dat", "standar_menu_sign.dat", "standar_menu.dat");
			return readApi.queryByNumber(tel_num, 0);
		}else {
			this.initOffline();
		}
		return null;
	}
	
	@Override
	public NotificationNumber querySmsInfo(String tel_num, String text) {
		
		if(TextUtils.isEmpty(tel_num)){
			return null;
		}
		
		if (new File(path, "standar_menu_id.dat").exists() && new File(path, "standar_menu.dat").exists() && new File(path, "standar_menu_sign.dat").exists() ){
			readApi = new ReadApiImpl(new File(path), "standar_menu_id.dat", "standar_menu_sign.dat", "standar_menu.dat");
			NotificationNumber  notification = readApi.queryByNumber(tel_num, 0);
			if (notification == null && text != null) {
				String sms_sign = querySmsToName(text);
				notification = readApi.queryByNumber(sms_sign, 1);
			}
			return notification;
		}else {
			initOffline();
		}
		return null;
	}
	
	@Override
	public RecognitionTelephone queryNumberInfo(CallLogItem callLogItem,
			boolean isNetworkEnable,String smessage) {
		
		Logger.d(TAG, callLogItem.getNumber()+smessage+"**************");
		if (queryPhoneIsExists(callLogItem.getNumber()) ) {
			return queryNumberInfo(callLogItem, isNetworkEnable, false);
		}else{
			return queryInfo(callLogItem, isNetworkEnable, false, smessage, LimitType.WIFILIMIT);
		}
	}
	
	@Override
	public RecognitionTelephone queryNumberInfo(String callNumber,
			String sms,LimitType limittype) {
		
		return queryNumberInfo(callNumber,true, true, sms, limittype);
	}
	
	@Override
	public RecognitionTelephone queryNumberInfo(String callNumber,
			boolean isCache ,boolean isNetworkEnable, String sms, LimitType limittype) {
		
		Logger.d(TAG, callNumber+sms+"**************");
		CallLogItem callLogItem = new CallLogItem();
		if (!TextUtils.isEmpty(callNumber)) {
			callLogItem.setNumber(callNumber);
		}
		
		if (queryPhoneIsExists(callNumber) ) {
			return queryNumberInfo(callLogItem, isCache, isNetworkEnable, limittype);
		}else{
			return queryInfo(callLogItem, isCache, isNetworkEnable, sms, limittype);
		}
	}
	
	@Override
	public boolean tagTelNumber(String telNumber, String smessage){
		return  recognitionTagApi.tagTelNumber(telNumber, smessage);
	}
	
	@Override
	public RecognitionTelephone queryNumberInfo(CallLogItem callLogItem, boolean isCache) {
		return queryNumberInfo(callLogItem, isCache, true);
	}
	
	@Override
	public RecognitionTelephone queryNumberInfo(CallLogItem callLogItem, boolean isCache, RecognitionCallback  recognitionCallback) {
		return queryNumberInfo(callLogItem, isCache, true, recognitionCallback);
	}

	@Override
	public RecognitionTelephone queryNumberInfo(CallLogItem callLogItem, boolean isCache, boolean isNetworkEnable) {
		return queryNumberInfo(callLogItem, isCache, isNetworkEnable, LimitType.MOBILELIMIT);
	}

	@Override
	public RecognitionTelephone queryNumberInfo(CallLogItem callLogItem, boolean isCache, boolean isNetworkEnable, RecognitionCallback  recognitionCallback) {
		return queryNumberInfo(callLogItem, isCache, isNetworkEnable, LimitType.MOBILELIMIT, recognitionCallback);
	}

	@Override
	public RecognitionTelephone queryNumberInfo(CallLogItem callLogItem, boolean isCache, boolean isNetworkEnable, LimitType limittype) {
		return queryNumberInfo(callLogItem, isCache, isNetworkEnable, limittype, null);
	}

	@Override
	public RecognitionTelephone queryNumberInfo(CallLogItem callLogItem, boolean isCache, boolean isNetworkEnable, LimitType limittype, RecognitionCallback  recognitionCallback) {
		RecognitionTelephone rec = null;
		if (callLogItem.getNumber() != null) {
		
			try {
				rec = recognitionTagApi.queryNumberInfo(callLogItem, isCache, isNetworkEnable, limittype, recognitionCallback); 
			} catch (Exception e) {
				Logger.w(TAG, "ArrayIndexOutOfBoundsException:");
			}
		}
		return rec;
	}
	
	@Override
	public List<RecognitionTelephone> queryNumberInfoBatch(
			List<CallLogItem> callLogList, boolean isNeedServiceInfo) {
		List<RecognitionTelephone> recList = null;
		try {
			recList = recognitionTagApi.queryNumberInfoBatch(callLogList, isNeedServiceInfo);
		} catch (Exception e) {
			Log.w("Exception", "ArrayIndexOutOfBoundsException:");
		}
		return recList;
	}

	@SuppressLint("UseCheckPermission") 
	@Override
	public void startAction(Menu menu) {
		
		if(menu == null) return; 
		YellowPageApi yellowPageApi = VelrotoApiFactory.createYellowPageApi(context);
		String action = menu.getAction();
		if (!TextUtils.isEmpty(action)) {
			if (action.equals(Menu.ACTION_RECHARGE)) {
				menu.setData("https://www.sms-service.example/o2o/recharge/?apikey="+AppConfig.apiKey+"&st=0");
				yellowPageApi.startActivityByUrl(context, menu.getData(), menu.getTitle() == null ? "" : menu.getTitle());
			} else if (action.equals(Menu.ACTION_SMS)) {
				try {
					if (TextUtils.isEmpty(menu.getData())) {
						return;
					} else if (menu.getData().contains("tel=") && menu.getData().contains("&content=") ) {
						Logger.w("come","toast ing******" );
						menuTitle = menu.getTitle();
						Logger.w("come","toast ing******"+menuTitle );
						// String.replace removes every "tel=" in the data, not only the leading
						// one, before the split.
						String[] arr = menu.getData().replace("tel=", "").split("&content=");
						if (arr != null && arr.length == 2) {
							Intent send = new Intent("ACTION_RAYCLEAR_SEND_SMS_SENDOUT");
							send.setPackage(context.getPackageName());
							// The broadcast goes only to this app's package, which reports the
							// send status under the ACTION_RAYCLEAR_SEND_SMS_SENDOUT action.
							PendingIntent sentIntent = PendingIntent.getBroadcast(context, 0, send, PendingIntent.FLAG_IMMUTABLE);	
							// Sends the message directly without showing any UI. Unlike
							// ACTION_SMS_JUMP, the user does not confirm it.
							SmsManager.getDefault().sendTextMessage(arr[0], null, arr[1], sentIntent, null);
							
						}
					} else {
						return;
					}
				} catch (Exception e) {
					Toast.makeText(context, "无法执行该操作", Toast.LENGTH_SHORT).show();
				}
			} else if (action.equals(Menu.ACTION_SMS_JUMP)) {
				try {
					if (TextUtils.isEmpty(menu.getData())) {
						return;
					} else if (menu.getData().contains("tel=") && menu.getData().contains("&content=") ) {
						String[] arr = menu.getData().replace("tel=", "").split("&content=");
						if (arr != null && arr.length == 2) {
							// Opens the user's SMS composer with the number and body filled in,
							// instead of sending the message.
							Intent send_intent = new Intent("android.intent.action.SENDTO");
							send_intent.setData(Uri.parse("smsto:"+arr[0]));
							send_intent.putExtra("sms_body", arr[1]);
							send_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(send_intent);	
						}
					} else {
						return;
					}
				} catch (Exception e) {
					Toast.makeText(context, "无法执行该操作", Toast.LENGTH_SHORT).show();
				}
			} else if (action.equals(Menu.ACTION_CLIPBOARD)) {
				try {
					if(TextUtils.isEmpty(menu.getData())){
						return;
					}
					ClipboardManager cbm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData clip = ClipData.newPlainText(null, menu.getData());
				    cbm.setPrimaryClip(clip);
					Toast.makeText(context, "文本已复制", Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					Toast.makeText(context, "无法执行该操作", Toast.LENGTH_SHORT).show();
				}
			} else if (action.equals(Menu.ACTION_CALL)) {
				if (TextUtils.isEmpty(menu.getData())){
					return;
				} else {
					// 删除号码中的tel=
					if (menu.getData().contains("tel=")) {
						menu.setData(menu.getData().replace("tel=", ""));
					}
				}
				// ACTION_DIAL only fills in the dialer, so the user still places the call. For
				// example, data "tel=10086" has its prefix removed and becomes "tel:10086".
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + menu.getData()));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					context.startActivity(intent);
				} catch (Exception e) { 
					Toast.makeText(context, "无法执行该操作", Toast.LENGTH_SHORT).show();
				}
			} else if (action.equals(Menu.ACTION_CALENDAR)) { 
				try {
					// The "calendar" preference holds a package name whose launch intent is used.
					// When that package has no launch intent, a fixed calendar component is tried.
					// When the preference is unset, SystemClockUtils.gotoClock runs on a new
					// thread. Only ActivityNotFoundException is caught here.
					if (SharedPreferencesUtils.getString(context, "calendar", null) != null) {
						Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(SharedPreferencesUtils.getString(context, "calendar", null));
						if (launchIntentForPackage != null) {
							launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(launchIntentForPackage);
						} else {
							ComponentName cn;
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				
								cn = new ComponentName("com.android.calendar",
										"com.android.calendar.LaunchActivity");
							} else {
		
								cn = new ComponentName("com.google.android.calendar",
										"com.android.calendar.LaunchActivity");
							}
							Intent intent = new Intent();
							intent.setComponent(cn);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent);
						}
					} else {
						new Thread() {
		
							@Override
							public void run() {
								SystemClockUtils sy = new SystemClockUtils(context);
								sy.gotoClock();
							}
		
						}.start();
					}
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
			} else if (action.equals(Menu.ACTION_ALARM)) {
				try {
					Intent intent = new Intent("android.intent.action.SET_ALARM");
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (action.equals(Menu.ACTION_VIEW)) {
				if (!TextUtils.isEmpty(menu.getType())){
					if (menu.getType().equals(Menu.TYPE_SERVICE)) {
						if (menu.getData() != null && menu.getData().contains("{apikey}")) {
							menu.setData(menu.getData().replace("{apikey}", AppConfig.apiKey));
							yellowPageApi.startActivityByUrl(context, menu.getData(), menu.getTitle() == null ? "" : menu.getTitle());
						} else {
							yellowPageApi.startActivityByUrl(context, menu.getData(), menu.getTitle() == null ? "" : menu.getTitle());
						}
					} else if (menu.getType().equals(Menu.TYPE_NEARLIST)) {
						// Falls back to city id 0 when no location has been saved. For example,
						// city 5 with data "k=food" gives "yulorepage-list:city_id=5&k=food".
						SharedPreferencesUtility sharedPreferencesUtility = LogicBizFactory.createSharedPreferencesUtility(context);
						int city_id = sharedPreferencesUtility.getInt("LocationCityId", 0);
						menu.setData("yulorepage-list:city_id=" + sharedPreferencesUtility.getInt("LocationCityId", 0) + "&" + menu.getData());
						yellowPageApi.startActivityByUrl(context, menu.getData(), menu.getTitle());
					} else if (menu.getType().equals(Menu.TYPE_BROWSER)) {
						try {
							if (menu.getData() != null && menu.getData().matches("(((ht|f)tp(s?))\\://)?[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^=%&amp;/~\\+#])?")) {
								if (!menu.getData().startsWith("http")) {
									menu.setData("http://" + menu.getData());
								}
								Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(menu.getData()));
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								context.startActivity(intent);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if (menu.getType().equals(Menu.TYPE_DETAIL)) {
						yellowPageApi.startDetailActivity(menu.getData());
					} else {
						startOtherActivity(menu);
					}
				}else{
					startOtherActivity(menu);
				}
				
			} else {
				startOtherActivity(menu);
			}
		} else {
			startOtherActivity(menu);
		}
	}

	/**
	 * Does nothing for TYPE_THIRDAPP. Otherwise it builds an intent from whichever of action,
	 * category, data, type and package are set, and swallows any launch failure.
	 */
	public void startOtherActivity(Menu menu){
		if (Menu.TYPE_THIRDAPP.equals(menu.getType())) {
			
		} else {
			try { 
				Intent intent = new Intent();
				if (!TextUtils.isEmpty(menu.getAction())) {
					intent.setAction(menu.getAction()); 
				}
				if (!TextUtils.isEmpty(menu.getCategory())) {
					intent.addCategory(menu.getCategory());
				}
				// setData and setType each clear the other field, so setDataAndType must be used
				// when both are present.
				if (!TextUtils.isEmpty(menu.getData()) && !TextUtils.isEmpty(menu.getType())) {
					intent.setDataAndType(Uri.parse(menu.getData()),menu.getType()); 
				} else {
					if (!TextUtils.isEmpty(menu.getData())) {
						intent.setData(Uri.parse(menu.getData())); 
					}
					if (!TextUtils.isEmpty(menu.getType())) {
						intent.setType(menu.getType()); 
					}
				}
				if (!TextUtils.isEmpty(menu.getPkg())) {
					intent.setPackage(menu.getPkg());
				}
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public PackageInfo getUpdateInfo(String version ,String url) {

		PackageInfo pkginfo = new PackageInfo();
		RequestVo vo = new RequestVo();
		vo.context = context;
		StringBuffer sb = new StringBuffer();
		
		String time = Long.toString(System.currentTimeMillis());
		// A 13-digit millisecond value keeps its first 10 digits, which are whole seconds. That
		// value goes into both the signature and the query string.
		if(time.length() >= 10) time = time.substring(0, 10);
		// The signature is the hex MD5 of apiKey, apiSecret and the seconds value joined in that
		// order.
		String sign = ByteUtil.byteArrayToHex(MD5Util.md5(sb.append(AppConfig.apiKey).append(AppConfig.apiSecret).append(time).toString()));
		vo.requestUrl = url.concat("?apikey=").concat(AppConfig.apiKey).concat("&time=").concat(time).concat("&sign=").concat(sign)
		.concat("&version=").concat(version).concat("&debug=").concat("0").concat("&phone=").concat(AppConfig.uid);
		Logger.d("loadurl", vo.requestUrl);
	    HashMap<String, String> mMap = new HashMap<String, String>();
	    mMap.put("Cookie", Utils.setCookie(context));
	    vo.headers = mMap;
		try {
			String content = NetUtils.get(vo);
			if (content != null) {
				Logger.d("loadurl", content);
			}
			if (!TextUtils.isEmpty(content)) {
				// The response format depends on the endpoint. Only the plugin-file endpoint is
				// parsed with PluginPkgParser.
				if(url.equals("https://api.sms-update.example/smartmessage/v2/update/file/"))
					pkginfo = new PluginPkgParser().parseJSON(content);
				else
					pkginfo = new PkgParser().parseJSON(content);
			}
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return pkginfo;
	}

	/**
	 * Unpacks again when the init flag is unset, when any of the four menu or template files is
	 * missing, or when the hotline table has not been marked loaded. Returns true only when
	 * copying, unzipping, plugin reload and hotline loading all complete. It returns false when no
	 * work was needed or a step failed.
	 */
	public boolean initOffline(){
		SharedPreferencesUtility spUtility = LogicBizFactory.createSharedPreferencesUtility(context);
		if (!spUtility.getBoolean("smsinitOffline", false)
			|| !new File(path, "standar_menu_id.dat").exists() || !new File(path, "standar_menu.dat").exists() 
			|| !new File(path, "sms_tpl_id.dat").exists() || !new File(path, "sms_tpl.dat").exists()
			|| !SharedPreferencesUtils.getBoolean(context, "hotlineExist", false)
			) {
			spUtility.putBoolean("smsinitOffline", true);
			// 复制并解压内置数据包，删掉旧的插件文件
			if (FileUtils.copyAssetsFile(context, "sms.zip", new File(path))) {
				
				File pJarFile = new File(path,  "sms_plugin.jar");
				// The old plugin jar is deleted before unzipping, so the reload below picks up the
				// jar from the archive.
				if (pJarFile.exists())
					pJarFile.delete();
				File pkgFile = new File(path, "sms.zip");
				if (pkgFile.exists()) {
					try {
						// The zip is deleted only after a successful unzip. A failure leaves it in
						// place and returns false.
						ZipUtils.upZipFile(pkgFile, path);
						pkgFile.delete();
						Logger.i(TAG, "解压缩文件成功...");
						AlgorithmProxy proxy = new AlgorithmProxy(new File(path),  "sms_tpl_id.dat", "sms_tpl_sign.dat", "sms_tpl.dat");
						// Loads the freshly unpacked sms_plugin.jar with the template files, so
						// later createProxy calls use the new algorithm.
						proxy.reload(context, new File(path, "sms_plugin.jar"));
						initSignHotline();
						return true;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} 
		}
		return false;
	}
	
	public void downLoadOffline(String downLoadUrl,String filePath,String fileName){
		PkgInfo pkginfo = new PkgInfo();
		pkginfo.setPkgUrl(downLoadUrl);
		// Downloads into AppConfig.BASE_PATH under Constants.DIR_PATH with the given file name.
		LogicBizFactory.createFilePkgBiz(context).downloadFile(pkginfo, AppConfig.BASE_PATH, Constants.DIR_PATH, fileName);
	}
	
	public void downLoadFile(String downLoadUrl,String filePath,String fileName){
		PkgInfo pkginfo = new PkgInfo();
		pkginfo.setPkgUrl(downLoadUrl);
		LogicBizFactory.createFilePkgBiz(context).downloadFile(pkginfo, filePath, fileName, 0);
	}
	
	@Override
	public void initSmartSMS() {
		// Runs the unpack off the calling thread. Locking on the class object keeps init threads
		// started from different instances from unpacking into the same directory at once.
		new Thread(new Runnable() {
			@Override
			public void run() {
				synchronized (SmartSMSApiImpl.class) {
					initOffline();
				}
			}
		}).start();
	}

	public void startSmartSMSService() {
		Intent bindIntent = new Intent(context, SmartSMSService.class);
		context.startService(bindIntent); 
	}

	@Override
	public ContentInfo queryContentInfo(String sms_tel, String sms_content) {
		
		Logger.w("client", "come in queryContentInfo"+sms_tel+sms_content);
		
		if (TextUtils.isEmpty(sms_tel) || TextUtils.isEmpty(sms_content)) {
			return null;
		}

		if (!new File(path, "sms_tpl_id.dat").exists()) {
			Logger.e(TAG, "indexFile file not exists:" + new File(path, "sms_tpl_id.dat").getAbsolutePath());
			initOffline();
			return null;
		}
		if (!new File(path, "sms_tpl.dat").exists()) {
			Logger.e(TAG, "dataFile file not exists:" + new File(path, "sms_tpl.dat").getAbsolutePath());
			initOffline();
			return null;
		}
		try {
			proxy = AlgorithmProxy.createProxy(context, path);
			String result = proxy.invoke("process", sms_tel, sms_content );
			if (result != null) {
				Logger.w(TAG, result);
			}
			String local_phone = SystemUtils.getNativePhoneNumber(context);
			ContentInfo  contentInfo = new ContentParser().parseJSON(result);
			if(!TextUtils.isEmpty(local_phone) && contentInfo!= null && contentInfo.getService() != null && contentInfo.getService().size() > 0){
				for(int i =0;i < contentInfo.getService().size(); i++){
					if(contentInfo.getService().get(i) != null && contentInfo.getService().get(i).getData() != null && contentInfo.getService().get(i).getData().equals(local_phone)){
						// Removes service entries whose data equals this device's own number. The
						// i-- makes the next pass check the element that shifted into the freed
						// slot. For example, [A, own, own, B] becomes [A, B].
						contentInfo.getService().remove(i--);
					}
    			}
			}
			return contentInfo;
		} catch (Exception e) {
			Logger.w(TAG,  "exception" );
			e.printStackTrace();
		}
		return null;
	}
	
	@Override
	public int getLocalServiceVersion() throws IOException {
		
		if (new File(path, "standar_menu_id.dat").exists() && new File(path, "standar_menu.dat").exists()) {
			readApi = new ReadApiImpl(new File(path), "standar_menu_id.dat", "standar_menu_sign.dat", "standar_menu.dat");
			return readApi.getVersion(new File(path, "standar_menu.dat"));
		} else {
			return 0;
		}
	}

	@Override
	public PackageInfo getServerServiceVersion() throws IOException {
		int version = getLocalServiceVersion();
		// Raises a missing or zero local version to 1 before asking the server.
		version = version < 1 ? 1 : version;
		return getUpdateInfo(String.valueOf(version), "https://apis.sms-service.example/smartmessage/v2/update/services/");
	}

	/**
	 * Reads the version stored in sms_tpl.dat. It returns 0 when the template files are absent.
	 */
	public int getLocalContentVersion() throws IOException {
		if (new File(path, "sms_tpl_id.dat").exists() && new File(path, "sms_tpl.dat").exists()) {
			readApi = new ReadApiImpl(new File(path), "sms_tpl_id.dat", "sms_tpl_sign.dat", "sms_tpl.dat");
			return readApi.getVersion(new File(path, "sms_tpl.dat"));
		} else {
			return 0;
		}
	}

	/**
	  * 详细功能描述  
	  * <p>
	  * 验证指定号码是否可以通过匹配表达式被认为是可拦截
	  * 业务号码/营销号码/本地特殊号码
	  * 
	  * @param tel  待验证的电话号码
	  * @param regex 未使用
	  * @return 符合正则表达式，返回1，否则返回0
	 */
	@Override
	public int querySmsType(String tel, String regex) {
		if (TextUtils.isEmpty(tel)) {
			return 0;
		}
		// Strips an optional "+" and a leading "86". It then strips a 3-digit area code starting
		// with 01 or 02, or a 4-digit one starting with 03 to 09. For example, "+8602087654321"
		// becomes "87654321", which matches nothing, so the result is 0.
		tel = tel.replaceAll("^\\+{0,1}86","");
		if (tel.matches("^0[1|2]\\d[1-9]\\d{4,7}$")) {
			tel = tel.substring(3, tel.length());
		} else if (tel.matches("^0[3-9]\\d{2}[1-9]\\d{4,7}$")) {
			tel = tel.substring(4, tel.length());
		}
		

		return tel.matches(this.regex) ? 1 : 0;
		/**
		 * 业务号码 
		 * ^9[0-9]\\d{3,}
		 * 10086服务号码
		 * ^10\\d{3,}
		 * ^1[1|2]\\d{1,} 
		 * 验证通话热线 
		 * ^400\\d* 
		 * 验证免费热线 
		 * ^800\\d* 
		 * 验证座机
		 * 过滤掉带区号的非一般标准号码
		 * 0[2-9]\\d* 
		 * 区号010类型地址号码 
		 * 010\\d* 
		 * 营销号码 
		 * ^999
		 */
	}

	/**
	  * 详细功能描述  检测短信内容和返回短信内容类型及拦截建议数值
	  * 
	  * @param phonenum 电话号码
	  * @param body 短信内容
	 */
	@Override
	public SmsCheckResult checkSms(String phonenum, String body) {

		if (TextUtils.isEmpty(phonenum) || TextUtils.isEmpty(body)) {
			Logger.e(TAG,  "checkSms telNumber is null or sms content is null" );
			return null;
		}
		
		mAresEnginManager = ManagerCreatorB
				.getManager(AresEngineManager.class);
		SmartSmsAresEngineFactor smartSmsAresEngineFactor = new SmartSmsAresEngineFactor(context);
		// A new factor is set on the shared engine manager on every call before checking.
		mAresEnginManager.setAresEngineFactor(smartSmsAresEngineFactor);
		SmsEntity smsEntity = new SmsEntity();
		smsEntity.name = "";
		smsEntity.phonenum = phonenum;
		smsEntity.body = body;
		IntelliSmsCheckResult checkResult = mAresEnginManager.getIntelligentSmsChecker().check(smsEntity);
		
		SmsCheckResult smsResult = new SmsCheckResult();
		if (checkResult != null) {
			Logger.d(TAG, "tel="+phonenum+",content="+body+"智能拦截结果*: " +checkResult.contentType()+" , "+checkResult.suggestion);
			switch (checkResult.contentType()) {
			case 0:
			case 2:
			case 5:
			case 7:
			case 42:
			case 44:
			case 45:
			case 46:
			case 47:
			case 48:
				smsResult.setContentType(1);
				break;
			case 4:
			case 41:
			case 10:
				smsResult.setContentType(2);
				break;
			case 3:
			case 6:
			case 40:
			case 43:
				smsResult.setContentType(3);
				break;
			case 8:
			case 9:
			case 49:
				smsResult.setContentType(4);
				break;
			default:
				smsResult.setContentType(5);
				break;
			}
			smsResult.setSuggestion(checkResult.suggestion);
		} else {
			smsResult.setContentType(5);
			smsResult.setSuggestion(4);
		}

		if (kwlist.size() < 1) {
			// Double-checked so that concurrent first callers do not both run initKeys and
			// duplicate the keyword list.
			synchronized (this) {
				if (kwlist.size() < 1) {
					initKeys();
				}
			}
		}
		boolean contain = false;
		for (String key:kwlist) {
			if (body.contains(key)) {
				contain = true;
				break;
			}
		}
		if (contain && body.matches("^[\\s\\S]*?(\\d{3,}|http:|https:|www\\.)[\\s\\S]*?$") ) {
			smsResult.setHighrisk(true);
		}
		return smsResult;
	}

	@Override
	public SmsCheckResult check(String sms_tel, String sms_content) {
		checkOpenTms();
		SmsCheckResult smsResult = checkSms(sms_tel, sms_content);
		if (smsResult != null) {
			Logger.d(TAG, "智能拦截结果*: " +smsResult.getContentType()+smsResult.getSuggestion());
		}
		return smsResult;
	}
	
	private RecognitionTelephone queryInfo (CallLogItem callLogItem,
			boolean isCache ,boolean isNetworkEnable,String sms,LimitType limittype) {
			String name = querySmsToName(sms);
			if (!TextUtils.isEmpty(name))
			{
				String number = queryNameToNumber(name);
				if (!TextUtils.isEmpty(number)) {
					String sender = callLogItem.getNumber();
					callLogItem.setNumber(number);
					rec = queryNumberInfo(callLogItem, isCache, isNetworkEnable,limittype);
					if (rec != null && !getIsAuth(rec, sender)) {
						rec.setAuth(0);
					}
					return rec;
					}
				else {
					rec = queryNumberInfo(callLogItem, isCache, isNetworkEnable,limittype);
					return rec;
				}
			}
			else
			{
				return queryNumberInfo(callLogItem, isCache, isNetworkEnable,limittype);
			}
	}
	
	
	/**
	  * 详细功能描述  从短信内容中查询签名
	  * 
	  * @param content 短信内容
	 */
	private String querySmsToName(String content) {
		 if(TextUtils.isEmpty(content)){
	        	return null;
	        }
			Pattern pattern = Pattern.compile("(\\\u3010)([\\w\\u4e00-\\u9fa5,]{2,16})(\\\u3011)|(\\[)([\\w\\u4e00-\\u9fa5,]{2,16})(\\])");
			Matcher matcher = pattern.matcher(content);
			String sign = null;
			while (matcher.find()) {
				sign = matcher.group(); 
			}
			if (sign != null  && sign.length() > 2) {
				return sign.substring(1, sign.length() - 1);
			} else {
				return sign; 
			}
	}
	
	/**
	  * 详细功能描述  判断该号码的认证结果
	  * 
	  * @param rec
	  * @param callnumber
	 */
	private Boolean getIsAuth(RecognitionTelephone rec, String callnumber) {
		if (TextUtils.isEmpty(callnumber)){
			return false;
		}
		otherTels = rec != null ? rec.getOtherTels() : null;
		Boolean ifAuth = false;
		if (otherTels != null && otherTels.length != 0) {
			for (int i = 0; i < otherTels.length; i++) {
				if (otherTels[i].getTelNum().equals(callnumber)) {
					ifAuth = true;
					Logger.w(TAG, otherTels[i].getTelNum()+callnumber+"isAuth");
				}
			}
		} else {
			Logger.w(TAG,  rec.toString() );
			ifAuth = false;
		}
		return ifAuth;
	}

	/**
	  * 详细功能描述  在本地数据库中查询该号码是否存在
	  * 
	  * @param phone
	 */
	private Boolean queryPhoneIsExists(String phone) {
	   if(TextUtils.isEmpty(phone)){
	    	return false;
	    }
	   if (mDBUtil == null) {
			mDBUtil = new DatabaseUtil(context);
	   }
	   Hotline hotline = mDBUtil.queryByphone(phone);
	   if (!TextUtils.isEmpty(hotline.getPhone())) {
		   return true;
	   } 
	   return false;
	}
	
	/**
	  * 详细功能描述  从数据库中按名称查询号码
	  * 
	  * @param name
	 */
	private String  queryNameToNumber(String name) {
		if(TextUtils.isEmpty(name)){
	    	return null;
	    }
		if (mDBUtil == null) {
			mDBUtil = new DatabaseUtil(context);
		}
		List<Hotline> list = mDBUtil.queryByname(name);
		// 取第一个号码
		if (list.size() > 0) {
			Logger.w(TAG, "********"+list.get(0).getPhone()+list.get(0).getName());
			return list.get(0).getPhone();
		}
		return null;
	}
	
	/*************************** 解析签名热线json串并包裹异常 **************************/
	public void initSignHotline() {
		Logger.w(TAG, "初始化签名热线：");
		File file = new File(path, "sign_hotline.dat");
		Logger.w(TAG, "初始化签名热线sign文件存在："+file.exists());
		int length =  (int) file.length();
		if (!file.exists()) {
			return;
		} else {
			try {
				String json = readData(file, 4, length-6);
				JSONObject jObj = new JSONObject(json);
				Logger.w(TAG, "签名热线JSON："+json);
				Iterator<String> keys = jObj.keys();
				ArrayList<Hotline> arrayList = new ArrayList<Hotline>();
				while (keys.hasNext()) {
					Hotline hotline = new Hotline();
					String name = keys.next();
					Logger.w(TAG, "签名热线JSON："+name+"***"+jObj.getString(name));
					hotline.setName(name);
					hotline.setPhone(jObj.getString(name));
					arrayList.add(hotline);
				}
				DatabaseUtil dataBase = new DatabaseUtil(context);
				dataBase.BatchInsert(arrayList);
				SharedPreferencesUtils.saveBoolean(context, "hotlineExist", true);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 读取后回传字符串
	 * @param file 读取的文件
	 * @param offset 起始位置
	 * @param count 读取的长度
	 * @return 解压后的字符串
	 * @throws IOException
	 */
	private String readData(File file, int offset, int count)
			throws IOException {
		RandomAccessFile fd = null;
		ByteArrayOutputStream bos = null;
		try {
			fd = new RandomAccessFile(file, "r");
			bos = new ByteArrayOutputStream();
			fd.seek(offset);
			byte[] b = new byte[count];
			int num = fd.read(b, 0, count);

			if (num != -1) {
				bos.write(b, 0, num);
			}
			bos.flush();
			byte[] buf = bos.toByteArray();
			Logger.i(TAG, "read buf length=" + buf.length);
			byte[] buf1 = Arrays.copyOfRange(buf, 0, buf.length);
			String json = ByteUtil.decompress(buf1);
			Logger.i(TAG, "result="+json);
			return json;
		} finally {
			if (fd != null) {
				fd.close();
			}
			if (bos != null) {
				bos.close();
			}
		}
	}
	

	/**
	 * Stores the last check time in seconds in a separate "smsCheckUpdate" preference file. The
	 * first check runs once NetUtils.isWifiDataEnable reports true, and later checks run when more
	 * than 86400 seconds have passed. For example, old time 1000 and now 87401 differ by 86401,
	 * which triggers a check. Until a first check runs, TmsTime stays 0 and is retried on each
	 * call.
	 */
	private void checkOpenTms() {

		SharedPreferencesUtility spTmsUpdate = new SharedPreferencesUtility(context, "smsCheckUpdate", Context.MODE_PRIVATE);

		long nowTime =  System.currentTimeMillis()/SECOND_TIME;
		long oldTime = spTmsUpdate.getLong("TmsTime",0);
		if (oldTime == 0) {
			Log.w(TAG, "wifiDataEnable"+NetUtils.isWifiDataEnable(context));
			if (NetUtils.isWifiDataEnable(context)) {
				CheckTmsUpdate();
				spTmsUpdate.putLong("TmsTime", nowTime);
				oldTime = nowTime;
			}
		}
		Log.w(TAG, "now time："+"****"+nowTime+"old time："+"****"+oldTime+NetUtils.isWifiDataEnable(context));
		if (nowTime - oldTime > DAY_SECONDS && NetUtils.isWifiDataEnable(context)) {
			CheckTmsUpdate();
			spTmsUpdate.putLong("TmsTime", nowTime);
		}
	}

	/**
	 * Runs the engine's update check on a new thread. On completion the callback saves the result
	 * and calls TmsUpdate on the callback thread, which applies any pending updates.
	 */
	private void CheckTmsUpdate() {

		Log.i(TAG, "CheckTmsUpdate+dev");
		mUpdateManager = ManagerCreatorC
				.getManager(UpdateManager.class);
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				mUpdateManager.check(
						4L,
						new ICheckListener() {

							@Override
							public void onCheckStarted() {
				
							}

							@Override
							public void onCheckFinished(CheckResult results) {
								mCheckResults = results; 
								Log.w(TAG, "tms库检测版本");
								TmsUpdate();
							}

							@Override
							public void onCheckEvent(int event) {
				
							}

							@Override
							public void onCheckCanceled() {
				
							}
			
				});
			}
		}).start();
	}
	
	/**
	 * Applies updates only when the last check returned a non-empty update list. The listener only
	 * logs progress.
	 */
	private void TmsUpdate(){
		if (mCheckResults == null) {
			return;
		}
		else if (mCheckResults.mUpdateInfoList != null && mCheckResults.mUpdateInfoList.size() > 0) {
			
			Log.i(TAG, "短信拦截"+mCheckResults.mUpdateInfoList.size()+"---Message---"+
			mCheckResults.mMessage+"---title---"+mCheckResults.mTitle+
			"---describeContents---"+mCheckResults.describeContents()+
			"---hashCode---"+mCheckResults.hashCode());
			
			if (mCheckResults != null) {
				
				mUpdateManager.update(
								mCheckResults.mUpdateInfoList,
								new IUpdateListener() {
									@Override
									public void onUpdateStarted() {
										Log.w(TAG,
												"QQ onUpdateStarted ********");
									}

									@Override
									public void onUpdateFinished() {
										Log.w(TAG,
												"QQ onUpdateFinished ********");
									}

									@Override
									public void onUpdateCanceled() {
										Log.w(TAG,
												"QQ onUpdateCanceled ********");
									}

									@Override
									public void onUpdateEvent(
											UpdateInfo updateinfo, int event) {

									}

									@Override
									public void onProgressChanged(
											UpdateInfo updateinfo,
											int progress) {

									}
								});
			}
		}
	}

	@Override
	public ContentInfo queryContentInfoNew(String sms_tel, String sms_content) {

		if (TextUtils.isEmpty(sms_tel) || TextUtils.isEmpty(sms_content)) {
			return null;
		}
		if (new File(path, "sms_tpl_id.dat").exists() && new File(path, "sms_tpl.dat").exists() && new File(path, "sms_tpl_sign.dat").exists() ) {
			readApi = new ReadApiImpl(new File(path), "sms_tpl_id.dat", "sms_tpl_sign.dat", "sms_tpl.dat");
			String template = templateArray.get(sms_tel);
			if (TextUtils.isEmpty(template)) {
				template = readApi.queryBySign(sms_tel, 0);
				if (TextUtils.isEmpty(template)) {
					String signString = querySmsToName(sms_content);
					template = readApi.queryBySign(signString, 1);
				}
				if (!TextUtils.isEmpty(template)) {
					// Evicts the oldest entry once more than five are cached. At five entries
					// nothing is evicted, so the map can reach six.
					if (templateArray.size() > 5) {
						Iterator iterator = templateArray.entrySet().iterator(); 
						Map.Entry<String, String> entry = (Map.Entry<String, String>) iterator.next(); 
						templateArray.remove(entry.getKey());
					}
					templateArray.put(sms_tel, template);
				}
			}
			try {
				if (!TextUtils.isEmpty(template)) {
					Logger.d(TAG, template);
					JSONObject json = new JSONObject(template);
					proxy  = AlgorithmProxy.createProxy(context, path);
					// Passes the parsed template JSON to the plugin together with the sender and
					// body. A null or unparsable template ends in the catch and the method returns
					// null.
					String result = proxy.invoke("process", sms_tel, sms_content, json);
					ContentInfo contentInfo = new ContentParser().parseJSON(result);
					if (contentInfo != null && contentInfo.getService() != null && contentInfo.getService().size() > 0) {
						for (int i = 0; i < contentInfo.getService().size(); i++) {
							// Unlike queryContentInfo, this removes service entries equal to the
							// sender number rather than to the device's own number.
							if (contentInfo.getService().get(i) != null && contentInfo.getService().get(i).getData() != null && contentInfo.getService().get(i).getData().equals(sms_tel))
								contentInfo.getService().remove(i--);
						}
					}
					return contentInfo;
				} 
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			return null;
		}
		return null;
	}
	/**
	 * Returns null for every input.
	 */
	@Override
	public ChangeNumber queryChangeNumber(String telNumber, String newTelNumber,
			String integratedFlag) {
		return null;
	}
}
