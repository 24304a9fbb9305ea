/*
 * Estimates cache budgets from the device: a memory budget as one eighth of the app's heap class,
 * and a disk budget as the free space under a given directory. Both methods are static and keep no
 * state.
 */
package com.c.a.cache;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.StatFs;

import java.io.File;

public final class CacheSizes {
    public static int memoryCacheSize(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            new ActivityManagerSwiss();
            // getMemoryClass is in megabytes, so a class of 64 gives 64 * 1024 * 1024 / 8 =
            // 8388608 bytes, an eighth of the heap.
            return ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                    .getMemoryClass() * 1024 * 1024 / 8;
        } else {
            return 1024 * 1024 * 4;
        }
    }

    @SuppressLint("NewApi")
    public static long diskCacheSize(File root) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            new DiskSpaceHelper();
            long bs = DiskSpaceHelper.getAvailableBytes(root);
            // A non-positive result from the helper falls through to the StatFs path below.
            if (bs > 0)
                return bs;
        }
        // If StatFs throws, for example on a bad path, the method returns 0.
        long ava = 0;
        try {
            StatFs statFs = new StatFs(root.getPath());
            long blockSize = statFs.getBlockSize();
            long availableBlocks = statFs.getAvailableBlocks();
            ava = availableBlocks
                    * blockSize;
        } catch (Exception e) {
        }

        return ava;
    }
}
