/*
 * Image loader for the picker that loads local files by path through Glide.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * 图片选择器的图片加载器，用Glide加载本地图片
 */
public class ImageLoaderImpl implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // width and height are not passed on, so Glide sizes the image to the ImageView.
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .into(imageView);
    }
}
