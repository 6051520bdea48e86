package com.rendavan.hospital.model.me;

import java.util.List;

/**
 * 我的优惠券
 * The rows are CouponAd entries.
 */
public class CouponTab {

    private List<CouponAd> list;

    public List<CouponAd> getList() {
        return list;
    }
}
