package com.velroto.superyellowpage.utils;

import android.content.Context;

import com.velroto.android.common.io.IOUtils;
import com.velroto.android.common.parser.BaseParser;
import com.velroto.android.common.util.FileUtils;
import com.velroto.superyellowpage.RequestCallback;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * 离线数据目录里的文件读写. Directories are given with a trailing separator, as AppConfig.offlineDataDir
 * is.
 */
public class FileUtils2 {

	private static final String CITY_JSON = "city.json";

	/**
	 * city.json in the offline data directory, or null when it is not there
	 */
	public static String readCityJson() {
		return readFirstLine(AppConfig.offlineDataDir, CITY_JSON);
	}

	/**
	 * 读取文件的第一行, or null when the file is missing or cannot be read
	 */
	public static String readFirstLine(String dir, String fileName) {
		File file = new File(dir, fileName);
		if (!file.isFile()) {
			return null;
		}
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
			return reader.readLine();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			IOUtils.closeQuietly(reader);
		}
	}

	/**
	 * 把内容写入文件, replacing what the file held and making the directory when needed
	 */
	public static boolean writeFile(String content, String dir, String fileName) {
		File folder = new File(dir);
		if (!folder.exists() && !folder.mkdirs()) {
			return false;
		}
		Writer writer = null;
		try {
			writer = new OutputStreamWriter(new FileOutputStream(new File(folder, fileName)), "UTF-8");
			writer.write(content);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			IOUtils.closeQuietly(writer);
		}
	}

	public static boolean writeStringToFile(String content, String dir, String fileName) throws IOException {
		return writeFile(content, dir, fileName);
	}

	public static boolean deleteFile(String path) {
		return deleteFile(new File(path));
	}

	public static boolean deleteFile(File file) {
		return file != null && file.isFile() && file.delete();
	}

	/**
	 * 删除文件或整个目录
	 */
	public static boolean deleteFileOrDirectory(String path) {
		return deleteRecursively(new File(path));
	}

	private static boolean deleteRecursively(File file) {
		if (!file.exists()) {
			return false;
		}
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteRecursively(child);
			}
		}
		return file.delete();
	}

	/**
	 * 拷贝目录下的所有文件到目标目录, replacing files of the same name
	 */
	public static boolean copyDirectory(String srcDir, String destDir) {
		File src = new File(srcDir);
		File dest = new File(destDir);
		if (!src.isDirectory() || (!dest.exists() && !dest.mkdirs())) {
			return false;
		}
		File[] children = src.listFiles();
		if (children == null) {
			return false;
		}
		for (File child : children) {
			File target = new File(dest, child.getName());
			boolean ok;
			if (child.isDirectory()) {
				ok = copyDirectory(child.getPath(), target.getPath());
			} else {
				try {
					ok = copy(new FileInputStream(child), target);
				} catch (IOException e) {
					e.printStackTrace();
					ok = false;
				}
			}
			if (!ok) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 拷贝assets中的文件到目录
	 */
	public static boolean copyAssetsFile(Context context, String destDir, String fileName) {
		return FileUtils.copyAssetsFile(context, fileName, new File(destDir));
	}

	/**
	 * 链接的最后一段, such as the file name of a download link
	 */
	public static String getLastPathSegment(String url) {
		if (url == null) {
			return null;
		}
		String path = url;
		int query = path.indexOf('?');
		if (query >= 0) {
			path = path.substring(0, query);
		}
		return path.substring(path.lastIndexOf('/') + 1);
	}

	/**
	 * Parses the file with the parser. A failure goes to the callback and gives null.
	 */
	public static <T> T parseJsonFile(File file, BaseParser<T> parser, RequestCallback<T> callback) {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
			StringBuilder sb = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
			return parser.parseJSON(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
			if (callback != null) {
				callback.requestFailed(e);
			}
			return null;
		} finally {
			IOUtils.closeQuietly(reader);
		}
	}

	private static boolean copy(InputStream in, File target) throws IOException {
		OutputStream out = new FileOutputStream(target);
		try {
			IOUtils.copy(in, out);
			return true;
		} finally {
			IOUtils.closeQuietly(in, out);
		}
	}
}
