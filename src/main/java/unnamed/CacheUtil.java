package unnamed;

import android.content.Context;

import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;

/**
 * 清除图片缓存：图片选择器的缓存和压缩后的临时图片
 */
public class CacheUtil {

    public static void clearCache(Context context) {
        PictureFileUtils.deleteCacheDirFile(context);
        // Luban writes compressed images into luban_disk_cache of the external cache, or of the
        // internal one when there is no external storage.
        deleteFiles(new File(context.getExternalCacheDir(), "luban_disk_cache"));
        deleteFiles(new File(context.getCacheDir(), "luban_disk_cache"));
    }

    private static void deleteFiles(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
