/*
 * Fetches offline data packages and unpacks them. One path queues the download with the system
 * DownloadManager, saves its id in shared preferences under "downloadId", and registers a receiver
 * whose completion handler unzips the file, deletes it and clears the saved id. The other path
 * calls DownloadFile.download, unzips the result under AppConfig.BASE_PATH, deletes the zip and
 * sends a broadcast. The completion handler depends on the path, downloadDir and fileName fields
 * set by the DownloadManager call, so those fields belong to whichever request was queued last.
 */
package com.velroto.sdk.smartsms.download;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.DownloadManager.Request;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.velroto.sdk.smartsms.bean.PkgInfo;
import com.velroto.sdk.smartsms.biz.LogicBizFactory;
import com.velroto.sdk.smartsms.util.FileUtils;
import com.velroto.android.common.util.Logger;
import com.velroto.android.common.util.SharedPreferencesUtility;
import com.velroto.sdk.smartsms.util.Utils;
import com.velroto.sdk.smartsms.util.ZipUtils;
import com.velroto.superyellowpage.utils.AppConfig;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文件下载接口实现类
 */
public class FilePkgBizImpl implements FilePkgBiz{
	
	private static final String TAG = "FilePkgBizImpl";
	
	/**
	 * dirPath plus fileName from the DownloadManager call, and also the directory that completion
	 * unzips into.
	 */
	private String path;//文件保存路径
	/**
	 * Starts equal to path. In the internal-storage branch it becomes the app's external files
	 * subdirectory, so completion can locate the downloaded file.
	 */
	private String downloadDir;//下载文件所在路径
	/**
	 * Holds the md5 argument, which is used as the downloaded file's name.
	 */
	private String fileName;//文件名
	private static final String DL_ID = "downloadId";
	private Context context;
	private SharedPreferencesUtility sp;
	private DownloadManager downloadManager;
	
	public FilePkgBizImpl(Context ctx) {
		this.context = ctx;
		this.sp = LogicBizFactory.createSharedPreferencesUtility(context);
	}
	
	/**
	 * Logs the completed download's id and unpacks using the fields set when the download was
	 * queued.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Logger.e("intent", intent.getLongExtra("extra_download_id", 0)+"");
			queryDownloadStatus(context,path,fileName);
		}
		
	};
	
	/**
	 * 下载城市离线包
	 * <p>解压后自动删除下载文件</p>
	 * @param pkg 离线包信息类
	 */
	@Override
	public void downloadFile(PkgInfo pkg ,int dif){
		// apiKey must be at least four characters long, or substring throws. For a key starting
		// "1101" the package name is "0_1101.zip".
		if(AppConfig.apiKey!=null&&AppConfig.apiKey.length()>0){
			String districtCode = AppConfig.apiKey;
			String districtDir = AppConfig.offlineDirName;
			String fileName =  "0_"+districtCode.substring(0, 4)+".zip";
			// Passes 1 whatever dif holds, so the city-update broadcast branch is used.
			downloadFile(pkg,districtDir,fileName,1);
		}else{
			throw new IllegalArgumentException("API_KEY is null,please check your code");
		}
	}
	
