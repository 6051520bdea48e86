/*
 * Clears the picker's shared selection, then deletes the cached image files through CacheUtil.
 */
package unnamed;

import android.app.Activity;

import com.lzy.imagepicker.ImagePicker;

/**
 * 上传完成后清除图片选择器已选的图片和压缩缓存
 */
public class ImagePickerHelper {

    public static void clearSelectedImages(Activity activity) {
        ImagePicker.getInstance().clearSelectedImages();
        CacheUtil.clearCache(activity);
    }
}
