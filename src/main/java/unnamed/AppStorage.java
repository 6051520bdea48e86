/*
 * Names the app's storage locations: a fixed folder on shared external storage and a cache
 * directory chosen per context.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 应用的存储目录
 */
public class AppStorage {

    /**
     * 下载的安装包存放目录(外部存储,需写存储权限)
     */
    public static String appRootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "hospital";

    /**
     * 应用的外部缓存目录;外部存储不可用时为内部缓存目录
     */
    public static String getExternalCacheDirPath(Context context) {
        // getExternalCacheDir returns null when external storage is unavailable, hence the
        // fallback.
        File dir = context.getExternalCacheDir();
        return (dir != null ? dir : context.getCacheDir()).getAbsolutePath();
    }
}
