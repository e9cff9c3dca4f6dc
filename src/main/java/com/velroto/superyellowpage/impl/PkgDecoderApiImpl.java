/*
 * Implements the offline-data API: it unpacks bundled offline files, decodes shop and phone-number
 * records from local data files, and asks a server whether newer packages exist. There are two
 * update paths. checkPkgUpdate sends one local version and returns the parsed server package.
 * newCheckPkgUpdate sends per-package versions taken from the "version" file and the decoders, and
 * newDownloadPkg then fetches each package as a delta or a full zip into a timestamped temp
 * folder, checks its MD5, copies it into the offline data directory and records its version. The
 * "version" JSON file, keyed by package file name, is the state these steps share; it is rewritten
 * only when four named versions are present, and that triggers a data reload.
 */
package com.velroto.superyellowpage.impl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.velroto.android.common.http.NetUtils;
import com.velroto.android.common.http.RequestVo;
import com.velroto.android.common.util.Logger;
import com.velroto.android.common.util.SharedPreferencesUtility;
import com.velroto.superyellowpage.FileDecoderApi;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.biz.offlinefile.FilePkgBiz;
import com.velroto.superyellowpage.business.TelNumberTagDecoder;
import com.velroto.superyellowpage.business.WhitelistDecoder;
import com.velroto.superyellowpage.cache.VelrotoDataManager;
import com.velroto.superyellowpage.download.ZipExtractor;
import com.velroto.superyellowpage.modelbean.OfflinePkgInfo;
import com.velroto.superyellowpage.modelbean.OfflinePkgInfos;
import com.velroto.superyellowpage.modelbean.PkgInfo;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.superyellowpage.modelbean.ShopItem;
import com.velroto.superyellowpage.modelbean.TelephoneNum;
import com.velroto.superyellowpage.parser.OfflinePkgParser;
import com.velroto.superyellowpage.parser.PkgUpdateParser;
import com.velroto.superyellowpage.utils.PatchUtils;
import com.velroto.superyellowpage.utils.SignUtils;
import com.velroto.superyellowpage.utils.AppConfig;
import com.velroto.superyellowpage.utils.FileUtils2;
import com.velroto.superyellowpage.utils.AppUtils;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers are built through LogicBizFactory.init() on every call rather than kept, so the only
 * state held is the context and preferences given at construction.
 */
public class PkgDecoderApiImpl implements FileDecoderApi {
	private final static String TAG = "PkgDecoderApiImpl";
	/**
	 * The hot-package broadcast goes through this stored context, not the context passed to the
	 * download methods.
	 */
	private Context context;
	/**
	 * Preferences store, read here only for "auth_id" in the older update check.
	 */
	private SharedPreferencesUtility sp;

	/**
	 * Package-private, so instances are created only from within this package.
	 */
	PkgDecoderApiImpl(Context context){
		this.context = context;
		sp = LogicBizFactory.init().createSharedPreferencesUtility(context);
	}

	/**
	 * Reads the offline version from the city data business object; checkPkgUpdate sends this same
	 * value to the server.
	 */
	@Override
	public int getCurrentOfflineFileVersion() {
		return LogicBizFactory.init().createCityDataBiz()
				.getOfflineVersionInCity();
	}

	/**
	 * 初始化离线文件
	 */
	@Override
	public boolean initOfflineFile() {
		String muWeiZipName = VelrotoDataManager.getInstance().offlineZipName;
        // Without a zip name there is nothing to copy, so it returns false before touching the
        // assets.
        if(TextUtils.isEmpty(muWeiZipName)){
            return false;
        }
		boolean isSuccess = LogicBizFactory.init()
				.createFilePkgBiz(context).copyAssetsOfflineFile(null, muWeiZipName);
		return isSuccess;
	}

	/**
	 * Decodes every shop in category 0, using d0_ic.dat as the index header and d0.dat as the data
	 * file.
	 */
	public List<RecognitionTelephone> decodeDataAll() {
		return decodeDataAll(0, AppConfig.offlineDataDir,
				"d0_ic.dat", "d0.dat");
	}

