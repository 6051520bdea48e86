/*
 * Describes one banner by its image address and link address. The same class can also carry a
 * whole group of banners in bannerInfoModelList, so one instance can act as a container for the
 * set. All three fields have setters.
 */
package com.rendavan.hospital.model.home;

import java.util.List;

/**
 * 轮播图
 */
public class BannerInfoModel {

    private String img_url;
    private String link_url;
    private List<BannerInfoModel> bannerInfoModelList; //本地：经 EventBus 传递的整组轮播图

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public List<BannerInfoModel> getBannerInfoModelList() {
        return bannerInfoModelList;
    }

    public void setBannerInfoModelList(List<BannerInfoModel> bannerInfoModelList) {
        this.bannerInfoModelList = bannerInfoModelList;
    }
}
