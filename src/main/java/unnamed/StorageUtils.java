/*
 * True only for MEDIA_MOUNTED; a read-only mount counts as unavailable.
 */
package unnamed;

import android.os.Environment;

/**
 * 外部存储状态
 */
public class StorageUtils {

    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
