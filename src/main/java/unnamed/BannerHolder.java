/*
 * Builds one carousel page as a centre-cropped ImageView and fills it on bind with the URL that
 * getImageUrl pulls from the page's data.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ms.banner.holder.BannerViewHolder;
import com.rendavan.hospital.model.home.BannerInfoModel;

/**
 * 轮播图单页：一张铺满的图片。数据默认是 BannerInfoModel，加载其 img_url；
 * 子类可改写 getImageUrl 以绑定别的数据（如首页直接给图片地址）。
 */
public class BannerHolder<T> implements BannerViewHolder<T> {

    private ImageView imageView;//轮播图片

    @Override
    public View createView(Context context) {
        // createView must run before onBind, because onBind loads into the view stored here.
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void onBind(Context context, int position, T data) {
        ImageLoadHelper.loadImage(getImageUrl(data), imageView);
    }

    /**
     * 取出该页要显示的图片地址
     */
    protected String getImageUrl(T data) {
        // The cast throws ClassCastException when T is not BannerInfoModel and the subclass does
        // not override this method.
        return ((BannerInfoModel) data).getImg_url();
    }
}
