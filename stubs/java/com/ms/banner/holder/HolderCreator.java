// Stand-in for Banner (com.ms.banner): gives the banner a new page holder for each page.
package com.ms.banner.holder;

public interface HolderCreator<VH extends BannerViewHolder> {
    VH createViewHolder();
}
