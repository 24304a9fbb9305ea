package com.c.a.cache;

import java.io.File;

final class DiskSpaceHelper {
	/** The bytes free for the app under that folder (API 9 and up). */
	static long getAvailableBytes(File root) {
		return root.getUsableSpace();
	}
}
