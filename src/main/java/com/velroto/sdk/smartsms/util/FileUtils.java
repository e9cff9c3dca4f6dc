/*
 * Static helpers for local files: copying files, directory trees and app assets, moving, recursive
 * deletion, reading text, writing streams or bytes, closing streams, running chmod and formatting
 * byte counts. Copy and write methods stream data in Constants.BUFFER_SIZE chunks and release
 * streams in finally blocks or through close(). Most methods log failures and return false instead
 * of throwing; copyDir throws when its source exists but is not a directory. The class holds no
 * mutable state and cannot be instantiated.
 */
package com.velroto.sdk.smartsms.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.velroto.android.common.util.Logger;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;

public class FileUtils {
	private static final String TAG = "FileUtils";
	
	private FileUtils(){}
	
	/**
	 * Copies a directory recursively; always returns false.
	 */
	public static boolean copyDir(String fromPath, String destPath) {
		File fromFile = new File(fromPath);
		// A missing source returns before the destination directory is created.
		if (!fromFile.exists()) {
			Logger.w(TAG, "the directory is not exist while copy the directory");
			return false;
		}
		if (!fromFile.isDirectory()) {
			throw new RuntimeException("the srcDir is not a directory");
		}
		File toFile = new File(destPath);	
		if (!toFile.exists()) {
			toFile.mkdirs();
		}
		
		// listFiles returns null on an I/O error, which the loop guard turns into copying nothing.
		File[] files = fromFile.listFiles();
		for (int i=0; files != null && i<files.length; i++) {
			if (files[i].isFile()) {
				File srcFile = files[i];
				File descFile = new File(destPath+File.separator+files[i].getName());
				// The boolean from copyFile is ignored, so one failed file does not stop the
				// remaining entries.
				copyFile(srcFile, descFile);
			} else if (files[i].isDirectory()) {
				String srcDir = fromPath+File.separator+files[i].getName();
				String descDir = destPath+File.separator+files[i].getName();
				// Recursion creates each subdirectory through the mkdirs call above before copying
				// its contents.
				copyDir(srcDir, descDir);
			}
		}
		return false;
	}
	
	
	/**
	 * 文件拷贝
	 * 
	 * @param srcFile
	 * @param destFile
	 * @return 拷贝是否成功
	 */
	public static boolean copyFile(File srcFile, File destFile) {
		if (srcFile.exists()) {
			InputStream in = null;
			OutputStream out = null;
			try {
				in = new FileInputStream(srcFile);
				// Opening the output truncates an existing destination file.
				out = new FileOutputStream(destFile);
				int i;
				byte buffer[] = new byte[Constants.BUFFER_SIZE];
				// Only the i bytes actually read are written; a 2500-byte file is copied as 1024,
				// 1024 and 452 bytes.
				while ((i = in.read(buffer, 0, Constants.BUFFER_SIZE)) != -1) {
					out.write(buffer, 0, i);
				}
				// The finally block still runs after this return, closing the output before the
				// input.
				return true;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (out != null) {
					try {out.close();}
					catch (IOException e) {e.printStackTrace();}
				}
				if (in != null) {
					try {in.close();}
					catch (IOException e) {e.printStackTrace();}
				}
			}
		}
		// Reached when the source is missing or when opening, reading or writing threw.
		return false;
	}
	
	public static boolean copyFile(String fromPath, String destPath){		
		return copyFile(new File(fromPath), new File(destPath));
	}

	/**
	 * @param context
	 * @param fileName asset file name, also used as the target file name
	 * @param dir target directory
	 * @return true if successfully copied file
	 */
	public static boolean copyAssetsFile(Context context, String fileName, File dir) {
		OutputStream out = null;
		InputStream in = null;
		try {
			// If mkdirs fails, the FileOutputStream constructor throws and the catch returns
			// false.
			if (!dir.exists()) {
				Logger.i(TAG, "copyAssetsFile mkdirs:" + dir.getAbsolutePath());
				dir.mkdirs();
			}
			File svrdb = new File(dir, fileName);
			in = context.getAssets().open(fileName);
			out = new FileOutputStream(svrdb);
			int i;
			byte buffer[] = new byte[Constants.BUFFER_SIZE];
			while ((i = in.read(buffer, 0, Constants.BUFFER_SIZE)) != -1) {
				out.write(buffer, 0, i);
			}
		} catch (Exception e) {
			Logger.e(TAG, "copyAssetsFile error", e);
			return false;
		} finally {
			if (out != null) {
				try {out.close();}
				catch (IOException e) {e.printStackTrace();}
			}
			if (in != null) {
				try {in.close();}
				catch (IOException e) {e.printStackTrace();}
			}
		}
		return true;
	}

