/*
 * Manages offline data packages. It restores a bundled asset zip when required offline files are
 * missing, and schedules update checks and package downloads as jobs on the long thread pool. It
 * also downloads zips either through the system DownloadManager or synchronously through
 * DownloadFile. The DownloadManager path stores the enqueued id in shared preferences under DL_ID
 * and registers a completion receiver. That receiver unzips the file using the path, downloadDir
 * and fileName fields, then removes the id and unregisters itself. A new enqueue happens only when
 * no active id is stored, so those fields describe one DownloadManager download at a time.
 */
package com.velroto.superyellowpage.biz.offlinefile;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.velroto.android.common.job.AsyncJobListener;
import com.velroto.android.common.pool.ThreadManager;
import com.velroto.android.common.util.Logger;
import com.velroto.android.common.util.SharedPreferencesUtility;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.download.DownloadFile;
import com.velroto.superyellowpage.download.ZipExtractor;
import com.velroto.superyellowpage.job.OfflineUpdateTask;
import com.velroto.superyellowpage.job.PkgDownloadTask;
import com.velroto.superyellowpage.modelbean.PkgInfo;
import com.velroto.superyellowpage.utils.AppConfig;
import com.velroto.superyellowpage.utils.FileUtils2;
import com.velroto.superyellowpage.utils.VelrotoUtils;
import com.velroto.superyellowpage.utils.ZipUtils2;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FilePkgBizImpl implements FilePkgBiz {
	private static final String TAG = "FilePkgBizImpl";
	/**
	 * Preferences key holding the DownloadManager id of the current download; while it is present
	 * and that download is still active, no new download is enqueued.
	 */
	private static final String DL_ID = "downloadId";


	private Context context;
	private DownloadManager downloadManager;
	/**
	 * Unzip target of the current DownloadManager download (baseDirection + fileDirection), read
	 * later by the completion receiver.
	 */
	private String path;
	/**
	 * Directory where the downloaded zip is looked up on completion; it equals path unless the
	 * internal-storage branch redirects it to the app's external files dir.
	 */
	private String downloadDir;
	private String fileName;
	private SharedPreferencesUtility sharedPreferences;
	
	

	public FilePkgBizImpl(Context context) {
		super();
		this.context = context;
		sharedPreferences = LogicBizFactory.init().createSharedPreferencesUtility(context);
	}

	@Override
	public void checkOfflineFileUpdate(AsyncJobListener listener) {
		OfflineUpdateTask job = new OfflineUpdateTask(context);
		job.addListener(listener);
		ThreadManager.getInstance().getLongPool().execute(job);
	}
	
	@Override
	public void downloadOfflineFile(AsyncJobListener listener,PkgInfo pkg) {
		PkgDownloadTask job = new PkgDownloadTask(context,pkg);
		job.addListener(listener);
		ThreadManager.getInstance().getLongPool().execute(job);
	}

	/**
	 * 若缺少必须包则解压缩默认
	 * @param assetDir
	 * @param fileName
	 * @return
	 */
	@Override
	public synchronized boolean copyAssetsOfflineFile(String assetDir,String fileName){
			
			// The stored forward URL is reset on every call, before the file check, even when
			// nothing needs restoring.
			sharedPreferences.putString("forward_url", "");
			
			Logger.e(TAG, "default path:" + AppConfig.offlineDataDir);
			
			File logoF = new File(AppConfig.offlineDataDir + "logo/");
			File c0File = new File(AppConfig.offlineDataDir + "c0.json");
			File cityFile = new File(AppConfig.offlineDataDir + "city.json");
			
			// Re-extraction from assets happens when any of c0.json, city.json or the logo/
			// directory is absent; the method is synchronized so two callers never extract at the
			// same time.
			if(c0File == null || !c0File.exists() || cityFile == null || !cityFile.exists() || logoF == null || !logoF.exists()){
					return copyFileToMobile(context, assetDir, fileName);
			}else{
				return true;
			}
	
	}
	
	
	/**
	 * Reads the version from an asset name of the form 0_<first four chars of
	 * apiKey>_<digits>.zip, matched case-insensitively; e.g. apiKey "abcd1234" and "0_ABCD_12.zip"
	 * give 12. It returns -1 when apiKey is empty or the name does not match, and Integer.valueOf
	 * throws if the digits group is empty.
	 */
	private int getAssetsFileVersion(String assetItem){
		if(!TextUtils.isEmpty(AppConfig.apiKey)){
			String fileRegx = "0_" + AppConfig.apiKey.substring(0, 4) + "_(\\d*?).zip";
			Pattern pattern = Pattern.compile(fileRegx, Pattern.CASE_INSENSITIVE);  
			Matcher matcher = pattern.matcher(assetItem);
			if (matcher.find()) { 
				return Integer.valueOf(matcher.group(1));  
			}
		}
		return -1;
	}
	
	/**
	 * 将assets内的文件拷贝到数据目录并解压
	 */
	private boolean copyFileToMobile(Context context, String assetDir, String fileName) {
		// Copies the asset into offlineDataDir, then unzips it in place and deletes the zip; an
		// extraction exception returns false before the delete, leaving the zip on disk.
		boolean isSuc = FileUtils2.copyAssetsFile(context, AppConfig.offlineDataDir, fileName);
		if (isSuc) {
			File zipFile = new File(AppConfig.offlineDataDir + fileName);
			try {
				ZipUtils2.upZipFile(zipFile, AppConfig.offlineDataDir);
				zipFile.delete();
				Logger.i(TAG, "解压缩文件成功...");
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	
	/**
	 * 下载离线包，默认路径下逻辑
	 * @param info 下载信息包
	 */
	@Override
	public void downloadFile(PkgInfo info) { 
		// Derives the zip name from the first four apiKey characters, e.g. "abcd1234" gives
		// "0_abcd.zip", and takes the synchronous three-argument overload, which uses isBroadcast
		// 0.
		if(AppConfig.apiKey != null && AppConfig.apiKey.length() > 0){
			downloadFile(info,AppConfig.offlineDirName, "0_" + AppConfig.apiKey.substring(0, 4) + ".zip");
		}else{
			// An apiKey of one to three characters passes this check but makes substring(0, 4)
			// throw instead.
			throw new IllegalArgumentException("API_KEY is null,please check your code");
		}
	 }
	
	/**
	 * 下载离线数据包，完成后发送离线文件更新广播
	 * @param info 下载必备信息包
	 */
	@Override
	public void downloadFile(PkgInfo info,int directoryType) { 
		if(AppConfig.apiKey != null && AppConfig.apiKey.length() > 0){
			// Same name as the default overload, but isBroadcast 1 sends the global offline-file
			// update broadcast; directoryType does not affect the call.
			downloadFile(info,AppConfig.offlineDirName, "0_" + AppConfig.apiKey.substring(0, 4) + ".zip",1);
		}else{
			throw new IllegalArgumentException("API_KEY is null,please check your code");
		}
	}
	
	/**
	 * 下载文件
	 * @param info 下载需要必备信息包
	 * @param baseDirection 父文件夹路径
	 * @param fileDirection 子目录路径
	 * @param fileName 下载文件名
	 */
	@Override
	public void downloadFile(PkgInfo info, String baseDirection, String fileDirection,String fileName) { 
		
		// These fields are captured for the completion receiver, which runs later and reads them
		// instead of this method's arguments.
		downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		path = baseDirection + fileDirection;
		downloadDir = path;
		this.fileName = fileName;
		// Clears a stored id whose download is no longer pending, running or paused, so a finished
		// or failed download does not block new ones; an active one keeps the id and this call
		// does nothing.
		clearStaleDownloadId();
		if (!sharedPreferences.contains(DL_ID)) {
			Logger.i("pkgDecoderApi", "start download");
			// id stays -1 until enqueue returns, so the catch block can tell whether this call
			// created a download.
			long id = -1;
			try {
				String url = info.getPkgUrl();
				if (null != url && url.length() > 0) {
					
					
					Logger.i("pkgDecoderApi", "url = " + url);
					Logger.i("pkgDecoderApi", "file path = " + path);
					Uri uri = Uri.parse(url);
					DownloadManager.Request request = new DownloadManager.Request(uri);
					request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
					request.setAllowedOverRoaming(false);
					// 设置文件类型
					MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
					String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
					request.setMimeType(mimeString);
					// 在下载管理界面中显示
					request.setVisibleInDownloadsUi(true);
					if(VelrotoUtils.isExternalStorageAvailable(context)){
						
						// On external storage a destination is set only when baseDirection lies
						// under the external storage root; fileDirection is then the
						// public-directory name relative to that root.
						if(baseDirection.equals(Environment.getExternalStorageDirectory().getAbsolutePath()) || baseDirection.contains(Environment.getExternalStorageDirectory().getAbsolutePath())){
							boolean create = createFolder(path);
							if(create){
								request.setDestinationInExternalPublicDir(fileDirection, this.fileName);
								Logger.i("pkgDecoderApi", "1 path = " + path +" subPath="+fileDirection);
							}else{
								Logger.i("pkg", "创建目录失败");
							}
						}
						
					} else{
						
						if(baseDirection.equals(context.getFilesDir().getAbsolutePath()) || baseDirection.contains(context.getFilesDir().getAbsolutePath())){
							
							boolean create = createFolder(path);
							
							if(create){
								request.setDestinationInExternalFilesDir(context,fileDirection, this.fileName);
								// The file lands in the app's external files dir, so downloadDir
								// is pointed there for the receiver while path still names the
								// unzip target.
								downloadDir = context.getExternalFilesDir(fileDirection) + File.separator;
								Logger.i("pkgDecoderApi", "2 path = " + path +" subPath="+fileDirection);
							}else{
								Logger.i("pkg", "创建目录失败");
							}
						}
					}
					request.setTitle("离线数据下载");
					id = downloadManager.enqueue(request);
					// The id is stored before the receiver is registered, because both the
					// receiver and the catch block read it from preferences to remove the
					// download.
					sharedPreferences.putLong(DL_ID, id);
					context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
				}
			} catch (Exception e) {
				// Because this branch runs only when no id was stored on entry, a present key
				// means this call enqueued the download, which is then removed along with the key
				// and the receiver.
				if (sharedPreferences.contains(DL_ID)) {
					if (id != -1) {
						downloadManager.remove(id);
					}
					downloadManager.remove(sharedPreferences.getLong(DL_ID, 0));
					sharedPreferences.remove(DL_ID);
					
					if(receiver != null){
						context.unregisterReceiver(receiver);
					}
				}
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Asks DownloadManager about the stored id; a missing row or any status other than pending,
	 * running or paused counts as inactive and drops the key.
	 */
	private void clearStaleDownloadId() {
		if (!sharedPreferences.contains(DL_ID)) {
			return;
		}
		long staleId = sharedPreferences.getLong(DL_ID, 0);
		boolean active = false;
		Cursor c = downloadManager.query(new DownloadManager.Query().setFilterById(staleId));
		if (c != null) {
			try {
				if (c.moveToFirst()) {
					int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
					active = status == DownloadManager.STATUS_PENDING || status == DownloadManager.STATUS_RUNNING
							|| status == DownloadManager.STATUS_PAUSED;
				}
			} finally {
				c.close();
			}
		}
		if (!active) {
			sharedPreferences.remove(DL_ID);
		}
	}

	/**
	 * Returns true when path is already a directory, otherwise the mkdirs result; a plain file
	 * already at path makes mkdirs return false.
	 */
	private boolean createFolder(String path){
		File file = new File(path);
		if(file.exists() && file.isDirectory()){
			return true;
		}else{
			return file.mkdirs();
		}
	}

	/**
	 * The logged download id is not compared with DL_ID; handling always uses the path,
	 * downloadDir and fileName captured at enqueue.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			Logger.v("intent", "" + intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0));
			queryDownloadStatus(context, path, fileName);
		}
	};

	/**
	 * 下载完成后解压文件并清理下载记录
	 */
	private void queryDownloadStatus(Context context, String zipDir, String fileName) {
		// Unzips downloadDir + fileName into zipDir and deletes the zip whether extraction
		// succeeds or throws. In every case it then removes the download record, clears DL_ID and
		// unregisters the receiver, so each enqueue is finished once.
		Logger.v("down", "下载完成");
		File file = new File(downloadDir + fileName);
		Logger.i("log", "path=" +zipDir + " fileName=" + fileName);
		try {
			if (file != null && file.exists()) {
				ZipUtils2.upZipFile(file, zipDir);
				file.delete();
				Logger.i("down", "解压缩文件成功...");
			} else {
				Logger.i("down", "文件不存在...");
			}
		} catch (Exception e) {
			Logger.i("down", "下载失败...");
			if (file != null && file.exists()) {
				Logger.i("down", "删除文件");
				file.delete();
			}
			e.printStackTrace();
		}
		downloadManager.remove(sharedPreferences.getLong(DL_ID, 0));
		sharedPreferences.remove(DL_ID);
		if(receiver != null){
			context.unregisterReceiver(receiver);
		}
			
	}

	@SuppressLint("InlinedApi")
	@Override
	public void downloadFile(PkgInfo info, String baseDirection,String fileDirection) {
		// Defaults isBroadcast to 0, which sends the per-file success broadcast.
		downloadFile(info,baseDirection,fileDirection,0);
	}
	@Override
	public void downloadFile(PkgInfo info, String baseDirection,String fileDirection,int isBroadcast) {
		// Runs entirely on the caller's thread: download, unzip and broadcast all finish before it
		// returns.
		if (info == null || TextUtils.isEmpty(info.getPkgUrl())) {
			throw new IllegalArgumentException("pkg or url is null");
		}
		
		// Strips one trailing separator and prefixes AppConfig.BASE_PATH, e.g. "offline/" becomes
		// BASE_PATH + "offline". The zip is then that directory + separator + fileDirection, so
		// fileDirection acts as the zip file name.
		String downloadDirVar = baseDirection;
		if (baseDirection.endsWith(File.separator)) {
			downloadDirVar = downloadDirVar.substring(0, downloadDirVar.length() - File.separator.length());
		}
		String DOWNLOAD_DIR_PATH = AppConfig.BASE_PATH.concat(downloadDirVar);
		File downloadDir = new File(DOWNLOAD_DIR_PATH);
		File zipFile = new File(downloadDir.getPath() + File.separator + fileDirection);
		// 判断目录是否存在，不存在则创建
		if (!downloadDir.exists()) {
			createFolder(downloadDir.getAbsolutePath());
		}
		Logger.i("client", "离线数据包请求的URL：pkg.getPkgUrl():" + info.getPkgUrl());
		DownloadFile.download(info.getPkgUrl(), zipFile, downloadDir);
		// Unzip and broadcast happen only if the zip exists after the download; a failed download
		// sends nothing.
		if (zipFile != null && zipFile.exists()) {
			unzipFile(zipFile, downloadDir);
			// 删除压缩文件
			zipFile.delete();
			
			// Nothing is broadcast when apiKey is empty. isBroadcast 1 sends the global update
			// action only for names containing the apiKey prefix, e.g. "0_abcd.zip" for
			// "abcd1234"; any other value sends "download.success." + fileDirection.
			if(!TextUtils.isEmpty(AppConfig.apiKey)){
				if(isBroadcast == 1){
					if(fileDirection.contains(AppConfig.apiKey.substring(0, 4))){
						Intent paramIntent = new Intent();
						paramIntent.setAction("com.velroto.update.OFFLINEFILE");
						// Lets the broadcast also reach packages in the stopped state.
						paramIntent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
						context.sendBroadcast(paramIntent);
					}
				}else{
					Intent paramIntent = new Intent("download.success." + fileDirection);
					context.sendBroadcast(paramIntent);
					Logger.i("client", "DownloadFile.download(pkg.getPkgUrl(), zipFile, zipDir); 发送更新广播成功:"+fileDirection);
				}
				Logger.i("downloadFile", "解压缩文件成功...");
			}

		}
	}

	protected void unzipFile(File zipFile, File zipDir) {
		// The extractor receives the target directory with a trailing separator appended.
		ZipExtractor zipExtractor = new ZipExtractor(zipFile.getPath(), zipDir.getPath() + File.separator);
		zipExtractor.unzip();
	}

	@Override
	public void downloadFile(String url, String destDir, String fileName) {
		Logger.i(TAG, "IN downloadFile");
		if(TextUtils.isEmpty(url)){
			return;
		}
		if (destDir.endsWith(File.separator)) {
			destDir = destDir.substring(0, destDir.length() - File.separator.length());
		}
		File downloadDir = new File(destDir);
		
		File destFile = new File(downloadDir.getPath() + File.separator
				+ fileName);

		if (!downloadDir.exists()) {
			createFolder(downloadDir.getAbsolutePath());
		}
		DownloadFile.download(url, destFile, downloadDir,fileName);
	}

	

	
}
