package com.velroto.superyellowpage.utils;

import com.velroto.android.common.io.IOUtils;

import io.sigpipe.jbsdiff.InvalidHeaderException;
import io.sigpipe.jbsdiff.Patch;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.compress.compressors.CompressorException;

/**
 * bspatch: applies a patch made by bsdiff (BSDIFF40, bzip2) to the old file and writes the new one.
 */
public class PatchUtils {

	/**
	 * Returns 0 once the new file is written; a patch that cannot be read throws IOException.
	 */
	public static int patch(String oldPath, String newPath, String patchPath) throws IOException {
		byte[] oldBytes = read(oldPath);
		byte[] patchBytes = read(patchPath);
		OutputStream out = new FileOutputStream(newPath);
		try {
			Patch.patch(oldBytes, patchBytes, out);
		} catch (CompressorException e) {
			throw new IOException(e);
		} catch (InvalidHeaderException e) {
			throw new IOException(e);
		} finally {
			out.close();
		}
		return 0;
	}

	private static byte[] read(String path) throws IOException {
		InputStream in = new FileInputStream(path);
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			IOUtils.copy(in, bytes);
			return bytes.toByteArray();
		} finally {
			in.close();
		}
	}
}