	/**
	 * copy asset file to local path
	 *
	 * @param context
	 * @param fromFile asset file
	 * @param localPath local file path
	 * @return true if successfully copied file
	 */
	public static boolean copyAssetsFile(Context context, String fromFile, String localPath) {
		File dir = new File(localPath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		
		// The path is built by plain concatenation, so localPath must end with a separator:
		// "/data/x/" plus "a.dat" gives "/data/x/a.dat", while "/data/x" gives "/data/xa.dat".
		File destFile = new File(localPath+fromFile);
		
		if (destFile.exists()) {
			destFile.delete();
		}
		
		InputStream is;
		try {
			is = context.getAssets().open(fromFile);
			FileOutputStream fos = new FileOutputStream(destFile);
			byte[] buffer = new byte[Constants.BUFFER_SIZE];
			int count = 0;
			// The loop stops on a read of zero or fewer bytes rather than checking for -1.
			while ((count = is.read(buffer)) > 0) {
				fos.write(buffer, 0, count);
			}
			fos.flush();
			fos.close();
			
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return false;
	}

	/**
	 * 文件移动
	 * 
	 * @param srcPath
	 *            源文件路径
	 * @param destPath
	 *            目的文件路径
	 * @return 移动成功或失败
	 */
	public static boolean moveFile(String srcPath, String destPath) {
		// Anything at destPath, including a whole directory tree, is removed first; a missing
		// destination only logs and is otherwise ignored.
		deleteFile(new File(destPath));
		File fromFile = new File(srcPath);
		try {
			// renameTo reports failure by returning false, which can happen for example when the
			// move crosses file systems.
			return fromFile.renameTo(new File(destPath));
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 删除文件或文件夹和该文件夹下的文件
	 */

	public static boolean deleteFile(File file) {
		if (file == null) {
			Logger.e(TAG, "deleteFile the file is null");
			return false;
		}
		
		if (!file.exists()) {
			Logger.e(TAG, "deleteFile the file is not exist:"+file.getAbsolutePath());
			return false;
		}
		
		// A directory that is not both readable and writable is left untouched, including its
		// children.
		if ((!file.canRead()) || (!file.canWrite())) {
			Logger.e(TAG, "deleteFile has no permission while delete the file:"+file.getAbsolutePath());
            return false;
        }
		
		if (file.isFile()) {
			file.delete();
		} else if (file.isDirectory()) {
			File files[] = file.listFiles();
			// Children are deleted depth-first so the directory is empty when it is deleted; their
			// results are ignored, so true can be returned even if some child remained.
			for (int i = 0; i < files.length; i++) {
				deleteFile(files[i]);
			}
			file.delete();
		} else {
			return false;
		}
		return true;
	}

	public static boolean isFileExists(String path) {
		// TextUtils.isEmpty treats both null and "" as empty.
		if(TextUtils.isEmpty(path)){
			return false;
		}
		File file = new File(path);
		if (file.exists()) {
			return true;
		}
		return false;
	}

	public static String readLineFile(String path) {
		BufferedReader br = null;
		StringBuffer sb = new StringBuffer();
		try {
			File svn_version_file = new File(path);
			br = new BufferedReader(new InputStreamReader(
					new FileInputStream(svn_version_file)));
			String line = null;
			// Lines are joined without separators: a file holding "a\nb\n" yields "ab".
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// Null marks a failure, while an existing empty file yields "".
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			close(br);
		}
		return sb.toString();
	}

	public static boolean writeFile(InputStream in, String path, boolean overwrite) {
		FileOutputStream fos = null;
		File file = new File(path);
		boolean rsl = false;
		try {
			// With overwrite false and an existing file, nothing is written and false is returned.
			if (overwrite && file.exists()) {
				file.delete();
			}
			if (!file.exists() && in != null) {
				(new File(file.getParent())).mkdirs();
				byte[] buffer = new byte[Constants.BUFFER_SIZE];
				fos = new FileOutputStream(file);
				int i=0;
				while ((i = in.read(buffer)) != -1) {
					fos.write(buffer, 0, i);
				}
				rsl = true;
			}
		} catch (Exception e) {
			Logger.e(TAG, "writeFile error", e);
		} finally {
			close(fos);
			// The caller's input stream is closed on every path, so callers must not reuse it.
			close(in);
		}
		return rsl;
	}
	
	/**
	 * 文件写入
	 * 
	 * @param in
	 * @param path
	 * @param append
	 * @return
	 */
	public static boolean writeFile(byte[] in, String path, boolean append) {
		File file = new File(path);
		boolean rsl = false;
		RandomAccessFile output = null;
		try {
			// With append true, existing content is kept; otherwise the file is recreated empty.
			// createNewFile does not create parent directories and throws when they are missing.
			if (file.exists()) {
				if (!append) {
					file.delete();
					file.createNewFile();
				}
			} else {
				file.createNewFile();
			}
			if (file.canWrite()) {
				output = new RandomAccessFile(file, "rw");
				// Seeking to the end appends; after recreation the length is 0, so writing starts
				// at offset 0.
				output.seek(output.length());
				output.write(in);
				rsl = true;
			}
		} catch (Exception e) {
			Logger.e(TAG, "writeFile error", e);
		} finally {
			close(output);
		}

		return rsl;
	}
	
	public static boolean writeFile(String content, String path, boolean append) {
		// getBytes() encodes with the platform default charset.
		return writeFile(content.getBytes(), path, append);
	}
	
	/**
	 * 关闭流
	 * 
	 * @param closeable
	 * @return
	 */
	public static boolean close(Closeable closeable) {
		// IOException from close is swallowed, so the result is always true.
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException ignored) {
			}
		}
		return true;
	}
	
	/**
	 * 判断SD卡是否可用
	 * 
	 * @return
	 */
	public static boolean isExternalStorageAvailable() {
		String SDState = Environment.getExternalStorageState();
		// Only MEDIA_MOUNTED counts; a read-only mount reports a different state and yields false.
		if (Environment.MEDIA_MOUNTED.equals(SDState)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 设置文件权限
	 * 
	 * @param path
	 * @param mode
	 */
	public static void chmod(String path, String mode) {
		try {
			// exec(String) splits the command on whitespace, so a path containing spaces becomes
			// several arguments; the process is not awaited and its exit status is not checked.
			String command = "chmod " + mode + " " + path;
			Runtime runtime = Runtime.getRuntime();
			runtime.exec(command);
		} catch (Exception ignored) {
		}
	}

	public static String formatFileSize(long fileLength) {
		return formatFileSize(fileLength, false);
	}

	public static String formatFileSize(long fileLength, boolean symbol) {
		// format1 always prints two decimals, so 1.5 becomes "1.50"; format2 prints one.
		DecimalFormat format1 = new DecimalFormat("#.00");
		DecimalFormat format2 = new DecimalFormat("#.0");
		String fileSizeString = "";
		// Negative lengths also land here, so -5 yields "-5B".
		if (fileLength < 1024) {
			fileSizeString = "" + fileLength + "B";
		} else if (fileLength < 10 * 1024) {
			// Long arithmetic truncates before the float division: 1536 gives 153600 / 1024 = 150,
			// then 150 / 100.0f = 1.5, so "1.5KB".
			fileSizeString = (fileLength * 100 / 1024 / 100.0f) + "KB";
		} else if (fileLength < 100 * 1024) {
			// For example, 51200 gives 512000 / 1024 = 500, then 500 / 10.0f, so "50.0KB".
			fileSizeString = (fileLength * 10 / 1024 / 10.0f) + "KB";
		} else if (fileLength < 1024 * 1024) {
			// Integer division drops the remainder, so 1048575 bytes becomes "1023KB".
			fileSizeString = (fileLength / 1024) + "KB";
		} else if (fileLength < 10 * 1024 * 1024) {// 10M
			if (symbol) {
				// For example, 1572864 bytes gives 157286400 / 1024 / 1024 = 150, then 1.5,
				// printed as "1.50MB" here and as "1.5MB" in the branch below.
				fileSizeString = format1.format(fileLength * 100 / 1024 / 1024 / 100.0f) + "MB";
			} else {
				fileSizeString = (fileLength * 100 / 1024 / 1024 / 100.0f) + "MB";
			}
		} else if (fileLength < 100 * 1024 * 1024) {// 100M
			if (symbol) {
				fileSizeString = format2.format(fileLength * 10 / 1024 / 1024 / 10.0f) + "MB";
			} else {
				fileSizeString = (fileLength * 10 / 1024 / 1024 / 10.0f) + "MB";
			}
		} else if (fileLength < 1024 * 1024 * 1024) {
			fileSizeString = (fileLength / 1024 / 1024) + "MB";
		} else {
			// For example, 2147483648 bytes times 100, divided by 1024 three times, is 200, then
			// 200 / 100.0f, so "2.0GB".
			fileSizeString = (fileLength * 100 / 1024 / 1024 / 1024 / 100.0f) + "GB";
		}
		return fileSizeString;
	}
	
}