	private List<RecognitionTelephone> decodeDataAll(int category,
			String fileDir, String icFileName, String datFileName) {
        // The header is a JSON object whose keys are the shop ids to decode; its values are not
        // read here.
        String jsonStrHeader = LogicBizFactory.init()
                .createCategoryDatDecoder().loadIcDataHeader(fileDir, icFileName);
        JSONObject jsonObj;
        List<String> siIdsArray = null;
        List<RecognitionTelephone> recognitions = null;
		// If the header is not valid JSON, the exception is logged and null is returned rather
		// than an empty list.
		try {
			jsonObj = new JSONObject(jsonStrHeader);

			siIdsArray = new ArrayList<String>();
			for (Iterator iterator = jsonObj.keys(); iterator.hasNext();) {
				siIdsArray.add(iterator.next().toString());
			}
			recognitions = new ArrayList<RecognitionTelephone>();

			//解析siIdsArray list数组
			for (int i = 0; i < siIdsArray.size(); i++) {
                // Each id is decoded by a separate call, with a fresh decoder created per id.
                List<ShopItem> shopInfos = LogicBizFactory.init()
						.createCategoryDatDecoder().decodeDataById(category,
								fileDir, icFileName, datFileName,
								siIdsArray.get(i));
				recognitions.addAll(covertSiToRt(shopInfos));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return recognitions;
	}

	/**
	 * 商家转换为可识别联系人类型
	 */
	private List<RecognitionTelephone> covertSiToRt(List<ShopItem> shopInfos) {
		// Null entries are skipped, but the list itself must be non-null.
		List<RecognitionTelephone> iRecognitions = new ArrayList<RecognitionTelephone>();
		for (ShopItem shopItem : shopInfos) {
			if (shopItem == null){
				continue;
			}
			RecognitionTelephone iRecognition = new RecognitionTelephone();
			iRecognition.setId(shopItem.getId());
			iRecognition.setName(shopItem.getName());
			iRecognition.setLogo(shopItem.getLogo());
			TelephoneNum[] telephoneNums = shopItem.getTels();
			// Example: tels [a, b, c] give tel a and otherTels [b, c]; a single tel leaves
			// otherTels unset, and null or empty tels leave both unset.
			if (telephoneNums != null && telephoneNums.length > 0) {
				iRecognition.setTel(telephoneNums[0]);
                if (telephoneNums.length > 1){
					TelephoneNum[] otherTels = new TelephoneNum[telephoneNums.length - 1];
					for (int i = 0; i < otherTels.length; i++) {
						otherTels[i] = telephoneNums[i + 1];
					}
					iRecognition.setOtherTels(otherTels);
				}
			}
			iRecognitions.add(iRecognition);
		}
		return iRecognitions;
	}

	/**
	 * 根据隐私号码获取地址、店名、标签等信息
	 *
	 * @param category
	 *            号码类型
	 * @param telNum
	 *            当前需要识别的号码
	 */
	@Override
	public RecognitionTelephone decodeDataByTelnum(int category, String telNum) {
		// File names follow the category: category 2 reads index d2_it.dat and data d2.dat from
		// the offline data directory.
		return decodeDataByTelnum(category, AppConfig.offlineDataDir, "d" + category
				+ "_it.dat", "d" + category + ".dat", telNum);
	}

	/**
	 * 根据隐私号码获取地址、店名、标签等信息
	 *
	 * @param category
	 *            号码类型
	 * @param fileDir
	 *            文件路径
	 * @param itFileName
	 *            索引文件名
	 * @param datFileName
	 *            数据文件名
	 * @param telNum
	 *            当前需要识别的号码
	 */
	@Override
	public RecognitionTelephone decodeDataByTelnum(int category, String fileDir,
			String itFileName, String datFileName, String telNum) {
		// Delegates unchanged; note that the decoder takes the number first.
		return LogicBizFactory.init()
				.createTelNumberDatDecoder().decodeDatByTelNum(telNum, category,
						fileDir, itFileName, datFileName);
	}

	@Override
	public PkgInfo checkPkgUpdate(Context context) {
		if (context == null) throw new IllegalArgumentException("context is null,please check your code");
		
		int ver = LogicBizFactory.init()
				.createCityDataBiz().getOfflineVersionInCity();
		// The local package handed to the parser has id 0 and the city offline version.
		PkgInfo pkgaInfo = new PkgInfo();
		pkgaInfo.setId(0);
		pkgaInfo.setVer(ver);
		
		Logger.i("pkgDecoder", "ver = " + getCurrentOfflineFileVersion());
		return PkgDecoderApiImpl.this.checkPkgUpdate(context, pkgaInfo);
	}
	
	/*
	 * 检测是否有离线包更新
	 */
	private PkgInfo checkPkgUpdate(Context context, PkgInfo pkg){	
		if (pkg ==  null) throw new IllegalArgumentException("PkgInfo is null,please check your code");
		if (context == null) throw new IllegalArgumentException("context is null,please check your code");
		RequestVo reqVo = new RequestVo();
		
		reqVo.context = context;
		// Only the host differs between test and production; both paths end in "city/".
		if (AppConfig.useDevApiHost) { // 测试环境
			String reqUrl = "https://apis-dev.example/";
			reqUrl += "city/";
			reqVo.requestUrl = reqUrl;
		}else{//生产环境
			String reqUrl = "https://apis-android.example/";
			reqUrl += "city/";
			reqVo.requestUrl = reqUrl;
		}
		// The sig and uid parameters both take AppConfig.uid; auth_id falls back to an empty
		// string when none is stored.
		reqVo.requestUrl = reqVo.requestUrl.concat("?sig=").concat(AppConfig.uid)
						.concat("&uid=").concat(AppConfig.uid)
						.concat("&apikey=").concat(AppConfig.apiKey)
						.concat("&auth_id=").concat(sp.getString("auth_id", ""));
		
		Map<String,String> headerMap = new HashMap<String,String>();
		String cookie = AppUtils.setCookie(context);
		headerMap.put("Cookie", cookie);
		reqVo.headers = headerMap;
		
		PkgUpdateParser parser = new PkgUpdateParser();
		parser.setLocalPkg(pkg);
		Logger.i("client", "离线数据校验请求:"+reqVo.requestUrl);
		String responsJson = null;
		PkgInfo netPkg = null;
		// Timeout, protocol, I/O and JSON failures are only logged. These failures and an empty
		// response all yield null, so callers must treat null as "no update information".
		try {
			responsJson = NetUtils.get(reqVo);
			Logger.i("client", "校验返回值："+responsJson);
			if (!TextUtils.isEmpty(responsJson))
				netPkg = parser.parsePkgUpdate(responsJson);
		} catch (SocketTimeoutException e1) {
			e1.printStackTrace();
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (JSONException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		return netPkg;
	}
	
	@Override
	public void downloadPkg(Context context,PkgInfo pkgInfo) {
		// A null context makes this and every other download overload a silent no-op.
		if (context != null)
				LogicBizFactory.init()
				.createFilePkgBiz(context).downloadFile(pkgInfo);
	}
	
	public void downloadPkg(Context context,PkgInfo pkgInfo,int channelType) {
		if(context != null) 
			LogicBizFactory.init()
			.createFilePkgBiz(context).downloadFile(pkgInfo,channelType);
	}
	
	public void downloadPkg(Context context,PkgInfo pkgInfo, String localDir, String ic, String data) {
		if(context != null)
			LogicBizFactory.init()
			.createFilePkgBiz(context).downloadFile(pkgInfo,localDir,ic,data);
	}
	
	
	@Override
	public void downloadFile(Context context,PkgInfo pkgInfo,String localDir,String fileName){
		if(context !=null)
			LogicBizFactory.init()
			.createFilePkgBiz(context).downloadFile(pkgInfo,localDir,fileName);
	}
	
	public void downloadFile(Context context, PkgInfo pkgInfo, String localDir,String fileName, int ver) {
        if(context!=null)
			LogicBizFactory.init()
			.createFilePkgBiz(context).downloadFile(pkgInfo, localDir, fileName);
	}

	/* 
	 * 请求离线包
	 */
	public OfflinePkgInfos newCheckPkgUpdate(Context ctx) {
		RequestVo reqVo = new RequestVo();

		reqVo.context = ctx;

		// Fixed slices of this seed are interleaved with the request values to build the string
		// that is signed.
		String sig = AppConfig.signSeed;

		// The version file holds one line of JSON keyed by package name, as written by
		// newDownloadPkg.
		String ver = FileUtils2.readFirstLine(AppConfig.offlineDataDir, "version");
		String hot = "0";
		String mobloc = "0";
		// inithot is always sent as "0"; it is never read from the version file.
		String inithot = "0";
		if (!TextUtils.isEmpty(ver)) {
			JSONObject jonbject;
			try {
				Logger.i(TAG, "versionJson:" + ver);
				jonbject = new JSONObject(ver);
				// optString returns "" for a missing key, so a version file without "hot" sends an
				// empty hot version, while a missing or unparsable file keeps the "0" defaults.
				hot = jonbject.optString("hot");
				mobloc = jonbject.optString("mobiloc");

			} catch (JSONException e) {
				e.printStackTrace();
				Logger.e(TAG, "newCheckPkgUpdate catch");
			}
		}

		// The whitelist and flag versions come from their decoders, not from the version file.
		TelNumberTagDecoder flagTagDecoder = new TelNumberTagDecoder();
		String flag = flagTagDecoder.getVersion();
		WhitelistDecoder whitelistDecoder = new WhitelistDecoder();
		String whitelist = whitelistDecoder.getVersion();

		String uid = AppConfig.uid;
		String apikey = AppConfig.apiKey;

		String clientVer = "2.0-test";

        //生成签名
        StringBuilder sigStr = new StringBuilder();
        // The substring bounds require the seed to be at least 63 characters long; otherwise
        // substring throws StringIndexOutOfBoundsException.
        sigStr.append(sig.substring(18, 20)).append(uid).append(sig.substring(21, 25)).append("android")
                .append(sig.substring(28, 31)).append(clientVer).append(sig.substring(32, 35)).append(inithot)
                .append(sig.substring(35, 38)).append(hot).append(sig.substring(37, 38)).append(mobloc)
                .append(sig.substring(41, 44)).append(whitelist).append(sig.substring(47, 50)).append(flag)
                .append(sig.substring(51, 58)).append(apikey).append(sig.substring(60, 63));

        // sign.substring(4, 36) keeps 32 characters, so computeSign must return at least 36.
        String sign = SignUtils.computeSign(sigStr.toString());

		// This check always uses the production host, unlike checkPkgUpdate, which honours
		// useDevApiHost.
		reqVo.requestUrl = "https://apis-android.example/".concat("chkdata/");
		reqVo.requestUrl = reqVo.requestUrl.concat("?v=").concat("2")
				.concat("&ver=").concat(clientVer).concat("&app=").concat("android")
				.concat("&sig=").concat(sign.substring(4,36)).concat("&uid=")
				.concat(uid).concat("&apikey=").concat(apikey);

		reqVo.requestUrl = reqVo.requestUrl.concat("&inithot_ver=").concat(
				inithot);
		reqVo.requestUrl = reqVo.requestUrl.concat("&hot_ver=").concat(hot);
		reqVo.requestUrl = reqVo.requestUrl.concat("&mobiloc_ver=").concat(
				mobloc);
		reqVo.requestUrl = reqVo.requestUrl.concat("&bkwd_ver=").concat(
				whitelist);
		reqVo.requestUrl = reqVo.requestUrl.concat("&flag_ver=").concat(flag);

		Map<String, String> headerMap = new HashMap<String, String>();
		String cookie = AppUtils.setCookie(ctx);
		headerMap.put("Cookie", cookie);
		reqVo.headers = headerMap;

		Logger.i(TAG, "reqVo:" + reqVo.requestUrl);
		OfflinePkgParser parser = new OfflinePkgParser();
		// The same five versions sent in the URL are given to the parser under short keys.
		Map<String, String> clientVersion = new HashMap<String, String>();
		clientVersion.put("inithot", inithot);
		clientVersion.put("hot", hot);
		clientVersion.put("mobiloc", mobloc);
		clientVersion.put("whitelist", whitelist);
		clientVersion.put("flag", flag);

		String json = null;
		OfflinePkgInfos pkgInfos = null;
		// Errors are only logged, so any failure or an empty body returns null.
		try {
			json = NetUtils.get(reqVo);
			if (!TextUtils.isEmpty(json)) {
				Logger.i(TAG, "json:" + json);
				parser.setLocalVersions(clientVersion);
				pkgInfos = parser.parseOfflinePkgs(json);
			} else {
				Logger.i(TAG, "json = null");
			}
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Logger.i(TAG, "pkgInfos:" + (pkgInfos == null ? "null" : pkgInfos.toString()));
		return pkgInfos;
	}

	
	/* 
	 * 下载文件（连接/全量包/广播/解压/合成/MD5/copy)
	 */
	public void newDownloadPkg(Context ctx, OfflinePkgInfos pkgInfos) {
		// A null context returns at once; pkgInfos and its package list must be non-null.
		if (ctx == null)
			return;

		FilePkgBiz filePkgBiz = LogicBizFactory.init()
				.createFilePkgBiz(ctx);
		// A missing or malformed version file starts from an empty JSON object, so versions are
		// then rebuilt only from the packages handled in this run.
		String ver = FileUtils2.readFirstLine(AppConfig.offlineDataDir, "version");
		JSONObject jonbject = null;
		if (TextUtils.isEmpty(ver)) {
			jonbject = new JSONObject();
		} else {
			try {
				jonbject = new JSONObject(ver);
			} catch (JSONException e) {
				e.printStackTrace();
				jonbject = new JSONObject();
			}
		}

		// A package takes the delta path when it has a delta link, otherwise the full path; with
		// neither link, its full version is recorded as it stands.
		for (int i = 0; i < pkgInfos.getPkgs().size(); i++) {
			OfflinePkgInfo pkgInfo = pkgInfos.getPkgs().get(i);
			if (!TextUtils.isEmpty(pkgInfo.getDelta_link())) {
				downloadDeltaFile(filePkgBiz, pkgInfo, jonbject);
			} else if (!TextUtils.isEmpty(pkgInfo.getFull_link())) {
				downloadFullFile(filePkgBiz, pkgInfo, jonbject);
			} else {
				try {
					jonbject.put(pkgInfo.getFileName(), pkgInfo.getFull_ver());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		// The file is rewritten only when hot, mobiloc, whitelist and flag all have non-empty
		// versions; otherwise the method returns before the reload. Example: if the flag download
		// fails and there is no earlier flag entry, the old file is kept and the data is not
		// reloaded.
		try {
			String hot = jonbject.optString("hot");
			String mobiloc = jonbject.optString("mobiloc");
			String whitelist = jonbject.optString("whitelist");
			String flag = jonbject.optString("flag");
			boolean isHaveHot = !TextUtils.isEmpty(hot);
			boolean isHaveMobi = !TextUtils.isEmpty(mobiloc);
			boolean isHaveWhite = !TextUtils.isEmpty(whitelist);
			boolean isHaveFlag = !TextUtils.isEmpty(flag);
			boolean isCreatVersionTxt = isHaveHot && isHaveMobi
					&& isHaveWhite && isHaveFlag;
			
			if (!isCreatVersionTxt) {
				return;
			}
			// The old file is deleted before writing. An IOException while writing is only logged,
			// and the reload below still runs.
			FileUtils2.deleteFile(AppConfig.offlineDataDir + "version");
			Logger.i(TAG, "versionJson:" + jonbject);
			FileUtils2.writeStringToFile(jonbject.toString(), AppConfig.offlineDataDir, "version");
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		//重新加载新数据
		VelrotoDataManager.getInstance().loadOfflineData();
	}

	private void downloadDeltaFile(FilePkgBiz filePkgBiz,
			OfflinePkgInfo pkgInfo, JSONObject jsonObject) {
		Logger.i(TAG, "IN delta:" + pkgInfo.getDelta_link());
		// The timestamp in the folder name keeps each call's temp folder apart; a fallback full
		// download creates its own folder.
		String savePath = AppConfig.offlineDataDir + System.currentTimeMillis()
				+ "temp/";
		String fileName = FileUtils2.getLastPathSegment(pkgInfo.getDelta_link());
		Logger.i(TAG, "fileName:" + fileName);
		// All three names must resolve inside their directories; otherwise nothing is downloaded
		// and the version entry is left unchanged.
		if (!isPathInDir(savePath, fileName)
				|| !isPathInDir(savePath, pkgInfo.getFileName())
				|| !isPathInDir(AppConfig.offlineDataDir, pkgInfo.getFileName())) {
			Logger.i(TAG, "invalid file name:" + pkgInfo.getFileName());
			return;
		}
		// The patch is saved under the last path segment of the delta link.
		filePkgBiz.downloadFile(pkgInfo.getDelta_link(), savePath,
				fileName);

		String sourcePath = savePath + fileName;
		String targetPath = savePath + pkgInfo.getFileName();
		String oldPath = AppConfig.offlineDataDir + pkgInfo.getFileName();

		// The patch is applied only when both the old file and the downloaded patch exist, and the
		// rebuilt file is written as targetPath in the temp folder. If patching throws, the temp
		// folder is removed and a full download is tried.
		if (new File(oldPath).exists() == true
				&& new File(sourcePath).exists() == true) {
			Logger.i(TAG, "IN patch");
			try {
				PatchUtils.patch(oldPath, targetPath, sourcePath);
			} catch (Exception e) {
				e.printStackTrace();
				Logger.i(TAG, "patched error");
				FileUtils2.deleteFileOrDirectory(savePath);
				downloadFullFile(filePkgBiz, pkgInfo, jsonObject);
			}
			Logger.i(TAG, "patched");
		}

		// The rebuilt file is checked against the full package's hash. On a mismatch, the temp
		// folder is deleted and a full download is tried.
		boolean isSuc = SignUtils.verifyMd5(savePath + pkgInfo.getFileName(), pkgInfo.getFull_hash());
		if (isSuc == false) {
			Logger.i(TAG, pkgInfo.getFileName() + "合成包md5验证无效");
			FileUtils2.deleteFileOrDirectory(savePath);
			downloadFullFile(filePkgBiz, pkgInfo, jsonObject);
		} else {
			Logger.i(TAG, pkgInfo.getFileName() + "合成包md5验证有效");
			// The patch file is removed first, so the copy moves only the rebuilt file into the
			// data directory.
			new File(sourcePath).delete();
			boolean isCopy = FileUtils2.copyDirectory(savePath,AppConfig.offlineDataDir);
			// The version is recorded only after a successful copy; if the copy fails, the temp
			// folder stays.
			if (isCopy) {
				Logger.i(TAG, "isCopy=true");
				FileUtils2.deleteFileOrDirectory(savePath);
				try {
					jsonObject.put(pkgInfo.getFileName(), pkgInfo.getFull_ver());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

	}

	private void downloadFullFile(FilePkgBiz filePkgBiz,
			OfflinePkgInfo pkgInfo, JSONObject jsonObject) {
		Logger.i(TAG, "IN full:" + pkgInfo.getFileName());
		String savePath = AppConfig.offlineDataDir + System.currentTimeMillis()
				+ "temp/";
		if (!isPathInDir(savePath, pkgInfo.getFileName())
				|| !isPathInDir(AppConfig.offlineDataDir, pkgInfo.getFileName())) {
			Logger.i(TAG, "invalid file name:" + pkgInfo.getFileName());
			return;
		}
		// The full package is always saved as temp.zip in the fresh folder.
		filePkgBiz.downloadFile(pkgInfo.getFull_link(), savePath,
				"temp.zip");
		// A name matches when it is a substring of "flag,whitelist", as "flag" and "whitelist"
		// are. For these packages the hash covers the extracted file, not the zip.
		if ("flag,whitelist".contains(pkgInfo.getFileName())) {
			File temp = new File(savePath + "temp.zip");
			if (temp != null && temp.exists()) {
				Logger.i(TAG, pkgInfo.getFileName() + "开始解压");
				ZipExtractor zipExtractor = new ZipExtractor(
						savePath + "temp.zip", savePath);
				zipExtractor.unzip();
				FileUtils2.deleteFile(temp);
			}
			
			// With the zip deleted, the first listed entry is renamed to the package name.
			// File.listFiles gives no order, so this relies on the archive holding a single file.
			File[] files = new File(savePath).listFiles();
			if(files != null && files.length != 0){
				files[0].renameTo(new File(savePath + pkgInfo.getFileName()));
			}
			boolean isSuc = SignUtils.verifyMd5(savePath + pkgInfo.getFileName(), pkgInfo.getFull_hash());
			if (isSuc == false) {
				Logger.i(TAG, pkgInfo.getFileName() + "全量包md5验证无效");
				FileUtils2.deleteFileOrDirectory(savePath);
				return;
			} else {
				Logger.i(TAG, pkgInfo.getFileName() + "全量包md5验证有效");
			}
		} else {
			// For other packages, the hash is checked on the zip before extraction.
			boolean isSuc = SignUtils.verifyMd5(savePath + "temp.zip", pkgInfo.getFull_hash());
			if (isSuc == false) {
				Logger.i(TAG, pkgInfo.getFileName() + "全量包md5验证无效");
				FileUtils2.deleteFileOrDirectory(savePath);
				return;
			} else {
				Logger.i(TAG, pkgInfo.getFileName() + "全量包md5验证有效");
			}
			File temp = new File(savePath + "temp.zip");
			if (temp != null && temp.exists()) {
				Logger.i(TAG, pkgInfo.getFileName() + "开始解压");
				ZipExtractor zipExtractor = new ZipExtractor(
						savePath + "temp.zip", savePath);
				zipExtractor.unzip();
				FileUtils2.deleteFile(temp);
			}
		}

		// The whole temp folder is copied into the data directory. If the copy fails, the folder
		// is kept and no version is recorded.
		boolean isCopy = FileUtils2.copyDirectory(savePath,
				AppConfig.offlineDataDir);
		if (isCopy == true) {
			Logger.i(TAG, "isCopy:" + pkgInfo.getFileName());
			FileUtils2.deleteFileOrDirectory(savePath);
			Logger.i(TAG, "isDelete:" + pkgInfo.getFileName());
			try {
				jsonObject.put(pkgInfo.getFileName(), pkgInfo.getFull_ver());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			//当前下载的是hot离线包
			if (pkgInfo.getFileName().equals("hot")) {
				// Only the hot package triggers the broadcast, and only after its copy has
				// succeeded.
				sendHotDownloadBroadcast();
			}
		}
		

	}

	/**
	 * Example: base "/data/off/" with name "../x" canonicalises to "/data/off" and "/data/x"; the
	 * target lacks the prefix "/data/off/", so the result is false. The name is appended directly,
	 * so baseDir needs a trailing separator. An empty name or an IOException also gives false.
	 */
	private static boolean isPathInDir(String baseDir, String name) {
		if (TextUtils.isEmpty(name)) {
			return false;
		}
		try {
			String basePath = new File(baseDir).getCanonicalPath();
			String targetPath = new File(baseDir + name).getCanonicalPath();
			// The trailing separator stops a sibling such as "/data/offx" from passing as inside
			// "/data/off".
			String prefix = basePath.endsWith(File.separator) ? basePath
					: basePath + File.separator;
			return targetPath.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * 发送hot离线包下载完毕广播
	 */
	private void sendHotDownloadBroadcast(){
		Intent intent = new Intent();
		intent.setAction("com.velroto.update.OFFLINEFILE");
		// FLAG_INCLUDE_STOPPED_PACKAGES lets receivers in stopped applications get the broadcast
		// too.
		intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		context.sendBroadcast(intent);
	}

	
}
