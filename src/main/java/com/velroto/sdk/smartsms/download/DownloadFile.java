/*
 * Downloads a URL by streaming it into a temp file in tempdir and then renaming that file to the
 * target, so a failed copy never writes into the target itself.
 */
package com.velroto.sdk.smartsms.download;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class DownloadFile {
	
	private static final int BUFFER_SIZE = 8192;
	
	public static void download(String url, File file, File tempdir) {
		InputStream in = null;
		BufferedOutputStream out = null;
		File tempFile = null;
		boolean success = false;
		try {
			tempFile = File.createTempFile("download", ".tmp", tempdir);
			in = new URL(url).openStream();
			out = new BufferedOutputStream(new FileOutputStream(tempFile));
			copyStream(in, out);
			// Closing here flushes the buffer before the rename; the finally block closes it
			// again.
			out.close();
			tempFile.renameTo(file);
			success = true;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (!success && tempFile != null) {
				try {
					tempFile.delete();
				} catch (Exception ig) {
				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (Exception ig) {
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (Exception ig) {
				}
			}
		}
	}

	public static void copyStream(InputStream in, OutputStream out)
			throws IOException {
		copyStream(in, out, new byte[BUFFER_SIZE], BUFFER_SIZE);
	}

	public static void copyStream(InputStream in, OutputStream out,
			byte buf[], int bufsize) throws IOException {
		int len;
		// Only len bytes are written each pass; bufsize must not exceed buf.length, and neither
		// stream is closed here.
		while ((len = in.read(buf, 0, bufsize)) != -1) {
			out.write(buf, 0, len);
		}
	}
}
