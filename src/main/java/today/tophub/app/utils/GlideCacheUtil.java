/*
 * Measures and clears Glide's image cache. The size is the sum of file lengths under the default
 * disk-cache folder inside the app cache dir, formatted as B, KB, MB or GB. Clearing empties the
 * memory cache, starts Glide's own disk clear on a new thread, and deletes the folder's files
 * directly.
 */
package today.tophub.app.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;
import java.util.Locale;

/**
 * Glide 图片缓存：磁盘缓存的大小，清除内存和磁盘缓存
 */
public class GlideCacheUtil {
    /**
     * Created once when the class loads. The class keeps no state, so the instance can be shared
     * freely.
     */
    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    /**
     * 磁盘缓存的大小，如 "1.25MB"
     */
    public String getCacheSize(Context context) {
        return formatSize(folderSize(cacheDir(context)));
    }

    /**
     * 清除图片缓存；磁盘上的文件当场删除，所以随后读到的大小已是清除后的
     */
    public void clearImageAllCache(Context context) {
        Glide glide = Glide.get(context);
        glide.clearMemory();
        // Glide 只允许在后台线程清除磁盘缓存
        new Thread(glide::clearDiskCache).start();
        deleteFiles(cacheDir(context));
    }

    private static File cacheDir(Context context) {
        return new File(context.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR);
    }

    /**
     * listFiles returns null for a plain file and for a missing path. So a file counts its length
     * and a missing folder counts 0.
     */
    private static long folderSize(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            size += folderSize(child);
        }
        return size;
    }

    /**
     * Children are deleted depth-first, so each directory is already empty when delete is called.
     * The top folder itself is kept.
     */
    private static void deleteFiles(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteFiles(child);
            child.delete();
        }
    }

    /**
     * Example: 1,310,720 bytes gives 1280.0 KB, which is not under 1024, so it becomes 1.25 MB,
     * "1.25MB". Locale.US keeps '.' as the decimal mark.
     */
    private static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        double kb = size / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024);
    }
}
