/*
 * Downloads a picture once into the app's cache folder and returns that file on later calls. The
 * file name comes from the URL's hash, so a later call with the same URL returns the existing file
 * without touching the network.
 */
package com.common.image.loader.cache;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Pictures downloaded once into the app's cache folder.
 */
public final class ImageCache {
	public static File getFile(Context context, String url) throws IOException {
		// The name is the URL's hash in hex, for example a hash of -1 gives "img_ffffffff".
		File file = new File(context.getCacheDir(), "img_" + Integer.toHexString(url.hashCode()));
		if (file.exists()) {
			return file;
		}
		// The bytes go to a ".part" sibling and are renamed only after the copy completes, so a
		// copy cut short by an exception is not taken as a cached picture by the exists check.
		File part = new File(file.getPath() + ".part");
		InputStream in = new URL(url).openStream();
		OutputStream out = new FileOutputStream(part);
		try {
			byte[] buffer = new byte[8192];
			// Copies in 8 KB chunks until read returns -1 at the end of the stream.
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
			out.close();
		}
		// renameTo reports failure by returning false rather than throwing, so the failure is
		// turned into an IOException here.
		if (!part.renameTo(file)) {
			throw new IOException("cannot keep " + file);
		}
		return file;
	}
}
