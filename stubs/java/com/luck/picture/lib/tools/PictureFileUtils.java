// Stand-in for PictureSelector 2.x (com.luck.picture.lib.tools): the picker's cache folder.
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public class PictureFileUtils {

    /** Where picked images are copied: "picture_cache" in the external cache, else the internal one. */
    public static File getCacheDir(Context context) {
        File root = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return new File(root, "picture_cache");
    }

    /** Deletes the files in the picker's cache folder. */
    public static void deleteCacheDirFile(Context context) {
        File[] files = getCacheDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