	@Override
	public void downloadFile(PkgInfo pkg ,String dirPath,String fileName,String md5){
		downloadManager = (DownloadManager) context
				.getSystemService(Context.DOWNLOAD_SERVICE);
		 this.path = dirPath+fileName;
		 this.downloadDir = this.path;
		 this.fileName=md5;
		 long downloadId = -1;
		// A saved id whose download is no longer pending, running or paused is removed, so a new
		// request can be queued. A saved id that is still active skips the block below, which
		// stops a second copy from being queued.
		if(sp.contains(DL_ID)&&!isDownloadActive(sp.getLong(DL_ID,0))){
			downloadManager.remove(sp.getLong(DL_ID,0));
			sp.remove(DL_ID);
		}
		if(!sp.contains(DL_ID)){
			Logger.i("pkgDecoderApi", "start download");
			String url = "";
			try {
				url = pkg.getPkgUrl();
				if(url!=null&&url.length()>0){
					Logger.i("pkgDecoderApi", "url = "+url);
					Logger.i("pkgDecoderApi", "file path = "+this.path);
					Uri uri = Uri.parse(url);
					Request request = new Request(uri);
					request.setAllowedNetworkTypes(Request.NETWORK_MOBILE | Request.NETWORK_WIFI);
					request.setAllowedOverRoaming(false);
					MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
					String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
					request.setMimeType(mimeString);
					request.setVisibleInDownloadsUi(true);
					// If dirPath falls under neither external storage nor getFilesDir, no
					// destination is set and DownloadManager uses its default location.
					if(Utils.isExternalStorageAvailable(this.context)){
						if(dirPath.equals(Environment.getExternalStorageDirectory().getAbsolutePath())||dirPath.contains(Environment.getExternalStorageDirectory().getAbsolutePath())){
							//生成文件的保存地址
							if(createFolder(this.path)){
								// The file is saved as path followed by md5, inside the directory
								// that createFolder just made.
								request.setDestinationUri(Uri.fromFile(new File(this.path+md5)));
								Logger.i("pkgDecoderApi", "1 path = "+this.path+" subPath="+fileName);
							}else{
								Logger.i("pkg", "创建目录失败");
							}
						}
					}else{
						//手机内存
						if(dirPath.equals(this.context.getFilesDir().getAbsolutePath())||dirPath.contains(this.context.getFilesDir().getAbsolutePath())){
							//生成文件的保存地址
							if(createFolder(this.path)){
								// DownloadManager writes to the app's external files dir under
								// subdirectory fileName, named md5. downloadDir is changed to
								// match.
								request.setDestinationInExternalFilesDir(this.context, fileName, md5);
								this.downloadDir = this.context.getExternalFilesDir(fileName) + File.separator;
								Logger.i("pkgDecoderApi", "2 path = "+this.path+" subPath="+fileName);
							}else{
								Logger.i("pkg", "创建目录失败");
							}
						}
					}
					request.setTitle("离线数据下载");
					downloadId = downloadManager.enqueue(request);
					// The id is saved before the receiver is registered, so a later call sees this
					// download in progress.
					sp.putLong(DL_ID, downloadId);
					context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
				}
			} catch (Exception e) {
				// Cleanup runs only if an id was already saved. It removes the download, clears
				// the preference and unregisters the receiver.
				if(sp.contains(DL_ID)){
					if(downloadId!=-1){
						downloadManager.remove(downloadId);
					}
					downloadManager.remove(sp.getLong(DL_ID,0));
					sp.remove(DL_ID);
					if(receiver!=null){
						context.unregisterReceiver(receiver);
					}
				}
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * A null cursor or a missing row counts as not active.
	 */
	private boolean isDownloadActive(long id){
		Cursor c = downloadManager.query(new DownloadManager.Query().setFilterById(id));
		if(c==null){
			return false;
		}
		try{
			if(c.moveToFirst()){
				int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
				return status==DownloadManager.STATUS_PENDING||status==DownloadManager.STATUS_RUNNING||status==DownloadManager.STATUS_PAUSED;
			}
			return false;
		}finally{
			c.close();
		}
	}
	
	/**
	 * Returns true when the directory already exists or mkdirs succeeds. If a plain file sits at
	 * that path, mkdirs fails and this returns false.
	 */
	private boolean createFolder(String path){
		boolean flag = false;
		File file = new File(path);
		if (!file.exists() || !file.isDirectory()) {
			flag = file.mkdirs();
		}else{
			flag = true;
		}
		return flag;
	}
	
	/**
	 * Unzips downloadDir+fileName into filePath and deletes the archive. Whether or not that
	 * works, it removes the saved download, clears "downloadId" and unregisters the receiver, so
	 * the next request starts fresh.
	 */
	private void queryDownloadStatus(Context ctx, String filePath,String fileName) {
		Logger.e("down", "下载完成");
		File file = new File(downloadDir+fileName);
		Logger.i("log", "path="+filePath+" fileName="+fileName);
		//解压缩下载的文件
		try {
			if(file!=null&&file.exists()){
				ZipUtils.upZipFile(file,filePath);
				//删除原文件
				file.delete();
				Logger.i("down", "解压缩文件成功...");
			}else{
				Logger.i("down", "文件不存在...");
			}
		} catch (Exception e) {
			Logger.i("down", "下载失败...");
			if(file!=null&&file.exists()){
				Logger.i("down", "删除文件");
				file.delete();
			}
			e.printStackTrace();
		}
		downloadManager.remove(sp.getLong(DL_ID,0));
		sp.remove(DL_ID);
		if(receiver!=null){
			ctx.unregisterReceiver(receiver);
		}
	}

	/**
	 * 下载离线包工具方法
	 * 
	 * @param pkg
	 * @param dirPath
	 * @param subPath
	 */
	@Override
	@SuppressLint("InlinedApi")
	public void downloadFile(PkgInfo pkg , String dirPath, String subPath)
	{

		downloadFile(pkg, dirPath, subPath, 0);
	}

	@Override
	public void downloadFile(PkgInfo pkg , String dirPath, String subPath,int dif)
	{
		if(pkg == null || TextUtils.isEmpty(pkg.getPkgUrl())) {
			throw new IllegalArgumentException("pkg or url is null");
		}

		// Only one trailing separator is trimmed, so "offline/" becomes "offline" before BASE_PATH
		// is put in front.
		if(dirPath.endsWith(File.separator)) {
			dirPath = dirPath.substring(0, dirPath.length() - File.separator.length());
		}

		dirPath = AppConfig.BASE_PATH.concat(dirPath);

		File destinationDir = new File(dirPath);

		File destinationFile = new File(destinationDir.getPath() + File.separator + subPath);
		if (!destinationDir.exists()) {
			createFolder(destinationDir.getAbsolutePath());
		}
		DownloadFile.download(pkg.getPkgUrl(), destinationFile,
				destinationDir);
		
		//解压缩下载的文件
		if(destinationFile!=null&&destinationFile.exists()){
			unzipFile(destinationFile, destinationDir);
			destinationFile.delete();
			// Broadcasts are sent only when apiKey is set. With dif 1 the update action is sent
			// only if subPath contains the key's first four characters; any other dif sends
			// "download.success."+subPath.
			if (!TextUtils.isEmpty(AppConfig.apiKey)) {
				if (dif == 1) {
					if (subPath.contains(AppConfig.apiKey
							.substring(0, 4))) {
						Intent intent = new Intent();
						intent.setAction("com.velroto.update.OFFLINEFILE");
						intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
						context.sendBroadcast(intent);
					}
				}else{
					Intent intent = new Intent("download.success."+subPath);
					context.sendBroadcast(intent);
					Logger.i("downloadFile", "发送更新广播成功:"+subPath);
				}
				Logger.i("downloadFile", "解压缩文件成功...");
			}
		}
	}

	/**
	 * The separator is added so entries are extracted inside destinationDir.
	 */
	protected void unzipFile(File zipFile , File destinationDir) {
		new DecompressZip(zipFile.getPath(),
				destinationDir.getPath() + File.separator).unzip();
	}
	
	/**
	 * For a key starting "1101", "0_1101_12.zip" yields 12. An empty digit group such as
	 * "0_1101_.zip" makes Integer.valueOf throw NumberFormatException. A name that does not match,
	 * or an empty key, gives -1.
	 */
	private int getAssetsFileVersion(String fileName){
		int version = -1;
		if (!TextUtils.isEmpty(AppConfig.apiKey)) {
			String regex = "0_" + AppConfig.apiKey.substring(0, 4)
					+ "_(\\d*?).zip";
			Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
			Matcher matcher = pattern.matcher(fileName);
			if (matcher.find()) {
				return Integer.valueOf(matcher.group(1));
			}
		}
		return version;
	}
	
	/**
	 * Returns true only when the asset copy succeeds and the unzip into offlineDataDir succeeds.
	 * The zip is deleted only after a successful unzip.
	 */
	private boolean copyFileToMobile(Context context,String fileName, String desk){
		boolean recode = false;
		if(FileUtils.copyAssetsFile(context,AppConfig.offlineDataDir,fileName)){
			File file = new File(AppConfig.offlineDataDir + fileName);
			//解压缩
			try {
				ZipUtils.upZipFile(file,AppConfig.offlineDataDir);
				//删除原文件
				file.delete();
				recode = true;
				Logger.i(TAG, "解压缩文件成功...");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return recode;
	}

	/**
	 * 下载城市离线包
	 * <p>解压后自动删除下载文件</p>
	 * @param pkg 离线包信息类
	 */
	@Override
	public void downloadFile(PkgInfo pkg) {
		if(AppConfig.apiKey!=null&&AppConfig.apiKey.length()>0){
			String districtCode = AppConfig.apiKey;
			String districtDir = AppConfig.offlineDirName;
			String fileName =  "0_"+districtCode.substring(0, 4)+".zip";
			// Takes the three-argument route, so dif is 0 and the "download.success." broadcast is
			// sent for this file name.
			downloadFile(pkg,districtDir,fileName);
		}else{
			throw new IllegalArgumentException("API_KEY is null,please check your code");
		}
		
	}
}
