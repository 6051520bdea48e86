// Stand-in for Banner (com.ms.banner): told which page was clicked.
package com.ms.banner.listener;

public interface OnBannerClickListener {
    void onBannerClick(int position);
}
