// Stand-in for the native bspatch library that PatchUtils wraps (a .so loaded through JNI), which
// cannot be had here. It applies no patch: patch throws, and the caller then downloads the full
// package instead of the delta.
package com.velroto.superyellowpage.utils;

import java.io.IOException;

public class PatchUtils {

	public static int patch(String oldPath, String newPath, String patchPath) throws IOException {
		throw new IOException("bspatch is not available");
	}
}
