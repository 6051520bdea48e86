/*
 * Banner page whose data is already the image URL, so getImageUrl returns it unchanged.
 */
package unnamed;

/**
 * 首页轮播图单页：数据就是图片地址。
 */
public class HomeBannerHolder extends BannerHolder<String> {

    @Override
    protected String getImageUrl(String url) {
        return url;
    }
}
