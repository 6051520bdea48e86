// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): called when the user pulled up far enough at the end of the content and let go.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
