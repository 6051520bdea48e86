/*
 * Holds the image and link URLs for one banner; only bannerList has a setter, and the two URL
 * fields have none in this class.
 */
package unnamed;

import java.util.List;

/**
 * 课堂轮播图(type=5);经 EventBus 传递时 bannerList 装着整组轮播图
 */
public class BannerModel {

    private String imgUrl;
    private String linkUrl;
    private List<BannerModel> bannerList; //本地：经 EventBus 传递的整组轮播图

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public List<BannerModel> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerModel> bannerList) {
        this.bannerList = bannerList;
    }
}
